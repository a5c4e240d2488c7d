/*
 * Connects the activity's annotated fields and its click method to views in the given layout. The
 * constructor looks up each id in the source view and fails with the quoted field or method name
 * if a required view is missing or has the wrong type. It also sets a listener on the btn view
 * that calls onClick(). unbind reverses this and may run only once.
 */
package cn.melnonix.team.demo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melnonix.happyEscort.R;

import com.baidu.mapapi.map.MapView;

public class LoadingAddressActivity_ViewBinding<T extends LoadingAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener it set.
   */
  private View btnView;

  @UiThread
  public LoadingAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.am_submit, "field 'submitTv'", TextView.class);
    target.amLineTitle = Utils.findRequiredView(source, R.id.am_line_title, "field 'amLineTitle'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.am_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.amLineData = Utils.findRequiredView(source, R.id.am_line_data, "field 'amLineData'");
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.am_map, "field 'mMapView'", MapView.class);
    target.mLocationButton = Utils.findRequiredViewAsType(source, R.id.am_location, "field 'mLocationButton'", ImageView.class);
    target.mSearchButton = Utils.findRequiredViewAsType(source, R.id.am_search, "field 'mSearchButton'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn, "method 'onClick'");
    btnView = view;
    // DebouncingOnClickListener ignores further clicks until its reset is posted to the main
    // thread, so a quick double tap starts only one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.submitTv = null;
    target.amLineTitle = null;
    target.mRecyclerView = null;
    target.amLineData = null;
    target.mMapView = null;
    target.mLocationButton = null;
    target.mSearchButton = null;
    target.name = null;

    btnView.setOnClickListener(null);
    btnView = null;

    this.target = null;
  }
}
