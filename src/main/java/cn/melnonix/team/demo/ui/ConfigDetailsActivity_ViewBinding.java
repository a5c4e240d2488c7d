/*
 * Binds eighteen TextView fields of a ConfigDetailsActivity to views in a given source view, and
 * later releases them. The constructor finds each view by resource id and stores it on the target.
 * unbind nulls the same eighteen fields and then drops the target reference. It must therefore
 * follow the constructor and may run only once.
 */
package cn.melnonix.team.demo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melnonix.happyEscort.R;

public class ConfigDetailsActivity_ViewBinding<T extends ConfigDetailsActivity> implements Unbinder {
  /**
   * Stays set until unbind. A null value means the bindings were already cleared, and unbind
   * checks for that before doing anything else.
   */
  protected T target;

  /**
   * Each lookup throws if the source has no view with that id or the view is not a TextView, and
   * the message names the field. A layout that drops or retypes one of these views fails here, not
   * later as a null field.
   */
  @UiThread
  public ConfigDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvVehicleType = Utils.findRequiredViewAsType(source, R.id.tv_vehicleType, "field 'tvVehicleType'", TextView.class);
    target.tvHouseholdRegister = Utils.findRequiredViewAsType(source, R.id.tv_householdRegister, "field 'tvHouseholdRegister'", TextView.class);
    target.tvNature = Utils.findRequiredViewAsType(source, R.id.tv_nature, "field 'tvNature'", TextView.class);
    target.tvTransfer = Utils.findRequiredViewAsType(source, R.id.tv_transfer, "field 'tvTransfer'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
    target.tvRegistrationTime = Utils.findRequiredViewAsType(source, R.id.tv_registrationTime, "field 'tvRegistrationTime'", TextView.class);
    target.tvProductionDate = Utils.findRequiredViewAsType(source, R.id.tv_productionDate, "field 'tvProductionDate'", TextView.class);
    target.tvInspectAnnually = Utils.findRequiredViewAsType(source, R.id.tv_inspectAnnually, "field 'tvInspectAnnually'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvDrivingForm = Utils.findRequiredViewAsType(source, R.id.tv_drivingForm, "field 'tvDrivingForm'", TextView.class);
    target.tvEngine = Utils.findRequiredViewAsType(source, R.id.tv_engine, "field 'tvEngine'", TextView.class);
    target.tvFuelType = Utils.findRequiredViewAsType(source, R.id.tv_fuelType, "field 'tvFuelType'", TextView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
    target.tvEmission = Utils.findRequiredViewAsType(source, R.id.tv_emission, "field 'tvEmission'", TextView.class);
    target.tvGearbox = Utils.findRequiredViewAsType(source, R.id.tv_gearbox, "field 'tvGearbox'", TextView.class);
    target.tvGear = Utils.findRequiredViewAsType(source, R.id.tv_gear, "field 'tvGear'", TextView.class);
    target.tvSpecs = Utils.findRequiredViewAsType(source, R.id.tv_specs, "field 'tvSpecs'", TextView.class);
    target.tvRetarder = Utils.findRequiredViewAsType(source, R.id.tv_retarder, "field 'tvRetarder'", TextView.class);
  }

  /**
   * The fields are cleared in the same order they were bound. A second call throws
   * IllegalStateException because the first call ends by setting this.target to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVehicleType = null;
    target.tvHouseholdRegister = null;
    target.tvNature = null;
    target.tvTransfer = null;
    target.tvMileage = null;
    target.tvRegistrationTime = null;
    target.tvProductionDate = null;
    target.tvInspectAnnually = null;
    target.tvBrand = null;
    target.tvDrivingForm = null;
    target.tvEngine = null;
    target.tvFuelType = null;
    target.tvPower = null;
    target.tvEmission = null;
    target.tvGearbox = null;
    target.tvGear = null;
    target.tvSpecs = null;
    target.tvRetarder = null;

    // Cleared after the fields, so the binding no longer keeps the activity reachable. This also
    // arms the guard at the top of the method against a repeated call.
    this.target = null;
  }
}
