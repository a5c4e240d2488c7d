/*
 * Attaches the views in the fragment's layout to the CargoOwnerFragment fields and routes clicks
 * on six views to its onClick. The constructor looks up each view in source and stores it on the
 * target. It also keeps each clickable view in its own field so that unbind can detach its
 * listener later. unbind reverses all of this once and refuses a second call.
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

public class CargoOwnerFragment_ViewBinding<T extends CargoOwnerFragment> implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of these fields keeps one clickable view only so that unbind can remove its listener.
   */
  private View view2131297087;

  private View view2131296399;

  private View view2131297154;

  private View view2131296571;

  private View view2131296817;

  private View view2131296537;

  @UiThread
  public CargoOwnerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of another type, and names the field
    // in its message.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.tvPassWord = Utils.findRequiredViewAsType(source, R.id.tv_passWord, "field 'tvPassWord'", EditText.class);
    // tvSendCode is both a bound field and a click source, so it is found once, cast for the field
    // and kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_sendCode, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_sendCode, "field 'tvSendCode'", TextView.class);
    view2131297087 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks and then forwards the clicked view
    // to onClick, which switches on its id.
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
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // register and forgetPassword have no field on the fragment and are looked up only to attach
    // the click handler.
    view = Utils.findRequiredView(source, R.id.register, "method 'onClick'");
    view2131296817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPassword, "method 'onClick'");
    view2131296537 = view;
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
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment's view fields are null, so code that touches them later, such as the
    // countdown timer, would meet null.
    target.tvPhone = null;
    target.tvPassWord = null;
    target.tvSendCode = null;
    target.btnLogin = null;
    target.xianyi = null;
    target.ht = null;
    target.checkbox = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // handlers.
    view2131297087.setOnClickListener(null);
    view2131297087 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131297154.setOnClickListener(null);
    view2131297154 = null;
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
    view2131296537.setOnClickListener(null);
    view2131296537 = null;

    this.target = null;
  }
}
