/*
 * Puts the XRecyclerView found by id into a MyReleaseFragment's mRecyclerView and drops it on
 * unbind(). A missing or mistyped view makes the constructor throw, and the null target stops
 * unbind() from running twice.
 */
package cn.melnonix.team.demo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melnonix.happyEscort.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyReleaseFragment_ViewBinding<T extends MyReleaseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyReleaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
