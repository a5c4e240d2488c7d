/*
 * Butter Knife binding that finds the fragment's list and its two labels in the inflated view and
 * sends clicks on tv_city, tv_type and send to the fragment's two onViewClicked methods through
 * debouncing listeners; unbind undoes all of it.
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

public class SeekHelpFragment_ViewBinding<T extends SeekHelpFragment> implements Unbinder {
  protected T target;

  /**
   * The three view fields keep the clicked views so that unbind can detach their listeners.
   */
  private View view2131297015;

  private View view2131297100;

  private View view2131296910;

  @UiThread
  public SeekHelpFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the quoted field, when the view is missing or has the wrong
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    view2131297015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    view2131297100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // send has no field; its click goes to the no-argument onViewClicked, which opens the publish
    // dialog.
    view = Utils.findRequiredView(source, R.id.send, "method 'onViewClicked'");
    view2131296910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.tvCity = null;
    target.tvType = null;

    // Detaching the listeners stops the views from holding a reference to the fragment.
    view2131297015.setOnClickListener(null);
    view2131297015 = null;
    view2131297100.setOnClickListener(null);
    view2131297100 = null;
    view2131296910.setOnClickListener(null);
    view2131296910 = null;

    this.target = null;
  }
}
