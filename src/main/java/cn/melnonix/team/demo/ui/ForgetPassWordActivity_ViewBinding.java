/*
 * Fills ForgetPassWordActivity's four input fields, the confirm button and the send-code view with
 * the views found by id under the layout root. Clicks on the last two are routed to the activity's
 * onClick through debouncing listeners. Those two clickable views are also kept privately so that
 * unbind can detach their listeners. unbind clears every field and the target, so it can run only
 * once; a second call throws.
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

public class ForgetPassWordActivity_ViewBinding<T extends ForgetPassWordActivity> implements Unbinder {
  protected T target;

  private View view2131296455;

  private View view2131296911;

  @UiThread
  public ForgetPassWordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when an id is missing from the layout or the view has another type.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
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
    target.sendCode = Utils.castView(view, R.id.sendCode, "field 'sendCode'", TextView.class);
    view2131296911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phone = null;
    target.tvSmsCode = null;
    target.tvNewPass = null;
    target.tvReNewPass = null;
    target.confirm = null;
    target.sendCode = null;

    // Detaching the listeners stops them calling onClick on an activity whose view fields are now
    // null.
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
    view2131296911.setOnClickListener(null);
    view2131296911 = null;

    this.target = null;
  }
}
