/*
 * Binds OpenMemberActivity's views with Butter Knife. The constructor finds each required view in
 * source by id, casts it to its field type and stores it on the target. The wx, zfb and submit
 * views also get debouncing click listeners that forward to target.onClick. unbind clears the
 * target's fields, detaches those listeners and drops the target, and it throws if it is called
 * again.
 */
package cn.melnonix.team.demo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melnonix.happyEscort.R;

import com.allen.library.SuperButton;

public class OpenMemberActivity_ViewBinding <T extends OpenMemberActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields hold the clickable views so that unbind can remove their listeners after
   * the target's fields are cleared.
   */
  private View view7f09037a;

  private View view7f090398;

  private View view7f090095;

  @UiThread
  public OpenMemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, cn.droidlover.xdroidmvp.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.root2 = Utils.findRequiredViewAsType(source, R.id.root2, "field 'root2'", RelativeLayout.class);
    // findRequiredView throws when the id is absent from source, so every bound id must be in the
    // inflated layout.
    view = Utils.findRequiredView(source, R.id.wx, "field 'wx' and method 'onClick'");
    target.wx = Utils.castView(view, R.id.wx, "field 'wx'", TextView.class);
    view7f09037a = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zfb, "field 'zfb' and method 'onClick'");
    target.zfb = Utils.castView(view, R.id.zfb, "field 'zfb'", TextView.class);
    view7f090398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", SuperButton.class);
    view7f090095 = view;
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
    // target is set to null at the end of the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root = null;
    target.recyclerView = null;
    target.root2 = null;
    target.wx = null;
    target.zfb = null;
    target.btnSubmit = null;

    view7f09037a.setOnClickListener(null);
    view7f09037a = null;
    view7f090398.setOnClickListener(null);
    view7f090398 = null;
    view7f090095.setOnClickListener(null);
    view7f090095 = null;

    this.target = null;
  }
}
