package cn.melnonix.team.demo.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class DeliverGoodsFragment extends BaseLazyFragment<PBaseFragment> {
   
    private String[] mTitles_2 = {"发货中", "发货历史", "二手车", "招聘/代驾", "互帮互助"};
    private ArrayList<Fragment> mFragments2 = new ArrayList<>();
    @BindView(R.id.tl_4)
    SegmentTabLayout tabLayout_4;
    @BindView(R.id.fl_change)
    FrameLayout flChange;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.mes)
    LinearLayout mes;
    private Badge badge;
    @BindView(R.id.mesImg)
    ImageView mesImg;
    private Animation animation;

    @Override
    public void initData(Bundle savedInstanceState) {
        getP().getMessageCount();

    }

    @Override
    public PBaseFragment newP() {
        return new PBaseFragment();
    }

    @Override
    public void initView() {



        mFragments2.add(HomeFragment.newInstance("发货中"));
        mFragments2.add(HomeFragment.newInstance("发货历史"));
        mFragments2.add(ReleaseUsedCarsFragment.newInstance());
        mFragments2.add(ReleaseInfoFragment.newInstance());
        mFragments2.add(MyReleaseFragment.newInstance());
        tabLayout_4.setTabData(mTitles_2, getActivity(), R.id.fl_change, mFragments2);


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
    public void notifyClearUI() {

    }

    @Override
    public void resultData(int tag, int status, Object object) {
        switch (tag){
            case 0:
                Integer messageCount= (Integer) object;
                if (messageCount !=null &&messageCount>0){
                    badge= new QBadgeView(context).bindTarget(mes)
                            .setBadgeNumber(messageCount)
                            .setBadgeGravity(Gravity.END | Gravity.TOP);
                    animation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                    animation.setFillAfter(true);
                    mesImg.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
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
    @OnClick(R.id.mes)
    public void onViewClicked() {
        Router.newIntent(getActivity())
                .to(MessageActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_deliver_goods;
    }

    @Override
    public void getNetData() {

    }
}
