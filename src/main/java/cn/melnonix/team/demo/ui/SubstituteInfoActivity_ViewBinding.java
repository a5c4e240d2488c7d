/*
 * Binds the views of a SubstituteInfoActivity layout to the activity's fields and sends clicks on
 * four of them to its onViewClicked method, then undoes all of this in unbind. The constructor
 * looks up each view under the given root and assigns it to the target. It also keeps the four
 * clickable views in its own fields so unbind can later detach their listeners. unbind works once
 * per instance; a second call throws.
 */
package cn.melnonix.team.demo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import cn.droidlover.xdroidmvp.R;

import com.allen.library.SuperButton;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SubstituteInfoActivity_ViewBinding<T extends SubstituteInfoActivity> implements Unbinder {
    protected T target;
    /**
     * Clickable views kept only so unbind can remove their listeners; each is set in the
     * constructor and cleared in unbind.
     */
    private View tvCityView,btnStepView,tvDrivingView,snplMomentAddPhotosView;

    @UiThread
    public SubstituteInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field from its description string, when the view
        // is absent or has another type, so a layout that drops or retypes a view fails here at
        // bind time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", EditText.class);
        target.tvMark = Utils.findRequiredViewAsType(source, cn.melnonix.happyEscort.R.id.tv_mark, "field 'tvMark'", EditText.class);
        // A view that is both a field and a click source is fetched once as a plain View, cast for
        // the field, and also kept for unbind.
        View view = Utils.findRequiredView(source, cn.melnonix.happyEscort.R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
        target.tvCity = Utils.castView(view, cn.melnonix.happyEscort.R.id.tv_city, "field 'tvCity'", TextView.class);
        tvCityView=view;
        // All four listeners forward to the same onViewClicked, which must tell the sources apart
        // by the view passed in; ButterKnife's debouncing base class ignores a click that arrives
        // while an earlier one is still being dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvType = Utils.findRequiredViewAsType(source, cn.melnonix.happyEscort.R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvTel = Utils.findRequiredViewAsType(source, cn.melnonix.happyEscort.R.id.tv_tel, "field 'tvTel'", EditText.class);
        view = Utils.findRequiredView(source, cn.melnonix.happyEscort.R.id.btn_step, "field 'btnStep' and method 'onViewClicked'");
        target.btnStep = Utils.castView(view, cn.melnonix.happyEscort.R.id.btn_step, "field 'btnStep'", SuperButton.class);
        btnStepView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mFlowLayout = Utils.findRequiredViewAsType(source, cn.melnonix.happyEscort.R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, cn.melnonix.happyEscort.R.id.tv_driving, "field 'tvDriving' and method 'onViewClicked'");
        target.tvDriving = Utils.castView(view, cn.melnonix.happyEscort.R.id.tv_driving, "field 'tvDriving'", TextView.class);
        tvDrivingView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, cn.melnonix.happyEscort.R.id.snpl_moment_add_photos, "field 'snplMomentAddPhotos' and method 'onViewClicked'");
        target.snplMomentAddPhotos = Utils.castView(view, cn.melnonix.happyEscort.R.id.snpl_moment_add_photos, "field 'snplMomentAddPhotos'", BGASortableNinePhotoLayout.class);
        snplMomentAddPhotosView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // this.target becomes null only at the end of a completed call, so a second unbind stops
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvTitle = null;
        target.tvMark = null;
        target.tvCity = null;
        target.tvType = null;
        target.tvTel = null;
        target.btnStep = null;
        target.mFlowLayout = null;
        target.tvDriving = null;
        target.snplMomentAddPhotos = null;

        // Removing each listener drops the anonymous class that holds the target, so these views
        // no longer keep the activity reachable.
        tvCityView.setOnClickListener(null);
        tvCityView=null;
        btnStepView.setOnClickListener(null);
        btnStepView=null;
        tvDrivingView.setOnClickListener(null);
        tvDrivingView=null;
        snplMomentAddPhotosView.setOnClickListener(null);
        snplMomentAddPhotosView=null;
        this.target = null;
    }
}
