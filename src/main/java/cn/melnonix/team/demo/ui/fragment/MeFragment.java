/*
 * Shows the signed-in user's profile, membership and verification status, and opens the screens
 * behind its menu entries. Profile data is requested from the presenter when the page becomes
 * visible with a stored token, or when a sticky "getMe" bus event arrives. The reply comes back
 * through resultData as type 0, which fills the views and saves the auth type to shared
 * preferences.
 */
package cn.melnonix.team.demo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.router.Router;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.RegisterUser;
import cn.melnonix.team.demo.present.PBaseFragment;
import cn.melnonix.team.demo.ui.AuthActivity;
import cn.melnonix.team.demo.ui.CustomerServiceActivity;
import cn.melnonix.team.demo.ui.EvaluateActivity;
import cn.melnonix.team.demo.ui.MyReleaseActivity;
import cn.melnonix.team.demo.ui.OpenMemberActivity;
import cn.melnonix.team.demo.ui.PolicyActivity;
import cn.melnonix.team.demo.ui.RecordsActivity;
import cn.melnonix.team.demo.ui.RoutePlanningActivity;
import cn.melnonix.team.demo.ui.SettingActivity;

import com.blankj.rxbus.RxBus;

public class MeFragment extends BaseLazyFragment<PBaseFragment> {

    @BindView(R.id.open)
    TextView open;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.auth_user)
    TextView authUser;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.auth)
    LinearLayout auth;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_dueDate)
    TextView tvDueDate;
    @BindView(R.id.total_count)
    TextView totalCount;
    @BindView(R.id.send_count)
    TextView sendCount;
    @BindView(R.id.m_tip)
    TextView mTip;
    @BindView(R.id.kaitong)
    LinearLayout kaitong;
    @BindView(R.id.setting)
    ImageView setting;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void notifyClearUI() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void getNetData() {

    }

    @Override
    public PBaseFragment newP() {
        return new PBaseFragment();
    }

    @Override
    public void initView() {
        // The subscription is sticky, so a "getMe" posted before this view subscribed is still
        // delivered, and the profile reloads without waiting for a visibility change.
        RxBus.getDefault().subscribeSticky(this,new RxBus.Callback<String>() {
            @Override
            public void onEvent(String str) {
                if(str.equals("getMe")){
                    getP().getPersonalData();
                }
            }
        });
    }

    @Override
    public void resultData(int type, int flag, Object object) {
        // Only type 0 is handled; other reply types and a null user change nothing.
        if (type == 0) {
            RegisterUser user = (RegisterUser) object;
            if (user != null) {
                // member 0 marks a non-member: only the offer text is set and the open button
                // stays. Any other value fills the member title, due date, daily quota and today's
                // remaining count, and hides the open button.
                if (user.member == 0) {
                    totalCount.setText("开通年会员享受每日" + user.totalCount + "次发布次数");
                } else {
                    mTip.setText("尊敬的" + user.feeName);
                    tvDueDate.setText(user.dueDate + "到期");
                    totalCount.setText("已享受会员每日" + user.totalCount + "次发布次数");
                    sendCount.setText("今日剩余次数" + user.sendCount + "次");
                    open.setVisibility(View.GONE);
                }
                // authType "0", "1" and "2" set the status label, and the last two also hide the
                // auth prompt and show the name; any other value leaves these views as they were.
                if (user.authType.equals("0")) {
                    tvStatus.setText("未认证");
                } else if (user.authType.equals("1")) {
                    tvStatus.setText("个人认证");
                    authUser.setVisibility(View.GONE);
                    name.setText(user.name);
                } else if (user.authType.equals("2")) {
                    tvStatus.setText("企业认证");
                    authUser.setVisibility(View.GONE);
                    name.setText(user.name);
                }
                // Stores the auth type under "authType" in shared preferences, whatever its value.
                SharedPref.getInstance(getActivity()).putString("authType", user.authType);

                ILoader loader = ILFactory.getLoader();
                // Loads the avatar clipped to a circle, with ms_icon given for both image options
                // of the load.
                loader.loadCircle(user.pic, head, new ILoader.Options(R.mipmap.ms_icon, R.mipmap.ms_icon));
                tvPhone.setText(user.phone);
            }
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // An empty or missing token skips the request, so the views keep whatever they showed
            // before.
            if (!TextUtils.isEmpty(SharedPref.getInstance(getContext()).getString("token", ""))) {
                getP().getPersonalData();
            }
        }
    }

    @OnClick({R.id.setting,R.id.open, R.id.auth,R.id.fabu,R.id.records,R.id.ht,R.id.kfzx,R.id.pjmanager,R.id.routePlan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.open:
                Router.newIntent(getActivity()).to(OpenMemberActivity.class).launch();
                break;
            case R.id.records:
                Router.newIntent(getActivity()).to(RecordsActivity.class).launch();
                break;
            case R.id.auth:
                Router.newIntent(getActivity()).to(AuthActivity.class).launch();
                break;
            case R.id.ht:
                Router.newIntent(getActivity()).to(PolicyActivity.class)
                        .putString("title","电子合同").launch();
                break;
            case R.id.kfzx:
                Router.newIntent(getActivity()).to(CustomerServiceActivity.class).launch();
                break;
            case R.id.setting:
                Router.newIntent(getActivity()).to(SettingActivity.class).launch();
                break;
            case R.id.fabu:
                Router.newIntent(getActivity()).to(MyReleaseActivity.class).launch();
                break;
            case R.id.pjmanager:
                Router.newIntent(getActivity()).to(EvaluateActivity.class).launch();
                break;
            case R.id.routePlan:
                Router.newIntent(getActivity()).to(RoutePlanningActivity.class).launch();
                break;
        }

    }

}
