/*
 * Builds each fragment's view as a vertical column: an indeterminate progress bar above the
 * subclass layout. Once the view exists it binds ButterKnife, then runs initView() before
 * initData(). The presenter, view delegate and permission helper are each created on first use and
 * kept for the fragment's life. onDestroyView() dismisses any loading popup and releases the
 * bindings, so a recreated view is bound afresh.
 */
package cn.melnonix.team.demo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.kit.VDelegate;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.melnonix.team.demo.present.BasePresent;
import cn.melnonix.team.demo.present.IView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Base of the fragments: the layout of getLayoutId() under a loading bar shown until
 * hideLoading(), the views bound, then initView() and initData(); the presenter from newP().
 */
public abstract class BaseLazyFragment<P> extends Fragment implements IView {
    /**
     * Set in onCreateView from getActivity(), so it is null until the view is first created.
     */
    protected Activity context;
    private ProgressBar loading;
    private Unbinder unbinder;
    private P p;
    private VDelegate vDelegate;
    private RxPermissions rxPermissions;
    private BasePopupView loadingPopup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Horizontal style makes the bar a thin strip above the content rather than a spinner, and
        // indeterminate because no progress is known.
        loading = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        loading.setIndeterminate(true);
        root.addView(loading);
        // Inflated against root for its layout params but not attached, then added with height 0
        // and weight 1 so it fills all the height left under the bar.
        View content = inflater.inflate(getLayoutId(), root, false);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound on the whole root, which contains the inflated layout, and before initView() so
        // bound fields are already set when it runs.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Dismissed before unbinding so a popup from showloadingPopup does not outlive the view.
        hideloadingPopup();
        // Null when the view was never bound or already released, so a repeat call does nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    public abstract int getLayoutId();

    public abstract P newP();

    public abstract void initView();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void getNetData();

    /**
     * Shows the error's message as a short toast; a subclass overrides this for other handling.
     */
    public void resultError(int code, NetError error) {
        getvDelegate().toastShort(error.getMessage());
    }

    public P getP() {
        // Created on the first call only; a BasePresent is attached to this fragment, while any
        // other type, or null, is returned as it is.
        if (p == null) {
            p = newP();
            if (p instanceof BasePresent) {
                ((BasePresent) p).attachV(this);
            }
        }
        return p;
    }

    public VDelegate getvDelegate() {
        if (vDelegate == null) {
            vDelegate = new VDelegate(getActivity());
        }
        return vDelegate;
    }

    public RxPermissions getRxPermissions() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(getActivity());
        }
        return rxPermissions;
    }

    public void hideLoading() {
        // Needs onCreateView to have run, since loading is created there.
        loading.setVisibility(View.GONE);
    }

    public void showloadingPopup(String msg) {
        // An existing popup is dismissed first, so at most one is tracked at a time.
        hideloadingPopup();
        loadingPopup = new XPopup.Builder(getActivity()).asLoading(msg).show();
    }

    public void hideloadingPopup() {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
            loadingPopup = null;
        }
    }
}
