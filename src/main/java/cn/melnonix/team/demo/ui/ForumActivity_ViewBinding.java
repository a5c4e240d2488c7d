/*
 * Wires a ForumActivity's form views into its fields and sends taps on three of them, the topic
 * label, the submit button and the city label, to three separate handlers on the activity. Every
 * lookup is required, so construction fails at once if the inflated layout lacks one of these ids.
 * unbind() reverses both halves, nulling the fields and detaching the listeners, and may run only
 * once.
 */
package cn.melnonix.team.demo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import cn.melnonix.happyEscort.R;

public class ForumActivity_ViewBinding<T extends ForumActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are held here apart from the target's fields, so unbind() still reaches them
   * to detach listeners after the fields are nulled.
   */
  private View viewToptic;

  private View viewSubmit;

  private View viewCity;

  @UiThread
  public ForumActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, which is first found as a plain View to take the listener,
    // then cast for the field.
    View view;
    // The description text appears only in the error raised when the id is missing or the view
    // cannot be cast.
    view = Utils.findRequiredView(source, R.id.toptic, "field 'toptic' and method 'onViewClicked1'");
    target.toptic = Utils.castView(view, R.id.toptic, "field 'toptic'", TextView.class);
    viewToptic = view;
    // The anonymous listener captures the final target, so it keeps the activity reachable until
    // unbind() detaches it; debouncing lets only the first of a burst of taps reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1();
      }
    });
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.snplMomentAddPhotos = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'snplMomentAddPhotos'", BGASortableNinePhotoLayout.class);
    target.textureView = Utils.findRequiredViewAsType(source, R.id.textureView, "field 'textureView'", TextureView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", SwitchView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked2'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    viewCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran; a second call throws here instead of reaching
    // views whose references are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toptic = null;
    target.tel = null;
    target.title = null;
    target.btnSubmit = null;
    target.snplMomentAddPhotos = null;
    target.textureView = null;
    target.switchView = null;
    target.location = null;
    target.tvCity = null;

    // Listeners are cleared as well as fields, since each listener still holds the activity
    // through its captured target.
    viewToptic.setOnClickListener(null);
    viewToptic = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewCity.setOnClickListener(null);
    viewCity = null;

    this.target = null;
  }
}
