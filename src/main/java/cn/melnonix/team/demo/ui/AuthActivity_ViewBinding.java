/*
 * Connects AuthActivity's view fields to the views found in a given root view and routes clicks on
 * the user, company and driver buttons and the avatar image to its onClick. The constructor fills
 * every field, failing at once if a view is missing or of the wrong type, and keeps the four
 * clickable views so their listeners can be removed later. unbind reverses this by nulling every
 * field and detaching the listeners, and it may run only once per binding.
 */
package cn.melnonix.team.demo.ui;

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

import com.allen.library.SuperButton;

public class AuthActivity_ViewBinding<T extends AuthActivity> implements Unbinder {
  /**
   * target is kept so unbind can clear its fields; setting it to null afterwards marks the binding
   * as cleared.
   */
  protected T target;

  /**
   * view2131296407, view2131296395, view2131296577 and view2131296396 hold the btn_user,
   * btn_company, icon and btn_driver views, so unbind can still reach them after the target's own
   * fields are nulled.
   */
  private View view2131296407;

  private View view2131296395;

  private View view2131296577;

  private View view2131296396;

  @UiThread
  public AuthActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so a layout change fails here at binding time instead of as a later null field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.huowu = Utils.findRequiredViewAsType(source, R.id.huowu, "field 'huowu'", TextView.class);
    // For clickable views the lookup and the cast are separate steps, so the raw view can be
    // stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_user, "field 'btnUser' and method 'onClick'");
    target.btnUser = Utils.castView(view, R.id.btn_user, "field 'btnUser'", SuperButton.class);
    view2131296407 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not launch the
    // same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, which tells the views apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_company, "field 'btnCompany' and method 'onClick'");
    target.btnCompany = Utils.castView(view, R.id.btn_company, "field 'btnCompany'", SuperButton.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pStatus = Utils.findRequiredViewAsType(source, R.id.p_status, "field 'pStatus'", TextView.class);
    target.cStatus = Utils.findRequiredViewAsType(source, R.id.c_status, "field 'cStatus'", TextView.class);
    target.cardNo = Utils.findRequiredViewAsType(source, R.id.card_no, "field 'cardNo'", TextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.layP = Utils.findRequiredViewAsType(source, R.id.lay_p, "field 'layP'", LinearLayout.class);
    target.layC = Utils.findRequiredViewAsType(source, R.id.lay_c, "field 'layC'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.icon, "field 'icon' and method 'onClick'");
    target.icon = Utils.castView(view, R.id.icon, "field 'icon'", ImageView.class);
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rootp = Utils.findRequiredViewAsType(source, R.id.rootp, "field 'rootp'", LinearLayout.class);
    target.rootc = Utils.findRequiredViewAsType(source, R.id.rootc, "field 'rootc'", LinearLayout.class);
    target.dStatus = Utils.findRequiredViewAsType(source, R.id.d_status, "field 'dStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_driver, "field 'btnDriver' and method 'onClick'");
    target.btnDriver = Utils.castView(view, R.id.btn_driver, "field 'btnDriver'", SuperButton.class);
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.driverCardNo = Utils.findRequiredViewAsType(source, R.id.driver_card_no, "field 'driverCardNo'", TextView.class);
    target.layD = Utils.findRequiredViewAsType(source, R.id.lay_d, "field 'layD'", LinearLayout.class);
    target.rootd = Utils.findRequiredViewAsType(source, R.id.rootd, "field 'rootd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently running on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvStatus = null;
    target.huowu = null;
    target.btnUser = null;
    target.btnCompany = null;
    target.pStatus = null;
    target.cStatus = null;
    target.cardNo = null;
    target.companyName = null;
    target.time = null;
    target.layP = null;
    target.layC = null;
    target.icon = null;
    target.rootp = null;
    target.rootc = null;
    target.dStatus = null;
    target.btnDriver = null;
    target.driverCardNo = null;
    target.layD = null;
    target.rootd = null;

    // Listeners are removed through the kept views because the target's fields were nulled just
    // above.
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;

    // Marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
