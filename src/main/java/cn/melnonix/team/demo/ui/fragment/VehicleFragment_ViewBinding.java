/*
 * Binds VehicleFragment's tab bar, frame, message entry and message icon to the fragment's fields,
 * and sends clicks on the message entry to onViewClicked(). Only mes gets a listener, so it alone
 * is kept in a private field for unbind to detach.
 */
package cn.melnonix.team.demo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melnonix.happyEscort.R;

import com.flyco.tablayout.SegmentTabLayout;

public class VehicleFragment_ViewBinding<T extends VehicleFragment> implements Unbinder {
    protected T target;

    private View mesClickView;

    @UiThread
    public VehicleFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if tl_4 is missing or is not a SegmentTabLayout, so a
        // layout mismatch fails at bind time instead of leaving a null or wrongly typed field.
        target.tabLayout_4 = Utils.findRequiredViewAsType(source, R.id.tl_4, "field 'tabLayout_4'", SegmentTabLayout.class);
        target.flChange = Utils.findRequiredViewAsType(source, R.id.fl_change, "field 'flChange'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.mes, "field 'mes' and method 'onViewClicked'");
        target.mes = Utils.castView(view, R.id.mes, "field 'mes'", LinearLayout.class);
        mesClickView = view;
        // The debounced listener drops a second click that arrives before the first has been
        // dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.mesImg = Utils.findRequiredViewAsType(source, R.id.mesImg, "field 'mesImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabLayout_4 = null;
        target.flChange = null;
        target.mes = null;
        target.mesImg = null;

        mesClickView.setOnClickListener(null);
        mesClickView = null;

        this.target = null;
    }
}
