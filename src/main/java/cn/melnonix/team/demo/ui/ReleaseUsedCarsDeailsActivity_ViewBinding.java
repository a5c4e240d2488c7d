/*
 * Connects a ReleaseUsedCarsDeailsActivity to its layout. The constructor looks up each required
 * view in source by id, casts it to the field's type and stores it on the target. Three of those
 * views also get click listeners that forward to the target's onViewClicked methods. unbind
 * reverses all of this: it nulls the target's view fields, removes the three listeners and drops
 * the target, so a second call fails.
 */
package cn.melnonix.team.demo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melnonix.happyEscort.R;

import com.allen.library.SuperButton;
import com.youth.banner.Banner;

/**
 * Holds the target between the constructor and unbind; a null target marks the bindings as already
 * cleared.
 */
public class ReleaseUsedCarsDeailsActivity_ViewBinding<T extends ReleaseUsedCarsDeailsActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the view that has a listener, so unbind can remove that listener without another lookup;
   * the two fields below do the same for the other clickable views.
   */
  private View view7f0901e4;

  private View view7f090096;

  private View view7f090092;

  /**
   * Utils.findRequiredViewAsType and findRequiredView throw if an id is missing from source, so
   * one absent view stops the whole binding. The string passed with each id names the field and
   * only appears in that error.
   */
  @UiThread
  public ReleaseUsedCarsDeailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.title = Utils.findRequiredViewAsType(source, com.wang.avi.R.id.title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.householdRegister = Utils.findRequiredViewAsType(source, R.id.householdRegister, "field 'householdRegister'", TextView.class);
    target.drivingForm = Utils.findRequiredViewAsType(source, R.id.drivingForm, "field 'drivingForm'", TextView.class);
    target.power = Utils.findRequiredViewAsType(source, R.id.power, "field 'power'", TextView.class);
    target.nature = Utils.findRequiredViewAsType(source, R.id.nature, "field 'nature'", TextView.class);
    target.vehicleType = Utils.findRequiredViewAsType(source, R.id.vehicleType, "field 'vehicleType'", TextView.class);
    target.engine = Utils.findRequiredViewAsType(source, R.id.engine, "field 'engine'", TextView.class);
    target.emission = Utils.findRequiredViewAsType(source, R.id.emission, "field 'emission'", TextView.class);
    target.transfer = Utils.findRequiredViewAsType(source, R.id.transfer, "field 'transfer'", TextView.class);
    target.mileage = Utils.findRequiredViewAsType(source, R.id.mileage, "field 'mileage'", TextView.class);
    target.fuelType = Utils.findRequiredViewAsType(source, R.id.fuelType, "field 'fuelType'", TextView.class);
    target.gearbox = Utils.findRequiredViewAsType(source, R.id.gearbox, "field 'gearbox'", TextView.class);
    target.registrationTime = Utils.findRequiredViewAsType(source, R.id.registrationTime, "field 'registrationTime'", TextView.class);
    // The view is looked up once and then used three times: cast into the field, kept for unbind,
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    view7f0901e4 = view;
    // DebouncingOnClickListener passes only the first of closely spaced clicks on to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only this view calls the no-argument onViewClicked. The two buttons below pass the
        // clicked view, so the target has to tell them apart by id.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tel, "field 'btnTel' and method 'onViewClicked'");
    target.btnTel = Utils.castView(view, R.id.btn_tel, "field 'btnTel'", SuperButton.class);
    view7f090096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_price, "field 'btnPrice' and method 'onViewClicked'");
    target.btnPrice = Utils.castView(view, R.id.btn_price, "field 'btnPrice'", SuperButton.class);
    view7f090092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target and listener fields are cleared here, so this method must be called at most once
   * per binding object.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Having no target means unbind already ran; this throws instead of calling setOnClickListener
    // on views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.title = null;
    target.price = null;
    target.householdRegister = null;
    target.drivingForm = null;
    target.power = null;
    target.nature = null;
    target.vehicleType = null;
    target.engine = null;
    target.emission = null;
    target.transfer = null;
    target.mileage = null;
    target.fuelType = null;
    target.gearbox = null;
    target.registrationTime = null;
    target.more = null;
    target.btnTel = null;
    target.btnPrice = null;

    // Removing each listener stops a later click from calling onViewClicked on the target after
    // the bindings are gone.
    view7f0901e4.setOnClickListener(null);
    view7f0901e4 = null;
    view7f090096.setOnClickListener(null);
    view7f090096 = null;
    view7f090092.setOnClickListener(null);
    view7f090092 = null;

    this.target = null;
  }
}
