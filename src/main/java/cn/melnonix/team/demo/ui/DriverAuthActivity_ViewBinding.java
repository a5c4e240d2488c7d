/*
 * Wires DriverAuthActivity's annotated views. The constructor finds each view by id in source and
 * casts it into the matching field. For the five clickable views it also sets a debounced listener
 * that forwards to the activity's onClick. It keeps those five views so that unbind can remove
 * their listeners, then it nulls every bound field and the target; a second unbind throws
 * IllegalStateException.
 */
package cn.melnonix.team.demo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import cn.melnonix.happyEscort.R;

import com.allen.library.SuperButton;

public class DriverAuthActivity_ViewBinding<T extends DriverAuthActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * These view fields are held only so unbind can clear their click listeners.
     */
    private View qianmView;
    private View btnSubmitView;

    private View driverBookView;
    private View drivingLicenseView;

    private View jobLicenseView;



    @UiThread
    public DriverAuthActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the field from the
        // description, when the id is absent from source or the view has another type.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
        target.snplMomentAddPhotos = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'snplMomentAddPhotos'", BGASortableNinePhotoLayout.class);

        // The description names both the field and onClick, for the error raised if the view is
        // missing.
        View view = Utils.findRequiredView(source, R.id.qianm, "field 'qianm' and method 'onClick'");
        target.qianm = Utils.castView(view, R.id.qianm, "field 'qianm'", ImageView.class);
        qianmView = view;
        // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
        // runs, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", SuperButton.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", EditText.class);
        view = Utils.findRequiredView(source, R.id.driverBook, "field 'driverBook' and method 'onClick'");
        target.driverBook = Utils.castView(view, R.id.driverBook, "field 'driverBook'", ImageView.class);
        driverBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.drivingLicense, "field 'drivingLicense' and method 'onClick'");
        target.drivingLicense = Utils.castView(view, R.id.drivingLicense, "field 'drivingLicense'", ImageView.class);
        drivingLicenseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.jobLicense, "field 'jobLicense' and method 'onClick'");
        target.jobLicense = Utils.castView(view, R.id.jobLicense, "field 'jobLicense'", ImageView.class);
        jobLicenseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.snplMomentAddPhotos1 = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos1, "field 'snplMomentAddPhotos1'", BGASortableNinePhotoLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvName = null;
        target.snplMomentAddPhotos = null;
        target.qianm = null;
        target.btnSubmit = null;
        target.tvCard = null;
        target.driverBook = null;
        target.drivingLicense = null;
        target.jobLicense = null;

        target.snplMomentAddPhotos1 = null;
        // Listeners are cleared before the views are dropped, so the views stop calling into the
        // unbound activity.
        qianmView.setOnClickListener(null);
        qianmView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        driverBookView.setOnClickListener(null);
        driverBookView = null;
        drivingLicenseView.setOnClickListener(null);
        drivingLicenseView = null;
        jobLicenseView.setOnClickListener(null);
        jobLicenseView = null;
        this.target = null;
    }
}
