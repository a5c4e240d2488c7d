/*
 * Shows a five-tab segment bar that swaps child fragments inside a frame, plus a message entry
 * with an unread badge. initData asks the presenter for the unread message count. resultData with
 * type 0 receives that count and, when it is positive, shows a badge and a looping shake on the
 * icon. A "message" string on the RxBus hides the badge and stops the shake, and tapping the entry
 * opens the message screen.
 */
package cn.melnonix.team.demo.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.present.PBaseFragment;
import cn.melnonix.team.demo.ui.MessageActivity;

import com.blankj.rxbus.RxBus;
import com.flyco.tablayout.SegmentTabLayout;

import java.util.ArrayList;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class VehicleFragment extends BaseLazyFragment<PBaseFragment> {
    @BindView(R.id.tl_4)
    SegmentTabLayout tabLayout_4;
    @BindView(R.id.fl_change)
    FrameLayout flChange;
    SegmentTabLayout tabLayout_2;
    @BindView(R.id.mes)
    LinearLayout mes;
    private Badge badge;
    private String[] mTitles_2 = {"订单", "发车中","历史发车","二手车","求购/招聘"};
    private ArrayList<Fragment> mFragments2 = new ArrayList<>();
    @BindView(R.id.mesImg)
    ImageView mesImg;
    private Animation animation;

    /**
     * The arguments bundle is empty, but setting it means getArguments() returns a bundle rather
     * than null.
     */
    public static VehicleFragment newInstance() {
        Bundle args = new Bundle();

        VehicleFragment fragment = new VehicleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle bundle) {
        getP().getMessageCount();
    }

    @Override
    public PBaseFragment newP() {
        return new  PBaseFragment();
    }

    @Override
    public void initView() {
        mFragments2.add(OrderFragment.newInstance(""));
        mFragments2.add(VehicleSendFragment.newInstance(1));
        mFragments2.add(VehicleSendFragment.newInstance(2));
        mFragments2.add(ReleaseUsedCarsFragment.newInstance());
        mFragments2.add(ReleaseInfoFragment.newInstance());
        // The five fragments are matched to the five titles by position and shown inside
        // fl_change, the container also bound to flChange.
        tabLayout_4.setTabData(mTitles_2,getActivity(),R.id.fl_change,mFragments2);
        // Index 1 selects the second tab, so the VehicleSendFragment of type 1 is shown first.
        tabLayout_4.setCurrentTab(1);
        // Being sticky, the subscription also receives the last "message" string posted before it
        // was made.
        RxBus.getDefault().subscribeSticky(this, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                if (s.equals("message")){
                    // badge and animation only exist once unread messages were reported
                    if (badge != null) {
                        badge.hide(true);
                    }
                    if (animation != null) {
                        // cancel ends the shake, whose end listener would start it again
                        animation.setAnimationListener(null);
                        animation.cancel();
                    }
                }
            }
        });

    }

    @Override
    public void resultData(int type, int code, Object obj) {
        switch (type){
            case 0:
                // The presenter delivers the count as an Integer; a null or zero count leaves any
                // existing badge and shake untouched.
                Integer count = (Integer) obj;
                if (count != null&&count.intValue()>0){
                    // Each positive count builds a new badge on mes, showing the number at its top
                    // end.
                    badge = (new QBadgeView(context)).bindTarget(mes).setBadgeNumber(count).setBadgeGravity( Gravity.TOP | Gravity.END);
                    animation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                    // fillAfter keeps the icon at the shake's final frame between runs.
                    animation.setFillAfter(true);
                    mesImg.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Resetting and restarting on every end makes the shake loop until the
                            // "message" event removes this listener and cancels the animation.
                            animation.reset();
                            animation.start();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
                break;
        }
    }

    @Override
    public void getNetData() {

    }

    @OnClick(R.id.mes)
    public void onViewClicked() {
        /**
         *  消息中心
         */
        Router.newIntent(getActivity()).to(MessageActivity.class).launch();
    }

    @Override
    public void notifyClearUI() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vehice;
    }
}
