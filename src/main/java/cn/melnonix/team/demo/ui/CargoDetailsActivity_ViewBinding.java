/*
 * Connects a CargoDetailsActivity to the views under a source view. The constructor looks up each
 * id and stores the view in the matching field on the target. It also routes clicks on the head
 * image and on the two buttons to target.onClick. unbind reverses this by nulling every field and
 * removing the three listeners. It must be called at most once per binding.
 */
package cn.melnonix.team.demo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melnonix.happyEscort.R;

import com.allen.library.SuperButton;

/**
 * T lets the same binding serve subclasses of the activity, since it only writes fields and calls
 * onClick that T inherits.
 */
public class CargoDetailsActivity_ViewBinding<T extends CargoDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * This and the next two fields keep the three clickable views, so unbind can detach their
     * listeners after the target fields are cleared.
     */
    private View view2131296406;

    private View view2131296405;

    private View view2131296559;

    @UiThread
    public CargoDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is absent from source, so a
        // layout missing the view fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'onClick'");
        target.head = Utils.castView(view, R.id.head, "field 'head'", ImageView.class);
        view2131296559 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks before passing the view to
        // doClick, and the activity's switch then tells the three views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType combines the lookup with a cast and throws when the view exists
        // but is not a TextView.
        target.loadingName = Utils.findRequiredViewAsType(source, R.id.loadingName, "field 'loadingName'", TextView.class);
        target.unloadingName = Utils.findRequiredViewAsType(source, R.id.unloadingName, "field 'unloadingName'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
        target.loadingNameV1 = Utils.findRequiredViewAsType(source, R.id.loadingNameV1, "field 'loadingNameV1'", TextView.class);
        target.loadingAddress = Utils.findRequiredViewAsType(source, R.id.loadingAddress, "field 'loadingAddress'", TextView.class);
        target.channelLoadingName = Utils.findRequiredViewAsType(source, R.id.channelLoadingName, "field 'channelLoadingName'", TextView.class);
        target.channelLoadingAddress = Utils.findRequiredViewAsType(source, R.id.channelLoadingAddress, "field 'channelLoadingAddress'", TextView.class);
        target.channelUnloadingName = Utils.findRequiredViewAsType(source, R.id.channelUnloadingName, "field 'channelUnloadingName'", TextView.class);
        target.channelUnloadingAddress = Utils.findRequiredViewAsType(source, R.id.channelUnloadingAddress, "field 'channelUnloadingAddress'", TextView.class);
        target.unloadingNameV1 = Utils.findRequiredViewAsType(source, R.id.unloadingNameV1, "field 'unloadingNameV1'", TextView.class);
        target.unloadingAddress = Utils.findRequiredViewAsType(source, R.id.unloadingAddress, "field 'unloadingAddress'", TextView.class);
        target.che = Utils.findRequiredViewAsType(source, R.id.che, "field 'che'", TextView.class);
        target.huo = Utils.findRequiredViewAsType(source, R.id.huo, "field 'huo'", TextView.class);
        target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_tel, "field 'btnTel' and method 'onClick'");
        target.btnTel = Utils.castView(view, R.id.btn_tel, "field 'btnTel'", SuperButton.class);
        view2131296406 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", SuperButton.class);
        view2131296405 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.kilometers = Utils.findRequiredViewAsType(source, R.id.kilometers, "field 'kilometers'", TextView.class);
        target.loadingTime = Utils.findRequiredViewAsType(source, R.id.loadingTime, "field 'loadingTime'", TextView.class);
        target.loadingHour = Utils.findRequiredViewAsType(source, R.id.loadingHour, "field 'loadingHour'", TextView.class);
        target.root1 = Utils.findRequiredViewAsType(source, R.id.root1, "field 'root1'", LinearLayout.class);
        target.root2 = Utils.findRequiredViewAsType(source, R.id.root2, "field 'root2'", LinearLayout.class);
        // The field name and the layout id differ here: menuRv is bound from menuRv1.
        target.menuRv = Utils.findRequiredViewAsType(source, R.id.menuRv1, "field 'menuRv'", RecyclerView.class);
        target.siji = Utils.findRequiredViewAsType(source, R.id.siji, "field 'siji'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind, or one after a failed constructor left target null, throws here instead
        // of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the activity drop its references to the view tree once the
        // binding is released.
        target.head = null;
        target.loadingName = null;
        target.unloadingName = null;
        target.time = null;
        target.freight = null;
        target.loadingNameV1 = null;
        target.loadingAddress = null;
        target.channelLoadingName = null;
        target.channelLoadingAddress = null;
        target.channelUnloadingName = null;
        target.channelUnloadingAddress = null;
        target.unloadingNameV1 = null;
        target.unloadingAddress = null;
        target.che = null;
        target.huo = null;
        target.mark = null;
        target.btnTel = null;
        target.btnSubmit = null;
        target.name = null;
        target.kilometers = null;
        target.loadingTime = null;
        target.loadingHour = null;
        target.root1 = null;
        target.root2 = null;
        target.menuRv = null;
        target.siji = null;

        // Removing the listeners matters because each anonymous listener captures target, which
        // would otherwise stay reachable through the views.
        view2131296406.setOnClickListener(null);
        view2131296406 = null;
        view2131296405.setOnClickListener(null);
        view2131296405 = null;
        view2131296559.setOnClickListener(null);
        view2131296559 = null;

        // Clearing target last is what makes the guard at the top reject any later unbind call.
        this.target = null;
    }
}
