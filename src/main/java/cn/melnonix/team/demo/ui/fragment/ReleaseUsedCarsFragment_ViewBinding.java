/*
 * Connects ReleaseUsedCarsFragment to its layout by looking up the list and send views by id and
 * storing them in the fragment's fields. It also wires a click on send to onViewClicked. unbind
 * undoes all of this and may be called only once.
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

public class ReleaseUsedCarsFragment_ViewBinding<T extends ReleaseUsedCarsFragment> implements Unbinder {
  protected T target;

  private View sendClickView;

  @UiThread
  public ReleaseUsedCarsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Required lookup: a layout without this id fails here rather than leaving the field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClicked'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
    sendClickView = view;
    // The debouncing listener drops clicks that arrive right after an accepted one, so a quick
    // double tap opens the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.send = null;

    // Removing the listener drops the view's reference to the fragment through the click callback.
    sendClickView.setOnClickListener(null);
    sendClickView = null;

    this.target = null;
  }
}
