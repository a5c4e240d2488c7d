/*
 * Binds DriverVehicleDetailsActivity's fields to views found by id under the source view, and
 * sends clicks on head, btn_tel and btn_map to the activity's onClick. The three clickable views
 * are also kept in fields so that unbind can detach their listeners. unbind then nulls every bound
 * field and the target, and calling it a second time throws IllegalStateException.
 */
package cn.melnonix.team.demo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melnonix.happyEscort.R;

import com.allen.library.SuperButton;

public class DriverVehicleDetailsActivity_ViewBinding<T extends DriverVehicleDetailsActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, and a null value is also how unbind detects a
   * second call.
   */
  protected T target;

  /**
   * This and the next two fields hold the clickable views only so unbind can remove their
   * listeners.
   */
  private View view2131296559;

  private View view2131296406;

  private View view2131296400;

  @UiThread
  public DriverVehicleDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with the message naming the field and the
    // method. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'onClick'");
    target.head = Utils.castView(view, R.id.head, "field 'head'", ImageView.class);
    view2131296559 = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession before
    // passing a click on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // For views without click handling, lookup and type check happen in one call.
    target.memberType = Utils.findRequiredViewAsType(source, R.id.member_type, "field 'memberType'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", TextView.class);
    target.startAddress = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'startAddress'", TextView.class);
    target.endAddress = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'endAddress'", TextView.class);
    target.licensePlate = Utils.findRequiredViewAsType(source, R.id.licensePlate, "field 'licensePlate'", TextView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", TextView.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", TextView.class);
    target.conductor = Utils.findRequiredViewAsType(source, R.id.conductor, "field 'conductor'", TextView.class);
    target.discharge = Utils.findRequiredViewAsType(source, R.id.discharge, "field 'discharge'", TextView.class);
    target.brand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brand'", TextView.class);
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_tel, "field 'btnTel' and method 'onClick'");
    target.btnTel = Utils.castView(view, R.id.btn_tel, "field 'btnTel'", SuperButton.class);
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_map, "field 'btnMap' and method 'onClick'");
    target.btnMap = Utils.castView(view, R.id.btn_map, "field 'btnMap'", SuperButton.class);
    view2131296400 = view;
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
    // Reads the field once, so the null check and the clearing below use the same target.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.head = null;
    target.memberType = null;
    target.name = null;
    target.tel = null;
    target.startAddress = null;
    target.endAddress = null;
    target.licensePlate = null;
    target.model = null;
    target.weight = null;
    target.conductor = null;
    target.discharge = null;
    target.brand = null;
    target.mark = null;
    target.btnTel = null;
    target.btnMap = null;

    // Listeners are removed before the references are dropped, because once a field is null its
    // view can no longer be reached.
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131296400.setOnClickListener(null);
    view2131296400 = null;

    // Clearing the target last is what makes any later unbind call throw.
    this.target = null;
  }
}
