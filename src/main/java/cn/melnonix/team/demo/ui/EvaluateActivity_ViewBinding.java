/*
 * Fills EvaluateActivity's view fields with the views found by id under the given layout root, and
 * routes clicks on seven views to the activity's single onClick. Each found view is cast to its
 * field's type. Each clickable view is also kept in a private field so that unbind can detach its
 * listener. The constructor is marked for the UI thread and needs the layout already in place.
 * unbind clears target at its end, so a second call throws.
 */
package cn.melnonix.team.demo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melnonix.happyEscort.R;

import com.allen.library.SuperButton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class EvaluateActivity_ViewBinding<T extends EvaluateActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these holds one clickable view only so that unbind can clear its listener.
   */
  private View view2131297030;

  private View view2131297031;

  private View view2131297032;

  private View view2131296398;

  private View view2131296671;

  private View view2131296336;

  private View view2131296922;

  @UiThread
  public EvaluateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when the id is missing or the view has another type, and the quoted
    // field name goes into the message.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.kilometers = Utils.findRequiredViewAsType(source, R.id.kilometers, "field 'kilometers'", TextView.class);
    // A view that is both a field and a click target is found once, cast to the field type, and
    // given a DebouncingOnClickListener, which ignores repeated clicks arriving in quick
    // succession.
    view = Utils.findRequiredView(source, R.id.tv_ev1, "field 'tvEv1' and method 'onClick'");
    target.tvEv1 = Utils.castView(view, R.id.tv_ev1, "field 'tvEv1'", TextView.class);
    view2131297030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ev2, "field 'tvEv2' and method 'onClick'");
    target.tvEv2 = Utils.castView(view, R.id.tv_ev2, "field 'tvEv2'", TextView.class);
    view2131297031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ev3, "field 'tvEv3' and method 'onClick'");
    target.tvEv3 = Utils.castView(view, R.id.tv_ev3, "field 'tvEv3'", TextView.class);
    view2131297032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_evaluate, "field 'btnEvaluate' and method 'onClick'");
    target.btnEvaluate = Utils.castView(view, R.id.btn_evaluate, "field 'btnEvaluate'", SuperButton.class);
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lianxi, add1 and siji have no field in the activity, so they are only found and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.lianxi, "method 'onClick'");
    view2131296671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add1, "method 'onClick'");
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siji, "method 'onClick'");
    view2131296922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target serves as the bound flag, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views. Listeners are cleared below
    // so the views no longer call into the activity.
    target.head = null;
    target.name = null;
    target.kilometers = null;
    target.tvEv1 = null;
    target.tvEv2 = null;
    target.tvEv3 = null;
    target.mRecyclerView = null;
    target.btnEvaluate = null;

    view2131297030.setOnClickListener(null);
    view2131297030 = null;
    view2131297031.setOnClickListener(null);
    view2131297031 = null;
    view2131297032.setOnClickListener(null);
    view2131297032 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296922.setOnClickListener(null);
    view2131296922 = null;

    this.target = null;
  }
}
