/*
 * Binds the views of an inflated MeFragment layout to the fragment's fields and sends taps on nine
 * of them to its single onClick method; unbind undoes all of it. The constructor looks up each
 * view by id in source and writes the typed view into target. It also keeps every clickable view
 * in a private field so that unbind can later detach that view's listener. The constructor must
 * run first and unbind only once, because unbind clears target at its end and a second call
 * throws.
 */
package cn.melnonix.team.demo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melnonix.happyEscort.R;

/**
 * Generic over T so the same binding serves MeFragment or a subclass; only fields and the onClick
 * method declared on MeFragment are touched.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; unbind treats null here as proof that it
   * already ran.
   */
  protected T target;

  /**
   * Each ...Click field holds a view that was given a click listener, kept only so unbind can
   * remove that listener again.
   */
  private View settingClick;

  private View authClick;

  private View openClick;

  private View routePlanClick;

  private View pjmanagerClick;

  private View recordsClick;

  private View htClick;

  private View kfzxClick;

  private View fabuClick;

  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every required lookup fails with an exception when the id is absent from source, so the
    // layout must contain all these ids; the quoted text names the field or method for that error
    // message.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // For a view that is both a field and a click source, the view is found once and then cast to
    // the field's type, so the field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onClick'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", ImageView.class);
        settingClick = view;
    // The debouncing listener filters rapid repeated taps and passes the tapped view to onClick,
    // which must tell the nine views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth, "field 'auth' and method 'onClick'");
    target.auth = Utils.castView(view, R.id.auth, "field 'auth'", LinearLayout.class);
        authClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mTip = Utils.findRequiredViewAsType(source, R.id.m_tip, "field 'mTip'", TextView.class);
    target.tvDueDate = Utils.findRequiredViewAsType(source, R.id.tv_dueDate, "field 'tvDueDate'", TextView.class);
    target.kaitong = Utils.findRequiredViewAsType(source, R.id.kaitong, "field 'kaitong'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.open, "field 'open' and method 'onClick'");
    target.open = Utils.castView(view, R.id.open, "field 'open'", TextView.class);
        openClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.totalCount = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'totalCount'", TextView.class);
    target.sendCount = Utils.findRequiredViewAsType(source, R.id.send_count, "field 'sendCount'", TextView.class);
    target.authUser = Utils.findRequiredViewAsType(source, R.id.auth_user, "field 'authUser'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // These five views get only a click listener; no field on the fragment receives them.
    view = Utils.findRequiredView(source, R.id.routePlan, "method 'onClick'");
        routePlanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.pjmanager, "method 'onClick'");
        pjmanagerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.records, "method 'onClick'");
        recordsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ht, "method 'onClick'");
        htClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.kfzx, "method 'onClick'");
        kfzxClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabu, "method 'onClick'");
        fabuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the last step of this method nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the fragment's view fields so it no longer holds views from a torn-down layout.
    target.head = null;
    target.tvPhone = null;
    target.tvStatus = null;
    target.setting = null;
    target.auth = null;
    target.mTip = null;
    target.tvDueDate = null;
    target.kaitong = null;
    target.open = null;
    target.totalCount = null;
    target.sendCount = null;
    target.authUser = null;
    target.name = null;

        // Listeners are removed before the references are dropped; each Click field is non-null
        // here because the constructor either sets all nine or throws.
        settingClick.setOnClickListener(null);
        settingClick = null;
        authClick.setOnClickListener(null);
        authClick = null;
        openClick.setOnClickListener(null);
        openClick = null;
        routePlanClick.setOnClickListener(null);
        routePlanClick = null;
        pjmanagerClick.setOnClickListener(null);
        pjmanagerClick = null;
        recordsClick.setOnClickListener(null);
        recordsClick = null;
        htClick.setOnClickListener(null);
        htClick = null;
        kfzxClick.setOnClickListener(null);
        kfzxClick = null;
        fabuClick.setOnClickListener(null);
        fabuClick = null;

    this.target = null;
  }
}
