/*
 * Binds the views of a BranchDetailedActivity layout to that activity's fields, wires three click
 * handlers, and undoes all of it on unbind. The constructor looks up each view by id inside the
 * source view and casts it to the field's type. For addFollow, submit and tel it also keeps the
 * view in a private field and attaches a listener that calls back into the target. unbind is meant
 * to run once after the constructor: it nulls every bound field, detaches the three listeners
 * through the saved views and clears target, so a second call throws IllegalStateException.
 */
package cn.melnonix.team.demo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.utils.RotateIjkVideoView;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.github.czy1121.view.CornerLabelView;

public class BranchDetailedActivity_ViewBinding<T extends BranchDetailedActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is set in the constructor and reset to null by
   * unbind, which treats that null as the already-cleared marker.
   */
  protected T target;

  /**
   * Kept so that unbind can still reach the addFollow view and remove its click listener after
   * target.addFollow has been nulled.
   */
  private View view2131296338;

  /**
   * Same role for the submit view, whose listener calls onViewClicked.
   */
  private View view2131296950;

  /**
   * Same role for the tel view, whose listener calls onTelClicked.
   */
  private View view2131296961;

  @UiThread
  public BranchDetailedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the quoted field name in the message, if the id is missing
    // from source or the view has a different class. A layout change that drops one of these ids
    // therefore fails here at construction rather than later.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.cornerLabelView = Utils.findRequiredViewAsType(source, R.id.cornerLabelView, "field 'cornerLabelView'", CornerLabelView.class);
    target.epTextView = Utils.findRequiredViewAsType(source, R.id.ep_textView, "field 'epTextView'", ExpandableTextView.class);
    target.ninePhotoLayout = Utils.findRequiredViewAsType(source, R.id.npl_item_moment_photos, "field 'ninePhotoLayout'", BGANinePhotoLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // Clickable views are fetched untyped first, so the same View can be cast into the field,
    // saved for unbind and given a listener. The description names both the field and the method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.addFollow, "field 'addFollow' and method 'onAddFollowClicked'");
    target.addFollow = Utils.castView(view, R.id.addFollow, "field 'addFollow'", TextView.class);
    view2131296338 = view;
    // The debouncing listener ignores a repeated click that arrives before the previous one has
    // finished dispatching, so onAddFollowClicked is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddFollowClicked();
      }
    });
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbarTab = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'toolbarTab'", TabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.mainVpContainer = Utils.findRequiredViewAsType(source, R.id.main_vp_container, "field 'mainVpContainer'", ViewPager.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view2131296950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tel, "field 'tel' and method 'onTelClicked'");
    target.tel = Utils.castView(view, R.id.tel, "field 'tel'", TextView.class);
    view2131296961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTelClicked();
      }
    });
    target.ijkVideoView = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'ijkVideoView'", RotateIjkVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call is rejected instead of being
    // silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.head = null;
    target.name = null;
    target.time = null;
    target.cornerLabelView = null;
    target.epTextView = null;
    target.ninePhotoLayout = null;
    target.address = null;
    target.addFollow = null;
    target.collapsingToolbarLayout = null;
    target.toolbarTab = null;
    target.appBarLayout = null;
    target.mainVpContainer = null;
    target.nsv = null;
    target.rootLayout = null;
    target.etName = null;
    target.submit = null;
    target.tel = null;
    target.ijkVideoView = null;

    // Each listener captures target in its closure. Clearing the listeners here stops the views
    // from keeping the activity reachable after unbind.
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296950.setOnClickListener(null);
    view2131296950 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;

    // Cleared last so that the null check at the top catches any later call.
    this.target = null;
  }
}
