/*
 * Looks up nine views of a SendVehicleActivity by id into its fields. The four TextViews that open
 * choices then get one shared click path into onClick(View), through the clickViews array.
 * unbind() nulls the fields and walks the same array to detach each listener, so the array links
 * binding to unbinding. Construction needs the inflated layout, and unbind() may run only once.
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

/**
 * Binds the vehicle form's fields and routes taps on the two places, the emission and the
 * length and body to onClick.
 */
public class SendVehicleActivity_ViewBinding<T extends SendVehicleActivity> implements Unbinder {
  protected T target;

  /**
   * Four slots, filled at indexes 0 to 3 in the constructor. unbind() loops over every slot, so a
   * new clickable view needs a slot here too.
   */
  private final View[] clickViews = new View[4];

  @UiThread
  public SendVehicleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Found and cast in one call; the mention of onClick only feeds the error text, and the
    // listener is set further down.
    target.startAddress = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'startAddress' and method 'onClick'", TextView.class);
    target.endAddress = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'endAddress' and method 'onClick'", TextView.class);
    target.discharge = Utils.findRequiredViewAsType(source, R.id.discharge, "field 'discharge' and method 'onClick'", TextView.class);
    target.chechang = Utils.findRequiredViewAsType(source, R.id.chechang, "field 'chechang' and method 'onClick'", TextView.class);
    target.brand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brand'", EditText.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", EditText.class);
    target.licensePlate = Utils.findRequiredViewAsType(source, R.id.license_plate, "field 'licensePlate'", EditText.class);
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", SuperButton.class);
    // Filled only after all nine lookups succeed, so a missing id throws before any listener is
    // attached.
    clickViews[0] = target.startAddress;
    clickViews[1] = target.endAddress;
    clickViews[2] = target.discharge;
    clickViews[3] = target.chechang;
    for (View view : clickViews) {
      // Each view gets its own listener that forwards the tapped view, so onClick tells the four
      // apart by the view it receives.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.startAddress = null;
    target.endAddress = null;
    target.discharge = null;
    target.chechang = null;
    target.brand = null;
    target.weight = null;
    target.licensePlate = null;
    target.mark = null;
    target.btnLogin = null;
    // Walks every slot by index, detaching the listener before dropping the reference. A repeat
    // unbind() never gets here, since the null target throws first.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }

    this.target = null;
  }
}
