/*
 * Binds EditPassWordActivity's phone, code and password fields, plus the confirm and sendCode
 * views, whose clicks reach onClick through debouncing listeners. The two clickable views are kept
 * so that unbind can detach their listeners. unbind then nulls every bound field and the target,
 * and a second call throws IllegalStateException.
 */
package cn.melnonix.team.demo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melnonix.happyEscort.R;

import com.allen.library.SuperButton;

public class EditPassWordActivity_ViewBinding<T extends EditPassWordActivity> implements Unbinder {
  /**
   * Nulled by unbind, and a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * This and the next field keep confirm and sendCode so unbind can remove their listeners.
   */
  private View view2131296455;

  private View view2131296911;

  @UiThread
  public EditPassWordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the source view or has the wrong type.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.tvSmsCode = Utils.findRequiredViewAsType(source, R.id.tv_smsCode, "field 'tvSmsCode'", EditText.class);
    target.tvNewPass = Utils.findRequiredViewAsType(source, R.id.tv_newPass, "field 'tvNewPass'", EditText.class);
    target.tvReNewPass = Utils.findRequiredViewAsType(source, R.id.tv_reNewPass, "field 'tvReNewPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", SuperButton.class);
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendCode, "field 'sendCode' and method 'onClick'");
    // sendCode is bound as a TextView, and the countdown timer toggles its clickable flag and
    // text.
    target.sendCode = Utils.castView(view, R.id.sendCode, "field 'sendCode'", TextView.class);
    view2131296911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phone = null;
    target.tvSmsCode = null;
    target.tvNewPass = null;
    target.tvReNewPass = null;
    target.confirm = null;
    target.sendCode = null;

    // Detaches each listener before dropping its view, since the view cannot be reached after its
    // field is nulled.
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
    view2131296911.setOnClickListener(null);
    view2131296911 = null;

    this.target = null;
  }
}
