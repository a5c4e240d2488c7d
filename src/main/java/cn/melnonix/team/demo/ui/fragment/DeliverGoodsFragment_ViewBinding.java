package cn.melnonix.team.demo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melnonix.happyEscort.R;

import com.flyco.tablayout.SegmentTabLayout;

public class DeliverGoodsFragment_ViewBinding<T extends DeliverGoodsFragment> implements Unbinder {
    protected T target;

    private View mesView;

    @UiThread
    public DeliverGoodsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tabLayout_4 = Utils.findRequiredViewAsType(source, R.id.tl_4, "field 'tabLayout_4'", SegmentTabLayout.class);
        target.flChange = Utils.findRequiredViewAsType(source, R.id.fl_change, "field 'flChange'", FrameLayout.class);
        target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mes, "field 'mes' and method 'onViewClicked'");
        target.mes = Utils.castView(view, R.id.mes, "field 'mes'", LinearLayout.class);
        mesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked();
            }
        });
        target.mesImg = Utils.findRequiredViewAsType(source, R.id.mesImg, "field 'mesImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabLayout_4 = null;
        target.flChange = null;
        target.send = null;
        target.mes = null;
        target.mesImg = null;

        mesView.setOnClickListener(null);
        mesView = null;

        this.target = null;
    }
}
