/*
 * Binds the fragment's views from the inflated layout and routes clicks on the send, city, type
 * and search views to onViewClicked; unbind undoes both. Each clickable view is kept in its own
 * field so that unbind can remove its listener.
 */
package cn.melnonix.team.demo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melnonix.happyEscort.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ReleaseFragment_ViewBinding<T extends ReleaseFragment> implements Unbinder {
  protected T target;

  private View sendView;

  private View tvCityView;

  private View tvTypeView;

  private View searchView;

  /**
   * Each findRequired call throws when its id is missing from source, naming the field or method
   * in the message.
   */
  @UiThread
  public ReleaseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClicked'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
    sendView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, com.wang.avi.R.id.title, "field 'title'", EditText.class);
    // search gets only a click listener, with no fragment field, so its view is kept only here for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, since target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.send = null;
    target.tvCity = null;
    target.tvType = null;
    target.title = null;

    // Listeners are removed so these views no longer call into the fragment.
    sendView.setOnClickListener(null);
    sendView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
