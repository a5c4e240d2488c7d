/*
 * Butter Knife view binding for UseCarTableFragment. The constructor finds the tab strip and the
 * pager in the source view and stores them in the fragment's fields. unbind clears both fields and
 * then drops the target.
 */
package cn.melnonix.team.demo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melnonix.happyEscort.R;

import com.flyco.tablayout.SlidingTabLayout;

public class UseCarTableFragment_ViewBinding<T extends UseCarTableFragment> implements Unbinder {
  protected T target;

  @UiThread
  public UseCarTableFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.stLayout = Utils.findRequiredViewAsType(source, R.id.st_Layout, "field 'stLayout'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of unbind, a second call fails here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stLayout = null;
    target.vp = null;

    this.target = null;
  }
}
