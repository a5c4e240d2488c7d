/*
 * Binds RegisterDriverFragment's fields to views in the given source. The lookups are required and
 * throw if a view is absent or of another type. The send-code, submit and two link views also get
 * click listeners that call target.onClick. References to those four views are kept so that unbind
 * can remove their listeners after nulling the fragment's view fields.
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

public class RegisterDriverFragment_ViewBinding<T extends RegisterDriverFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; its null state marks the binding as
   * released.
   */
  protected T target;

  private View view2131297087;

  private View view2131296399;

  private View view2131297154;

  private View view2131296571;

  /**
   * Main-thread only; the quoted strings passed to the lookups appear in the exception message if
   * a view cannot be found or cast.
   */
  @UiThread
  public RegisterDriverFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.tvPassWord = Utils.findRequiredViewAsType(source, R.id.tv_passWord, "field 'tvPassWord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sendCode, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_sendCode, "field 'tvSendCode'", TextView.class);
    view2131297087 = view;
    // Each listener debounces taps and forwards the clicked view so that onClick can switch on its
    // ID.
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
    // tvPassWord1 and the checkbox get no listeners; register reads their state directly.
    target.tvPassWord1 = Utils.findRequiredViewAsType(source, R.id.tv_passWord1, "field 'tvPassWord1'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice hits this throw, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the fragment's view fields read null until a new binding is made.
    target.tvPhone = null;
    target.tvPassWord = null;
    target.tvSendCode = null;
    target.btnLogin = null;
    target.xianyi = null;
    target.ht = null;
    target.tvPassWord1 = null;
    target.checkbox = null;

    // Removing the listeners breaks the link from each view back to the fragment.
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
