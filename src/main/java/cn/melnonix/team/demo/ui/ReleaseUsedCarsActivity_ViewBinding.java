/*
 * Connects views in a ReleaseUsedCarsActivity layout to the activity's fields and click methods,
 * and disconnects them again. The constructor looks up each required view under the source view,
 * casts it into the matching field on the target, and attaches a debounced click listener that
 * calls one of the activity's two onViewClicked overloads. The clickable views are also kept in
 * this object, so unbind can detach their listeners after the target fields are cleared. unbind
 * may run once: it nulls the target fields, removes the listeners and drops the target, and a
 * second call throws IllegalStateException.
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

public class ReleaseUsedCarsActivity_ViewBinding<T extends ReleaseUsedCarsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null; unbind uses that null to
   * detect a repeated call.
   */
  protected T target;

  /**
   * The clickable views are held here as well as in the target, so unbind can still reach them
   * after the target's fields are nulled; vehicleTypeMoreView has no field on the activity at all.
   */
  private View btnStepView;
  private View tvHouseholdRegisterView;
  private View tvNatureView;
  private View tvTransferView;
  private View tvRegistrationTimeView;
  private View tvProductionDateView;
  private View tvInspectAnnuallyView;
  private View vehicleTypeMoreView;

  @UiThread
  public ReleaseUsedCarsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this id, and ButterKnife puts it
    // in the exception it throws when the view is absent from the source.
    view = Utils.findRequiredView(source, R.id.btn_step, "field 'btnStep' and method 'onViewClicked'");
    target.btnStep = Utils.castView(view, R.id.btn_step, "field 'btnStep'", SuperButton.class);
    btnStepView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The step button calls the no-argument overload; every other clickable view passes the
        // clicked view so the activity can branch on its id.
        target.onViewClicked();
      }
    });
    // This id is taken from the cn.droidlover.xdroidmvp R class rather than the app's R, so the
    // layout must use a view with that id.
    target.tvTitle = Utils.findRequiredViewAsType(source, cn.droidlover.xdroidmvp.R.id.tv_title, "field 'tvTitle'", EditText.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", EditText.class);
    target.tvVehicleType = Utils.findRequiredViewAsType(source, R.id.tv_vehicleType, "field 'tvVehicleType'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_householdRegister, "field 'tvHouseholdRegister' and method 'onViewClicked'");
    target.tvHouseholdRegister = Utils.castView(view, R.id.tv_householdRegister, "field 'tvHouseholdRegister'", TextView.class);
    tvHouseholdRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nature, "field 'tvNature' and method 'onViewClicked'");
    target.tvNature = Utils.castView(view, R.id.tv_nature, "field 'tvNature'", TextView.class);
    tvNatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transfer, "field 'tvTransfer' and method 'onViewClicked'");
    target.tvTransfer = Utils.castView(view, R.id.tv_transfer, "field 'tvTransfer'", TextView.class);
    tvTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_registrationTime, "field 'tvRegistrationTime' and method 'onViewClicked'");
    target.tvRegistrationTime = Utils.castView(view, R.id.tv_registrationTime, "field 'tvRegistrationTime'", TextView.class);
    tvRegistrationTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_productionDate, "field 'tvProductionDate' and method 'onViewClicked'");
    target.tvProductionDate = Utils.castView(view, R.id.tv_productionDate, "field 'tvProductionDate'", TextView.class);
    tvProductionDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inspectAnnually, "field 'tvInspectAnnually' and method 'onViewClicked'");
    target.tvInspectAnnually = Utils.castView(view, R.id.tv_inspectAnnually, "field 'tvInspectAnnually'", TextView.class);
    tvInspectAnnuallyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", EditText.class);
    // vehicleType_more only gets a click handler; it is bound to no activity field, so only
    // vehicleTypeMoreView keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.vehicleType_more, "method 'onViewClicked'");
    vehicleTypeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Reading the field into a local lets the guard and the nulling below work on one value even
    // though this.target is cleared at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this point the activity's view fields are null, so any later access to them from the
    // activity throws NullPointerException.
    target.btnStep = null;
    target.tvTitle = null;
    target.tvMark = null;
    target.tvVehicleType = null;
    target.tvHouseholdRegister = null;
    target.tvNature = null;
    target.tvTransfer = null;
    target.tvMileage = null;
    target.tvRegistrationTime = null;
    target.tvProductionDate = null;
    target.tvInspectAnnually = null;
    target.tvPrice = null;

    // Each listener is an anonymous class that captured the target, so clearing them stops the
    // views from keeping the activity reachable after unbind.
    btnStepView.setOnClickListener(null);
    btnStepView = null;
    tvHouseholdRegisterView.setOnClickListener(null);
    tvHouseholdRegisterView = null;
    tvNatureView.setOnClickListener(null);
    tvNatureView = null;
    tvTransferView.setOnClickListener(null);
    tvTransferView = null;
    tvRegistrationTimeView.setOnClickListener(null);
    tvRegistrationTimeView = null;
    tvProductionDateView.setOnClickListener(null);
    tvProductionDateView = null;
    tvInspectAnnuallyView.setOnClickListener(null);
    tvInspectAnnuallyView = null;
    vehicleTypeMoreView.setOnClickListener(null);
    vehicleTypeMoreView = null;

    // Clearing the target last arms the guard above for any repeated unbind call.
    this.target = null;
  }
}
