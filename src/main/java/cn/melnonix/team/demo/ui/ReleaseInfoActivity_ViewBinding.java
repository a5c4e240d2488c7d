/*
 * Binds the views of a ReleaseInfoActivity layout to the activity's fields and sends clicks on
 * four of them to its onViewClicked(View). The constructor looks up each view in the given source
 * view and casts it to the field's type. For each clickable view it also keeps its own reference,
 * so that unbind can later detach that view's listener. unbind clears the activity's fields,
 * removes the four listeners and drops the target, so a binding can be released once; a second
 * call throws.
 */
package cn.melnonix.team.demo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import cn.droidlover.xdroidmvp.R;

import com.allen.library.SuperButton;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ReleaseInfoActivity_ViewBinding<T extends ReleaseInfoActivity> implements Unbinder {
  /**
   * The activity being bound; it is set to null at the end of unbind, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Held by the binding itself so that unbind can still reach the view to remove its listener
   * after the activity's field has been nulled.
   */
  private View tvCityView;

  private View btnStepView;

  private View tvDrivingView;

  private View snplMomentAddPhotosView;

  @UiThread
  public ReleaseInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The lookup fails when source has no view with this id or the view has another type; the
    // quoted text names the field in that failure.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", EditText.class);
    target.tvMark = Utils.findRequiredViewAsType(source, cn.melnonix.happyEscort.R.id.tv_mark, "field 'tvMark'", EditText.class);
    View view;
    // Each clickable view is found once and then cast, so the same View object both fills the
    // field and receives the listener.
    view = Utils.findRequiredView(source, cn.melnonix.happyEscort.R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, cn.melnonix.happyEscort.R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    // All four clickable views forward to the same onViewClicked, which tells them apart by the
    // View passed in; the debouncing listener ignores a click that comes right after an earlier
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, cn.melnonix.happyEscort.R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, cn.melnonix.happyEscort.R.id.tv_tel, "field 'tvTel'", EditText.class);
    view = Utils.findRequiredView(source, cn.melnonix.happyEscort.R.id.btn_step, "field 'btnStep' and method 'onViewClicked'");
    target.btnStep = Utils.castView(view, cn.melnonix.happyEscort.R.id.btn_step, "field 'btnStep'", SuperButton.class);
    btnStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlowLayout = Utils.findRequiredViewAsType(source, cn.melnonix.happyEscort.R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, cn.melnonix.happyEscort.R.id.tv_driving, "field 'tvDriving' and method 'onViewClicked'");
    target.tvDriving = Utils.castView(view, cn.melnonix.happyEscort.R.id.tv_driving, "field 'tvDriving'", TextView.class);
    tvDrivingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.melnonix.happyEscort.R.id.snpl_moment_add_photos, "field 'snplMomentAddPhotos' and method 'onViewClicked'");
    target.snplMomentAddPhotos = Utils.castView(view, cn.melnonix.happyEscort.R.id.snpl_moment_add_photos, "field 'snplMomentAddPhotos'", BGASortableNinePhotoLayout.class);
    snplMomentAddPhotosView = view;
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
    // Throwing here makes a double unbind visible instead of silently dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvMark = null;
    target.tvCity = null;
    target.tvType = null;
    target.tvTel = null;
    target.btnStep = null;
    target.mFlowLayout = null;
    target.tvDriving = null;
    target.snplMomentAddPhotos = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer keep the activity reachable.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    btnStepView.setOnClickListener(null);
    btnStepView = null;
    tvDrivingView.setOnClickListener(null);
    tvDrivingView = null;
    snplMomentAddPhotosView.setOnClickListener(null);
    snplMomentAddPhotosView = null;

    this.target = null;
  }
}
