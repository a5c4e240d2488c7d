/*
 * Connects ReleaseGoodsActivity's fields to views in its layout. The constructor finds each
 * required view by id, casts it to the field's type and stores it in the target. For the date,
 * start-hour and end-hour views it also installs a click listener that forwards to target.onClick.
 * unbind reverses all of this: it clears the fields, detaches those three listeners and drops the
 * target. A second unbind throws IllegalStateException.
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

public class ReleaseGoodsActivity_ViewBinding<T extends ReleaseGoodsActivity> implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind. unbind uses the null to detect bindings that
   * are already cleared.
   */
  protected T target;

  /**
   * These three hold the clickable views so unbind can remove their listeners: view2131296711
   * holds the start-hour view, view2131296709 the date view and view2131296710 the end-hour view.
   */
  private View view2131296711;

  private View view2131296709;

  private View view2131296710;

  @UiThread
  public ReleaseGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method that depend on this id. The view is
    // kept in a local so it can be both cast into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.loadingTime, "field 'loadingTime' and method 'onClick'");
    target.loadingTime = Utils.castView(view, R.id.loadingTime, "field 'loadingTime'", TextView.class);
    view2131296709 = view;
    // Every clickable view forwards to the same target.onClick, which chooses the picker by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are looked up and cast in one call.
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", EditText.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", SuperButton.class);
    view = Utils.findRequiredView(source, R.id.loading_hour_start, "field 'loadingHourStart' and method 'onClick'");
    target.loadingHourStart = Utils.castView(view, R.id.loading_hour_start, "field 'loadingHourStart'", TextView.class);
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loading_hour_end, "field 'loadingHourEnd' and method 'onClick'");
    target.loadingHourEnd = Utils.castView(view, R.id.loading_hour_end, "field 'loadingHourEnd'", TextView.class);
    view2131296710 = view;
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
    // Guards against a second unbind after target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingTime = null;
    target.tvMark = null;
    target.tvFreight = null;
    target.btnLogin = null;
    target.loadingHourStart = null;
    target.loadingHourEnd = null;

    // Removing the listeners stops the views from holding anonymous listeners that still refer to
    // the activity.
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
    view2131296710.setOnClickListener(null);
    view2131296710 = null;

    this.target = null;
  }
}
