/*
 * Binds the views of a TopChargeActivity layout to its fields and sends clicks on wx, zfb and the
 * submit button to its single onClick method, which tells them apart by view id. The constructor
 * assigns every field and keeps the three clickable views in its own fields. unbind clears the
 * activity's fields, detaches those listeners, forgets the target, and throws if it is called
 * again.
 */
package cn.melnonix.team.demo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melnonix.happyEscort.R;

import com.allen.library.SuperButton;

public class TopChargeActivity_ViewBinding<T extends TopChargeActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can detach listeners from exactly the views that received them.
     */
    private View wxView,zfbView,btnSubmitView;

    @UiThread
    public TopChargeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", TextView.class);
        // Each lookup throws, naming the field from its description string, when a view is missing
        // or has another type, so every bound view must exist in the layout with the stated class.
        target.recyclerView = Utils.findRequiredViewAsType(source, cn.droidlover.xdroidmvp.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.root2 = Utils.findRequiredViewAsType(source, R.id.root2, "field 'root2'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.wx, "field 'wx' and method 'onClick'");
        target.wx = Utils.castView(view, R.id.wx, "field 'wx'", TextView.class);
        wxView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.zfb, "field 'zfb' and method 'onClick'");
        target.zfb = Utils.castView(view, R.id.zfb, "field 'zfb'", TextView.class);
        zfbView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", SuperButton.class);
        btnSubmitView=view;
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier click on
        // any bound view is still being dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // this.target becomes null only at the end, so a second unbind fails here instead of
        // calling setOnClickListener on views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.root = null;
        target.recyclerView = null;
        target.root2 = null;
        target.wx = null;
        target.zfb = null;
        target.btnSubmit = null;

        wxView.setOnClickListener(null);
        wxView=null;
        zfbView.setOnClickListener(null);
        zfbView=null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView=null;
        this.target = null;
    }
}
