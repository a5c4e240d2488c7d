/*
 * Every screen is its own IView: replies reach the subclass's resultData, errors show as a short
 * toast unless overridden, and the loading popup is closed on each reply and on destroy. The
 * presenter, VDelegate and RxPermissions are made on first use and kept for the activity's life.
 */
package cn.melnonix.team.demo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.kit.VDelegate;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.melnonix.team.demo.present.BasePresent;
import cn.melnonix.team.demo.present.IView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the screens: a title bar over the layout of getLayoutId(), a loading bar shown until
 * hideLoading(), the views bound, then initView() and initData(); the presenter from newP().
 */
public abstract class BaseActivity<P> extends FragmentActivity implements IView {
    protected Activity context;
    protected CommonTitleBar titlebar;
    private ProgressBar loading;
    private P p;
    private VDelegate vDelegate;
    private RxPermissions rxPermissions;
    private BasePopupView loadingPopup;
    /**
     * Emits true once in onDestroy; being a BehaviorSubject it replays that value, so a stream
     * bound with bindToLifecycle after destroy ends at once.
     */
    private final BehaviorSubject<Boolean> destroyed = BehaviorSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titlebar = new CommonTitleBar(this);
        // Only the left text action finishes the screen; every other title bar action is ignored
        // here.
        titlebar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_TEXT) {
                finish();
            }
        });
        root.addView(titlebar);
        // An indeterminate bar, shown on every screen until the subclass calls hideLoading.
        loading = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        loading.setIndeterminate(true);
        root.addView(loading);
        FrameLayout content = new FrameLayout(this);
        getLayoutInflater().inflate(getLayoutId(), content);
        // Height 0 with weight 1 gives the content all the space left below the title bar and the
        // loading bar.
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // Binds after setContentView, so the views exist, and before initView, which uses the
        // bound fields.
        ButterKnife.bind(this);
        initView();
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Signals first, so bound streams stop before the popup goes and the activity is torn
        // down.
        destroyed.onNext(true);
        hideloadingPopup();
        super.onDestroy();
    }

    public abstract int getLayoutId();

    public abstract P newP();

    public abstract void initView();

    public abstract void initData(Bundle savedInstanceState);

    public void getNetData() {
    }

    public void notifyClearUI() {
    }

    public void resultError(int requestCode, NetError error) {
        getvDelegate().toastShort(error.getMessage());
    }

    public P getP() {
        if (p == null) {
            p = newP();
            // Only a BasePresent gets attached, and request callbacks rely on this link, so a
            // presenter must come from getP, not from newP directly.
            if (p instanceof BasePresent) {
                ((BasePresent) p).attachV(this);
            }
        }
        return p;
    }

    public VDelegate getvDelegate() {
        if (vDelegate == null) {
            vDelegate = new VDelegate(this);
        }
        return vDelegate;
    }

    public RxPermissions getRxPermissions() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        return rxPermissions;
    }

    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bindUntilEvent(destroyed, true);
    }

    public CommonTitleBar getToolbar() {
        return titlebar;
    }

    public void setTitlebarText(String text) {
        titlebar.getCenterTextView().setText(text);
    }

    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    public void showloadingPopup(String msg) {
        // Closes any popup still open first, so at most one is referenced and each one gets
        // dismissed.
        hideloadingPopup();
        loadingPopup = new XPopup.Builder(this).asLoading(msg).show();
    }

    public void hideloadingPopup() {
        // Does nothing when no popup is shown, so request replies and onDestroy may all call it.
        if (loadingPopup != null) {
            loadingPopup.dismiss();
            loadingPopup = null;
        }
    }
}
