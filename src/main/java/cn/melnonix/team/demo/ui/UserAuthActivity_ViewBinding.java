/*
 * Links UserAuthActivity's annotated fields to views found under the given root view and sends
 * taps on the signature image and the submit button to the activity's onClick. Each tap passes
 * through a debouncing listener. unbind() nulls the fields, removes both listeners and clears the
 * target, so a second call throws.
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

public class UserAuthActivity_ViewBinding<T extends UserAuthActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind() can remove the listener from the same view later.
   */
  private View qianmClickView;

  private View btnSubmitClickView;

  @UiThread
  public UserAuthActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The findRequired helpers throw if the id is absent from the layout, and the message names
    // the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.snplMomentAddPhotos = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'snplMomentAddPhotos'", BGASortableNinePhotoLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.qianm, "field 'qianm' and method 'onClick'");
    target.qianm = Utils.castView(view, R.id.qianm, "field 'qianm'", ImageView.class);
    qianmClickView = view;
    // The debouncing listener drops taps that arrive too close behind one already being handled,
    // so a quick double tap opens one popup or submits once.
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
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes unbind() single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.snplMomentAddPhotos = null;
    target.qianm = null;
    target.btnSubmit = null;
    target.tvCard = null;

    // Removing the listeners means the views no longer hold the activity after unbinding.
    qianmClickView.setOnClickListener(null);
    qianmClickView = null;
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;

    this.target = null;
  }
}
