/*
 * Attaches the views of a CarPicActivity layout to the activity's fields and sends clicks from
 * some of them to the activity's onViewClicked method, using Butter Knife's internal helpers. The
 * constructor looks up each view by id inside the source view and casts it to the field's type
 * before assigning it to the target. For each of the 21 clickable views it also keeps a reference
 * in this object and sets a debouncing click listener on it. It binds 19 more image views without
 * listeners. unbind reverses all of this and can run only once per binding.
 */
package cn.melnonix.team.demo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import cn.melnonix.happyEscort.R;

import com.allen.library.SuperButton;

/**
 * The type parameter lets the same binding serve CarPicActivity or a subclass of it. The fields it
 * writes must be visible from this package, so the activity cannot declare them private. Each
 * binding belongs to one target, and only unbind releases it.
 */
public class CarPicActivity_ViewBinding<T extends CarPicActivity> implements Unbinder {
    /**
     * This is the activity whose fields are filled. It stays non-null from construction until
     * unbind, and unbind uses a null value to tell that the bindings are already cleared.
     */
    protected T target;

    /**
     * Every view that gets a click listener is kept in one of these 21 fields, because unbind has
     * to remove the listener from the same object. Clearing the target's field alone would leave
     * the listener attached. The views bound without listeners have no matching field here.
     */
    private View leftFrontClickView;
    private View straightAheadClickView;
    private View rightFrontClickView;
    private View sideClickView;
    private View rightRearClickView;
    private View leftRearClickView;
    private View mileageClickView;
    private View interiorClickView;
    private View consoleClickView;
    private View waterTankClickView;
    private View tyreaClickView;
    private View tyrebClickView;
    private View tyrecClickView;
    private View tyredClickView;
    private View gearClickView;
    private View engineClickView;
    private View rearAxleClickView;
    private View leafSpringClickView;
    private View bigFrameClickView;
    private View momentAddPhotosClickView;
    private View stepClickView;

    /**
     * Must run on the main thread, because it sets listeners on live views. source is the root to
     * search, usually the activity's window decor. Any missing id or wrong view type throws, so
     * the activity is never left with a null field after a successful construction.
     */
    @UiThread
    public CarPicActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // This local is reused for every clickable view in turn. Each block reads it right after
        // the lookup, so the order of the steps inside a block matters. Swapping two blocks does
        // not.
        View view;
        // findRequiredView throws IllegalStateException when the id is absent from source. The
        // description string is placed in that exception's message, so it names both the field and
        // the method that needed the view.
        view = Utils.findRequiredView(source, R.id.iv_leftFront, "field 'ivLeftFront' and method 'onViewClicked'");
        // castView checks the view against ImageView.class and throws IllegalStateException naming
        // the field on a mismatch. Putting, say, a TextView under iv_leftFront in the layout fails
        // here and not later during a click.
        target.ivLeftFront = Utils.castView(view, R.id.iv_leftFront, "field 'ivLeftFront'", ImageView.class);
        // The reference is kept before the listener is attached. unbind can then find it even
        // though the target's field is nulled first.
        leftFrontClickView = view;
        // In Butter Knife, DebouncingOnClickListener shares one enabled flag across every
        // instance. After a click it ignores all clicks until the main thread re-enables it. A
        // quick double tap, or taps on two of these views within that window, therefore reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every clickable view passes itself to the same handler. That handler must tell
                // the views apart by id, for example by comparing against R.id.iv_leftFront.
                target.onViewClicked(clickedView);
            }
        });
        // The same find, cast, keep and listen sequence repeats for each clickable image view
        // below. Only the id, the target field and the kept-view field change from block to block.
        view = Utils.findRequiredView(source, R.id.iv_straightAhead, "field 'ivStraightAhead' and method 'onViewClicked'");
        target.ivStraightAhead = Utils.castView(view, R.id.iv_straightAhead, "field 'ivStraightAhead'", ImageView.class);
        straightAheadClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_rightFront, "field 'ivRightFront' and method 'onViewClicked'");
        target.ivRightFront = Utils.castView(view, R.id.iv_rightFront, "field 'ivRightFront'", ImageView.class);
        rightFrontClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_side, "field 'ivSide' and method 'onViewClicked'");
        target.ivSide = Utils.castView(view, R.id.iv_side, "field 'ivSide'", ImageView.class);
        sideClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_rightRear, "field 'ivRightRear' and method 'onViewClicked'");
        target.ivRightRear = Utils.castView(view, R.id.iv_rightRear, "field 'ivRightRear'", ImageView.class);
        rightRearClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_leftRear, "field 'ivLeftRear' and method 'onViewClicked'");
        target.ivLeftRear = Utils.castView(view, R.id.iv_leftRear, "field 'ivLeftRear'", ImageView.class);
        leftRearClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_mileage, "field 'ivMileage' and method 'onViewClicked'");
        target.ivMileage = Utils.castView(view, R.id.iv_mileage, "field 'ivMileage'", ImageView.class);
        mileageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_interior, "field 'ivInterior' and method 'onViewClicked'");
        target.ivInterior = Utils.castView(view, R.id.iv_interior, "field 'ivInterior'", ImageView.class);
        interiorClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_console, "field 'ivConsole' and method 'onViewClicked'");
        target.ivConsole = Utils.castView(view, R.id.iv_console, "field 'ivConsole'", ImageView.class);
        consoleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_waterTank, "field 'ivWaterTank' and method 'onViewClicked'");
        target.ivWaterTank = Utils.castView(view, R.id.iv_waterTank, "field 'ivWaterTank'", ImageView.class);
        waterTankClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The four views iv_tyrea to iv_tyred are bound the same way as the image views above.
        // Each has its own kept-view field, so unbind can clear them one by one.
        view = Utils.findRequiredView(source, R.id.iv_tyrea, "field 'ivTyrea' and method 'onViewClicked'");
        target.ivTyrea = Utils.castView(view, R.id.iv_tyrea, "field 'ivTyrea'", ImageView.class);
        tyreaClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tyreb, "field 'ivTyreb' and method 'onViewClicked'");
        target.ivTyreb = Utils.castView(view, R.id.iv_tyreb, "field 'ivTyreb'", ImageView.class);
        tyrebClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tyrec, "field 'ivTyrec' and method 'onViewClicked'");
        target.ivTyrec = Utils.castView(view, R.id.iv_tyrec, "field 'ivTyrec'", ImageView.class);
        tyrecClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tyred, "field 'ivTyred' and method 'onViewClicked'");
        target.ivTyred = Utils.castView(view, R.id.iv_tyred, "field 'ivTyred'", ImageView.class);
        tyredClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_gear, "field 'ivGear' and method 'onViewClicked'");
        target.ivGear = Utils.castView(view, R.id.iv_gear, "field 'ivGear'", ImageView.class);
        gearClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_engine, "field 'ivEngine' and method 'onViewClicked'");
        target.ivEngine = Utils.castView(view, R.id.iv_engine, "field 'ivEngine'", ImageView.class);
        engineClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_rearAxle, "field 'ivRearAxle' and method 'onViewClicked'");
        target.ivRearAxle = Utils.castView(view, R.id.iv_rearAxle, "field 'ivRearAxle'", ImageView.class);
        rearAxleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_leafSpring, "field 'ivLeafSpring' and method 'onViewClicked'");
        target.ivLeafSpring = Utils.castView(view, R.id.iv_leafSpring, "field 'ivLeafSpring'", ImageView.class);
        leafSpringClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bigFrame, "field 'ivBigFrame' and method 'onViewClicked'");
        target.ivBigFrame = Utils.castView(view, R.id.iv_bigFrame, "field 'ivBigFrame'", ImageView.class);
        bigFrameClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // This view is cast to BGASortableNinePhotoLayout and not to ImageView. Its click still
        // goes through the shared onViewClicked, so any handling of the photo grid itself happens
        // separately from this binding.
        view = Utils.findRequiredView(source, R.id.snpl_moment_add_photos, "field 'snplMomentAddPhotos' and method 'onViewClicked'");
        target.snplMomentAddPhotos = Utils.castView(view, R.id.snpl_moment_add_photos, "field 'snplMomentAddPhotos'", BGASortableNinePhotoLayout.class);
        momentAddPhotosClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The step button is cast to SuperButton. Like the image views, its click goes to
        // onViewClicked with the button as the argument.
        view = Utils.findRequiredView(source, R.id.btn_step, "field 'btnStep' and method 'onViewClicked'");
        target.btnStep = Utils.castView(view, R.id.btn_step, "field 'btnStep'", SuperButton.class);
        stepClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one call and throws in the
        // same way as the two-step form. These 19 ImageViews get no listener and no kept
        // reference, so unbind only has to null their target fields.
        target.xzq = Utils.findRequiredViewAsType(source, R.id.xzq, "field 'xzq'", ImageView.class);
        target.xzhengqian = Utils.findRequiredViewAsType(source, R.id.xzhengqian, "field 'xzhengqian'", ImageView.class);
        target.xyq = Utils.findRequiredViewAsType(source, R.id.xyq, "field 'xyq'", ImageView.class);
        target.xcm = Utils.findRequiredViewAsType(source, R.id.xcm, "field 'xcm'", ImageView.class);
        target.xyh = Utils.findRequiredViewAsType(source, R.id.xyh, "field 'xyh'", ImageView.class);
        target.xzh = Utils.findRequiredViewAsType(source, R.id.xzh, "field 'xzh'", ImageView.class);
        target.xyblc = Utils.findRequiredViewAsType(source, R.id.xyblc, "field 'xyblc'", ImageView.class);
        target.xns = Utils.findRequiredViewAsType(source, R.id.xns, "field 'xns'", ImageView.class);
        target.xzkt = Utils.findRequiredViewAsType(source, R.id.xzkt, "field 'xzkt'", ImageView.class);
        target.xsx = Utils.findRequiredViewAsType(source, R.id.xsx, "field 'xsx'", ImageView.class);
        target.xlta = Utils.findRequiredViewAsType(source, R.id.xlta, "field 'xlta'", ImageView.class);
        target.xltb = Utils.findRequiredViewAsType(source, R.id.xltb, "field 'xltb'", ImageView.class);
        target.xltc = Utils.findRequiredViewAsType(source, R.id.xltc, "field 'xltc'", ImageView.class);
        target.xltd = Utils.findRequiredViewAsType(source, R.id.xltd, "field 'xltd'", ImageView.class);
        target.xdw = Utils.findRequiredViewAsType(source, R.id.xdw, "field 'xdw'", ImageView.class);
        target.xfdj = Utils.findRequiredViewAsType(source, R.id.xfdj, "field 'xfdj'", ImageView.class);
        target.xhq = Utils.findRequiredViewAsType(source, R.id.xhq, "field 'xhq'", ImageView.class);
        target.xgbth = Utils.findRequiredViewAsType(source, R.id.xgbth, "field 'xgbth'", ImageView.class);
        target.xdj = Utils.findRequiredViewAsType(source, R.id.xdj, "field 'xdj'", ImageView.class);
    }

    /**
     * CallSuper requires a subclass that overrides this to call it, or the target and listeners
     * stay bound. Call it once, usually when the activity is destroyed.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Reading the field into a local allows the null check and the clearing below to work on
        // one value. The field itself is reset to null only at the very end.
        T target = this.target;
        // A second call sees the null left by the final step and throws. Each constructor call is
        // matched by at most one successful unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field written by the constructor is set to null on the activity, so the activity
        // stops holding on to the view tree. Any code in the activity that reads these fields
        // afterwards sees null.
        target.ivLeftFront = null;
        target.ivStraightAhead = null;
        target.ivRightFront = null;
        target.ivSide = null;
        target.ivRightRear = null;
        target.ivLeftRear = null;
        target.ivMileage = null;
        target.ivInterior = null;
        target.ivConsole = null;
        target.ivWaterTank = null;
        target.ivTyrea = null;
        target.ivTyreb = null;
        target.ivTyrec = null;
        target.ivTyred = null;
        target.ivGear = null;
        target.ivEngine = null;
        target.ivRearAxle = null;
        target.ivLeafSpring = null;
        target.ivBigFrame = null;
        // The photo layout and the step button are cleared in the same pass, even though their
        // types differ from the image views.
        target.snplMomentAddPhotos = null;
        target.btnStep = null;
        // These 19 fields never had listeners, so nulling them is the only cleanup they need.
        target.xzq = null;
        target.xzhengqian = null;
        target.xyq = null;
        target.xcm = null;
        target.xyh = null;
        target.xzh = null;
        target.xyblc = null;
        target.xns = null;
        target.xzkt = null;
        target.xsx = null;
        target.xlta = null;
        target.xltb = null;
        target.xltc = null;
        target.xltd = null;
        target.xdw = null;
        target.xfdj = null;
        target.xhq = null;
        target.xgbth = null;
        target.xdj = null;

        // For each kept view, the listener is removed first and the reference dropped after. Doing
        // it the other way round would throw a NullPointerException. Removing the listener also
        // stops the anonymous listener, which captured target, from keeping the activity reachable
        // through the view.
        leftFrontClickView.setOnClickListener(null);
        leftFrontClickView = null;
        straightAheadClickView.setOnClickListener(null);
        straightAheadClickView = null;
        rightFrontClickView.setOnClickListener(null);
        rightFrontClickView = null;
        sideClickView.setOnClickListener(null);
        sideClickView = null;
        rightRearClickView.setOnClickListener(null);
        rightRearClickView = null;
        leftRearClickView.setOnClickListener(null);
        leftRearClickView = null;
        mileageClickView.setOnClickListener(null);
        mileageClickView = null;
        interiorClickView.setOnClickListener(null);
        interiorClickView = null;
        consoleClickView.setOnClickListener(null);
        consoleClickView = null;
        waterTankClickView.setOnClickListener(null);
        waterTankClickView = null;
        tyreaClickView.setOnClickListener(null);
        tyreaClickView = null;
        tyrebClickView.setOnClickListener(null);
        tyrebClickView = null;
        tyrecClickView.setOnClickListener(null);
        tyrecClickView = null;
        tyredClickView.setOnClickListener(null);
        tyredClickView = null;
        gearClickView.setOnClickListener(null);
        gearClickView = null;
        engineClickView.setOnClickListener(null);
        engineClickView = null;
        rearAxleClickView.setOnClickListener(null);
        rearAxleClickView = null;
        leafSpringClickView.setOnClickListener(null);
        leafSpringClickView = null;
        bigFrameClickView.setOnClickListener(null);
        bigFrameClickView = null;
        momentAddPhotosClickView.setOnClickListener(null);
        momentAddPhotosClickView = null;
        // The step button is the last of the 21 kept views. Any clickable view added to the
        // constructor needs a matching pair of lines here.
        stepClickView.setOnClickListener(null);
        stepClickView = null;

        // Clearing the field last is what makes a repeated unbind fail at the check above. It also
        // lets this binding object release the activity.
        this.target = null;
    }
}
