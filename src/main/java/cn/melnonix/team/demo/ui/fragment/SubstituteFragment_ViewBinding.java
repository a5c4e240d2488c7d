/*
 * Butter Knife binding for SubstituteFragment. The constructor finds the list, the send, city and
 * type labels, the search box and the search button in the inflated view and stores them in the
 * fragment's fields. It routes clicks on send, tv_city, tv_type and search to onViewClicked
 * through debouncing listeners. unbind reverses this and may run only once.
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

public class SubstituteFragment_ViewBinding<T extends SubstituteFragment> implements Unbinder {
  protected T target;

  private View sendClickView;

  private View cityClickView;

  private View typeClickView;

  private View searchClickView;

  @UiThread
  public SubstituteFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if no view with the id exists, and the message names the field or
    // method being bound.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClicked'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
    sendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    cityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    typeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    // The search button has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    searchClickView = view;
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
    // A second unbind finds target already null and throws, so each binding is released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.send = null;
    target.tvCity = null;
    target.tvType = null;
    target.title = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding the
    // fragment through their click callbacks.
    sendClickView.setOnClickListener(null);
    sendClickView = null;
    cityClickView.setOnClickListener(null);
    cityClickView = null;
    typeClickView.setOnClickListener(null);
    typeClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;

    this.target = null;
  }
}
