/*
 * Binds a RoutePlanningActivity's map, two address labels, three option rows with their labels and
 * the price field. It sends taps on both addresses, the three rows and the OK button to the
 * activity's one onClick(View), which gets the tapped view so it can tell them apart. Each
 * clickable view is also kept in a private field, so unbind() can detach its listener.
 * Construction needs the inflated layout, since every id is required.
 */
package cn.melnonix.team.demo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melnonix.happyEscort.R;

import com.baidu.mapapi.map.MapView;

public class RoutePlanningActivity_ViewBinding<T extends RoutePlanningActivity> implements Unbinder {
  protected T target;
  /**
   * Six clickable views are held here. btn_ok has only this reference, because the target has no
   * field for it.
   */
  private View viewZd;
  private View viewBtnOk;
  private View viewStartAddress;
  private View viewEndAddress;
  private View viewZs;
  private View viewZy;

  @UiThread
  public RoutePlanningActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The field receives the MapView widget found by id.
    target.mBaiduMap = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mBaiduMap'", MapView.class);
    view = Utils.findRequiredView(source, R.id.start_address, "field 'startAddress' and method 'onClick'");
    target.startAddress = Utils.castView(view, R.id.start_address, "field 'startAddress'", TextView.class);
    viewStartAddress = view;
    // Each listener forwards the tapped view, so all six views share one handler body and are told
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_address, "field 'endAddress' and method 'onClick'");
    target.endAddress = Utils.castView(view, R.id.end_address, "field 'endAddress'", TextView.class);
    viewEndAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZd = Utils.findRequiredViewAsType(source, R.id.tv_zd, "field 'tvZd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zd, "field 'zd' and method 'onClick'");
    target.zd = Utils.castView(view, R.id.zd, "field 'zd'", LinearLayout.class);
    viewZd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZs = Utils.findRequiredViewAsType(source, R.id.tv_zs, "field 'tvZs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zs, "field 'zs' and method 'onClick'");
    target.zs = Utils.castView(view, R.id.zs, "field 'zs'", LinearLayout.class);
    viewZs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZy = Utils.findRequiredViewAsType(source, R.id.tv_zy, "field 'tvZy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zy, "field 'zy' and method 'onClick'");
    target.zy = Utils.castView(view, R.id.zy, "field 'zy'", LinearLayout.class);
    viewZy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    // Bound for its click only; no target field is set, which is why the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    viewBtnOk = view;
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
    // A null target means the bindings were already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling fields first is harmless, because the listeners below are reached through this
    // class's own references, not the target's fields.
    target.mBaiduMap = null;
    target.startAddress = null;
    target.endAddress = null;
    target.tvZd = null;
    target.zd = null;
    target.tvZs = null;
    target.zs = null;
    target.tvZy = null;
    target.zy = null;
    target.price = null;

    // Each pair detaches the listener, dropping its captured target, then forgets the view.
    viewZd.setOnClickListener(null);
    viewZd = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewStartAddress.setOnClickListener(null);
    viewStartAddress = null;
    viewEndAddress.setOnClickListener(null);
    viewEndAddress = null;
    viewZs.setOnClickListener(null);
    viewZs = null;
    viewZy.setOnClickListener(null);
    viewZy = null;

    this.target = null;
  }
}
