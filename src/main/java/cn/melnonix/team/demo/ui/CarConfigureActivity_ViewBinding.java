/*
 * Connects the views of a CarConfigureActivity layout to that activity's fields and sends their
 * clicks to its onViewClicked handlers. The constructor looks up each view in the given source
 * tree and stores it in the target, cast to the declared type. For clickable views it also
 * installs a debouncing listener and keeps the view in a private field. unbind reverses this: it
 * nulls the target's view fields, removes each listener it set and drops the target, so a second
 * call fails.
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

import cn.melnonix.happyEscort.R;

import com.allen.library.SuperButton;

public class CarConfigureActivity_ViewBinding<T extends CarConfigureActivity> implements Unbinder {
    /**
     * Held so unbind can reach the activity; null means the bindings are already cleared, which
     * unbind checks first.
     */
    protected T target;
    /**
     * Each of these fields keeps one view that received a click listener, only so unbind can later
     * detach it. This includes the two "More" views that have no field on the target.
     */
    private View view2131296404;
    private View view2131297022;
    private View view2131297023;
    private View view2131297028;
    private View view2131297027;
    private View view2131297039;
    private View view2131297085;
    private View view2131297012;
    private View view2131297029;

    @UiThread
    public CarConfigureActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is absent from the source
        // tree, so each id looked up here must exist in the layout the activity uses. castView
        // then checks that the view is of the requested class.
        view = Utils.findRequiredView(source, R.id.btn_step, "field 'btnStep' and method 'onViewClicked'");
        target.btnStep = Utils.castView(view, R.id.btn_step, "field 'btnStep'", SuperButton.class);
        view2131296404 = view;
        // The step button calls the no-argument onViewClicked, while every other clickable view
        // passes itself as v so a single handler can tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // Only stored, with no listener, so it needs no entry among the view fields and unbind
        // only nulls it.
        target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_drivingForm, "field 'tvDrivingForm' and method 'onViewClicked'");
        target.tvDrivingForm = Utils.castView(view, R.id.tv_drivingForm, "field 'tvDrivingForm'", EditText.class);
        view2131297022 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_engine, "field 'tvEngine' and method 'onViewClicked'");
        target.tvEngine = Utils.castView(view, R.id.tv_engine, "field 'tvEngine'", EditText.class);
        view2131297028 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fuelType, "field 'tvFuelType' and method 'onViewClicked'");
        // Bound as TextView rather than EditText, like tvEmission, tvRetarder and tvBrandMore.
        // Changing the widget class in the layout or the field's type requires matching this class
        // argument, or castView fails.
        target.tvFuelType = Utils.castView(view, R.id.tv_fuelType, "field 'tvFuelType'", TextView.class);
        view2131297039 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_emission, "field 'tvEmission' and method 'onViewClicked'");
        target.tvEmission = Utils.castView(view, R.id.tv_emission, "field 'tvEmission'", TextView.class);
        view2131297027 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvGearbox = Utils.findRequiredViewAsType(source, R.id.tv_gearbox, "field 'tvGearbox'", EditText.class);
        target.tvGear = Utils.findRequiredViewAsType(source, R.id.tv_gear, "field 'tvGear'", EditText.class);
        target.tvSpecs = Utils.findRequiredViewAsType(source, R.id.tv_specs, "field 'tvSpecs'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_retarder, "field 'tvRetarder' and method 'onViewClicked'");
        target.tvRetarder = Utils.castView(view, R.id.tv_retarder, "field 'tvRetarder'", TextView.class);
        view2131297085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_brand_more, "field 'tvBrandMore' and method 'onViewClicked'");
        target.tvBrandMore = Utils.castView(view, R.id.tv_brand_more, "field 'tvBrandMore'", TextView.class);
        view2131297012 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound for clicks only, with no field on the target, so this view is reachable only
        // through view2131297023.
        view = Utils.findRequiredView(source, R.id.tv_drivingFormMore, "method 'onViewClicked'");
        view2131297023 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_engineMore, "method 'onViewClicked'");
        view2131297029 = view;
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
        // A local copy is read so the null check and all the clearing below act on the same
        // reference.
        T target = this.target;
        // Calling unbind twice throws here instead of dereferencing the already nulled view fields
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields on the activity lets the views be released even if the activity
        // object itself stays reachable.
        target.btnStep = null;
        target.tvBrand = null;
        target.tvDrivingForm = null;
        target.tvEngine = null;
        target.tvFuelType = null;
        target.tvPower = null;
        target.tvEmission = null;
        target.tvGearbox = null;
        target.tvGear = null;
        target.tvSpecs = null;
        target.tvRetarder = null;
        target.tvBrandMore = null;

        // The anonymous listeners capture target, so removing them stops these views from keeping
        // the activity reachable after unbinding.
        view2131296404.setOnClickListener(null);
        view2131296404 = null;
        view2131297022.setOnClickListener(null);
        view2131297022 = null;
        view2131297028.setOnClickListener(null);
        view2131297028 = null;
        view2131297039.setOnClickListener(null);
        view2131297039 = null;
        view2131297027.setOnClickListener(null);
        view2131297027 = null;
        view2131297085.setOnClickListener(null);
        view2131297085 = null;
        view2131297012.setOnClickListener(null);
        view2131297012 = null;
        view2131297023.setOnClickListener(null);
        view2131297023 = null;
        view2131297029.setOnClickListener(null);
        view2131297029 = null;

        // Cleared last, after all views are released, so that any later unbind call hits the check
        // above.
        this.target = null;
    }
}
