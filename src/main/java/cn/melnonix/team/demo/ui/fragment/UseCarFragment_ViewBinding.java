/*
 * Wires a UseCarFragment's views to its fields and click handler, and later undoes that wiring.
 * The constructor looks up each required view in the inflated layout and stores it on the target.
 * For each clickable view it also keeps a private reference, so unbind can detach the listener it
 * installed. Clicks on tv_type, tv_brand and tv_city pass the clicked view to onViewClicked(View),
 * while send calls the no-argument onViewClicked(). unbind must run at most once, and only after
 * the constructor.
 */
package cn.melnonix.team.demo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melnonix.happyEscort.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class UseCarFragment_ViewBinding<T extends UseCarFragment> implements Unbinder {
    protected T target;

    private View tvTypeClickView;
    private View tvBrandClickView;
    private View tvCityClickView;
    private View sendClickView;

    @UiThread
    public UseCarFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException carrying this description when the id
        // is missing from the layout, so a layout without tv_type fails here rather than later
        // with a null field.
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
        target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
        tvTypeClickView = view;
        // All three TextView listeners call the same handler with the clicked view, so the target
        // tells them apart by the view's id; the debounced listener drops a second click that
        // arrives before the first has been dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_brand, "field 'tvBrand' and method 'onViewClicked'");
        target.tvBrand = Utils.castView(view, R.id.tv_brand, "field 'tvBrand'", TextView.class);
        tvBrandClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
        target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
        tvCityClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The recycler view gets no listener, so it needs no saved reference for unbind.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.send, "method 'onViewClicked'");
        sendClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvType = null;
        target.tvBrand = null;
        target.tvCity = null;
        target.mRecyclerView = null;

        // Listeners are detached through the saved views rather than through target fields,
        // because send has no field on the target.
        tvTypeClickView.setOnClickListener(null);
        tvTypeClickView = null;
        tvBrandClickView.setOnClickListener(null);
        tvBrandClickView = null;
        tvCityClickView.setOnClickListener(null);
        tvCityClickView = null;
        sendClickView.setOnClickListener(null);
        sendClickView = null;

        this.target = null;
    }
}
