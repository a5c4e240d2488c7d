/*
 * Connects a DayCargoFragment to its layout. The start-address, end-address and filter text views
 * are stored in fields and pass the clicked view to onClick(View). The send view is not stored and
 * calls the no-argument onClick(). The city name, list and marquee views are only stored. unbind
 * clears every field and listener, and a second call throws.
 */
package cn.melnonix.team.demo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melnonix.happyEscort.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sunfusheng.marqueeview.MarqueeView;

public class DayCargoFragment_ViewBinding<T extends DayCargoFragment> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept so that unbind can remove its listener.
   */
  private View view2131296941;

  private View view2131296509;

  private View view2131297034;

  private View view2131296910;

  @UiThread
  public DayCargoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Passing the clicked view lets a single onClick(View) tell the three text views apart.
    view = Utils.findRequiredView(source, R.id.start_address, "field 'startAddress' and method 'onClick'");
    target.startAddress = Utils.castView(view, R.id.start_address, "field 'startAddress'", TextView.class);
    view2131296941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_address, "field 'endAddress' and method 'onClick'");
    target.endAddress = Utils.castView(view, R.id.end_address, "field 'endAddress'", TextView.class);
    view2131296509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onClick'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    view2131297034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    // Send has a method but no field, so only its view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.send, "method 'onClick'");
    view2131296910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the fragment's no-argument onClick, unlike the three text views.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so this check makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.startAddress = null;
    target.endAddress = null;
    target.tvFilter = null;
    target.cityName = null;
    target.mRecyclerView = null;
    target.marqueeView = null;

    // Each stored view loses its listener, so the views no longer refer to the fragment.
    view2131296941.setOnClickListener(null);
    view2131296941 = null;
    view2131296509.setOnClickListener(null);
    view2131296509 = null;
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
    view2131296910.setOnClickListener(null);
    view2131296910 = null;

    this.target = null;
  }
}
