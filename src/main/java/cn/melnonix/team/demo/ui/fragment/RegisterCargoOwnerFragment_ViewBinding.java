/*
 * Wires the registration fragment to its layout. The constructor finds each required view in
 * source, casts it to the field's type and stores it on target. The four clickable views also get
 * listeners that forward to target.onClick. Those four views are kept in private fields so that
 * unbind can detach their listeners, and unbind then clears every field it set, which makes a
 * second call fail.
 */
package cn.melnonix.team.demo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melnonix.happyEscort.R;

import com.allen.library.SuperButton;

public class RegisterCargoOwnerFragment_ViewBinding<T extends RegisterCargoOwnerFragment> implements Unbinder {
  /**
   * Holds the fragment between construction and unbind; it is null afterwards, which is how unbind
   * detects a repeat call.
   */
  protected T target;

  private View view2131297087;

  private View view2131296399;

  private View view2131297154;

  private View view2131296571;

  /**
   * Must run on the main thread; a view that is missing or of the wrong type makes ButterKnife's
   * lookup throw IllegalStateException, with the quoted field text in the message.
   */
  @UiThread
  public RegisterCargoOwnerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.tvPassWord = Utils.findRequiredViewAsType(source, R.id.tv_passWord, "field 'tvPassWord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sendCode, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_sendCode, "field 'tvSendCode'", TextView.class);
    view2131297087 = view;
    // The debouncing listener filters rapid repeat clicks before calling onClick, which then
    // dispatches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", SuperButton.class);
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xianyi, "field 'xianyi' and method 'onClick'");
    target.xianyi = Utils.castView(view, R.id.xianyi, "field 'xianyi'", TextView.class);
    view2131297154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ht, "field 'ht' and method 'onClick'");
    target.ht = Utils.castView(view, R.id.ht, "field 'ht'", TextView.class);
    view2131296571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views are not in the @OnClick list, so only the field is set.
    target.tvPassWord1 = Utils.findRequiredViewAsType(source, R.id.tv_passWord1, "field 'tvPassWord1'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPhone = null;
    target.tvPassWord = null;
    target.tvSendCode = null;
    target.btnLogin = null;
    target.xianyi = null;
    target.ht = null;
    target.tvPassWord1 = null;
    target.checkbox = null;

    // Detaching the listeners drops the closures that hold target, so the views no longer reach
    // the fragment after unbinding.
    view2131297087.setOnClickListener(null);
    view2131297087 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131297154.setOnClickListener(null);
    view2131297154 = null;
    view2131296571.setOnClickListener(null);
    view2131296571 = null;

    this.target = null;
  }
}
