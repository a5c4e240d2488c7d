/*
 * Binds views of a DeliverGoodsActivity into its fields and sends clicks on fifteen of them to the
 * activity's single onClick method, which gets the clicked view and must tell them apart itself.
 * For each clickable view, the constructor finds it by id, casts it to the field's type, keeps it
 * in a private field here and attaches a debouncing listener. Seven more views are bound with no
 * listener. unbind nulls all twenty-two activity fields, then detaches and drops each kept view,
 * and may run only once.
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

public class DeliverGoodsActivity_ViewBinding<T extends DeliverGoodsActivity> implements Unbinder {
  /**
   * Stays set until unbind. Null means the bindings were already cleared, which unbind checks
   * first.
   */
  protected T target;

  /**
   * Each of these fields keeps a clickable view so that unbind can remove its listener. They are
   * set only in the constructor, and unbind dereferences them without a null check.
   */
  private View add1View;

  private View jian1View;

  private View add2View;

  private View jian2View;

  private View zhuanghuodiView;

  private View zhuanghuoAddressView;

  private View zhuanghuodi1View;

  private View zhuaghuoAddress1View;

  private View xiehuodiView;

  private View xiehuoAddressView;

  private View xiehuodi1View;

  private View xiehuoAddress1View;

  private View chechangView;

  private View huowuxinxiView;

  private View zhuangxieView;

  /**
   * target is final because every anonymous listener captures it and forwards the click to it.
   * Each listener therefore keeps the activity reachable until unbind removes it.
   */
  @UiThread
  public DeliverGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A clickable view is found untyped first and cast in a second step, so the same reference can
    // be kept and given a listener. The description names both the field and onClick, for the
    // message when the id is missing.
    view = Utils.findRequiredView(source, R.id.add1, "field 'add1' and method 'onClick'");
    target.add1 = Utils.castView(view, R.id.add1, "field 'add1'", ImageView.class);
    add1View = view;
    // After one accepted click, the debouncing listener ignores further clicks until the main
    // thread runs a posted re-enable. A fast double tap therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only need a reference use the one-step typed lookup and get no listener, so they
    // have no kept field here and nothing to detach in unbind.
    target.root1 = Utils.findRequiredViewAsType(source, R.id.root1, "field 'root1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.jian1, "field 'jian1' and method 'onClick'");
    target.jian1 = Utils.castView(view, R.id.jian1, "field 'jian1'", ImageView.class);
    jian1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.root2 = Utils.findRequiredViewAsType(source, R.id.root2, "field 'root2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add2, "field 'add2' and method 'onClick'");
    target.add2 = Utils.castView(view, R.id.add2, "field 'add2'", ImageView.class);
    add2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.root3 = Utils.findRequiredViewAsType(source, R.id.root3, "field 'root3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.jian2, "field 'jian2' and method 'onClick'");
    target.jian2 = Utils.castView(view, R.id.jian2, "field 'jian2'", ImageView.class);
    jian2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.root4 = Utils.findRequiredViewAsType(source, R.id.root4, "field 'root4'", LinearLayout.class);
    // The first lookup that fails throws and stops the constructor. Later fields stay unbound, so
    // the order here decides which missing id is reported.
    view = Utils.findRequiredView(source, R.id.zhuanghuodi, "field 'zhuanghuodi' and method 'onClick'");
    target.zhuanghuodi = Utils.castView(view, R.id.zhuanghuodi, "field 'zhuanghuodi'", TextView.class);
    zhuanghuodiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuanghuoAddress, "field 'zhuanghuoAddress' and method 'onClick'");
    target.zhuanghuoAddress = Utils.castView(view, R.id.zhuanghuoAddress, "field 'zhuanghuoAddress'", TextView.class);
    zhuanghuoAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuanghuodi1, "field 'zhuanghuodi1' and method 'onClick'");
    target.zhuanghuodi1 = Utils.castView(view, R.id.zhuanghuodi1, "field 'zhuanghuodi1'", TextView.class);
    zhuanghuodi1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The lookup matches this id and field name exactly as written. The layout id, the activity
    // field and the kept-view field must keep the same spelling.
    view = Utils.findRequiredView(source, R.id.zhuaghuoAddress1, "field 'zhuaghuoAddress1' and method 'onClick'");
    target.zhuaghuoAddress1 = Utils.castView(view, R.id.zhuaghuoAddress1, "field 'zhuaghuoAddress1'", TextView.class);
    zhuaghuoAddress1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiehuodi, "field 'xiehuodi' and method 'onClick'");
    target.xiehuodi = Utils.castView(view, R.id.xiehuodi, "field 'xiehuodi'", TextView.class);
    xiehuodiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiehuoAddress, "field 'xiehuoAddress' and method 'onClick'");
    target.xiehuoAddress = Utils.castView(view, R.id.xiehuoAddress, "field 'xiehuoAddress'", TextView.class);
    xiehuoAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiehuodi1, "field 'xiehuodi1' and method 'onClick'");
    target.xiehuodi1 = Utils.castView(view, R.id.xiehuodi1, "field 'xiehuodi1'", TextView.class);
    xiehuodi1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiehuoAddress1, "field 'xiehuoAddress1' and method 'onClick'");
    target.xiehuoAddress1 = Utils.castView(view, R.id.xiehuoAddress1, "field 'xiehuoAddress1'", TextView.class);
    xiehuoAddress1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnLogin, msg and huowu get no listener here. Any click handling for btnLogin has to be set
    // up by the activity itself.
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", SuperButton.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    target.huowu = Utils.findRequiredViewAsType(source, R.id.huowu, "field 'huowu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chechang, "field 'chechang' and method 'onClick'");
    target.chechang = Utils.castView(view, R.id.chechang, "field 'chechang'", TextView.class);
    chechangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huowuxinxi, "field 'huowuxinxi' and method 'onClick'");
    // Unlike the other clickable views, huowuxinxi is cast to LinearLayout. onClick receives that
    // layout as its argument when it is tapped.
    target.huowuxinxi = Utils.castView(view, R.id.huowuxinxi, "field 'huowuxinxi'", LinearLayout.class);
    huowuxinxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuangxie, "field 'zhuangxie' and method 'onClick'");
    target.zhuangxie = Utils.castView(view, R.id.zhuangxie, "field 'zhuangxie'", TextView.class);
    zhuangxieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the activity's fields first, then removes the listeners. A second call throws because
   * target is null after the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.add1 = null;
    target.root1 = null;
    target.jian1 = null;
    target.root2 = null;
    target.add2 = null;
    target.root3 = null;
    target.jian2 = null;
    target.root4 = null;
    target.zhuanghuodi = null;
    target.zhuanghuoAddress = null;
    target.zhuanghuodi1 = null;
    target.zhuaghuoAddress1 = null;
    target.xiehuodi = null;
    target.xiehuoAddress = null;
    target.xiehuodi1 = null;
    target.xiehuoAddress1 = null;
    target.btnLogin = null;
    target.msg = null;
    target.huowu = null;
    target.chechang = null;
    target.huowuxinxi = null;
    target.zhuangxie = null;

    // Removing the listener cuts the link from the view, through the anonymous listener, to the
    // activity, so a view that outlives the screen no longer keeps the activity alive. Nulling the
    // field then stops this binding from holding the view.
    add1View.setOnClickListener(null);
    add1View = null;
    jian1View.setOnClickListener(null);
    jian1View = null;
    add2View.setOnClickListener(null);
    add2View = null;
    jian2View.setOnClickListener(null);
    jian2View = null;
    zhuanghuodiView.setOnClickListener(null);
    zhuanghuodiView = null;
    zhuanghuoAddressView.setOnClickListener(null);
    zhuanghuoAddressView = null;
    zhuanghuodi1View.setOnClickListener(null);
    zhuanghuodi1View = null;
    zhuaghuoAddress1View.setOnClickListener(null);
    zhuaghuoAddress1View = null;
    xiehuodiView.setOnClickListener(null);
    xiehuodiView = null;
    xiehuoAddressView.setOnClickListener(null);
    xiehuoAddressView = null;
    xiehuodi1View.setOnClickListener(null);
    xiehuodi1View = null;
    xiehuoAddress1View.setOnClickListener(null);
    xiehuoAddress1View = null;
    chechangView.setOnClickListener(null);
    chechangView = null;
    huowuxinxiView.setOnClickListener(null);
    huowuxinxiView = null;
    zhuangxieView.setOnClickListener(null);
    zhuangxieView = null;

    // Cleared last. This is the value the guard at the top of unbind tests.
    this.target = null;
  }
}
