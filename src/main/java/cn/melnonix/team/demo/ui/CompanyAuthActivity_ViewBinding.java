/*
 * Connects CompanyAuthActivity's view fields to the views in its layout and routes clicks on the
 * signature image, the submit button and the licence image to target.onClick. Every lookup is
 * required, so a missing id or a wrong view type fails with an exception that names the field
 * given in the description string. unbind reverses this work: it nulls the fields, detaches the
 * three listeners and then drops the target, and a second call throws because target is already
 * null.
 */
package cn.melnonix.team.demo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import cn.melnonix.happyEscort.R;

import com.allen.library.SuperButton;

public class CompanyAuthActivity_ViewBinding<T extends CompanyAuthActivity> implements Unbinder {
  protected T target;

  private View qianmClickView;

  private View btnSubmitClickView;

  private View businessLicenseClickView;

  @UiThread
  public CompanyAuthActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", EditText.class);
    target.snplMomentAddPhotos = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'snplMomentAddPhotos'", BGASortableNinePhotoLayout.class);
    View view;
    // Each clickable view is kept in a field so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.qianm, "field 'qianm' and method 'onClick'");
    target.qianm = Utils.castView(view, R.id.qianm, "field 'qianm'", ImageView.class);
    qianmClickView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", SuperButton.class);
    btnSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.businessLicense, "field 'businessLicense' and method 'onClick'");
    target.businessLicense = Utils.castView(view, R.id.businessLicense, "field 'businessLicense'", ImageView.class);
    businessLicenseClickView = view;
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
    // Guards against unbinding twice, because this.target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvCompany = null;
    target.snplMomentAddPhotos = null;
    target.qianm = null;
    target.btnSubmit = null;
    target.businessLicense = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    qianmClickView.setOnClickListener(null);
    qianmClickView = null;
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
    businessLicenseClickView.setOnClickListener(null);
    businessLicenseClickView = null;

    this.target = null;
  }
}
