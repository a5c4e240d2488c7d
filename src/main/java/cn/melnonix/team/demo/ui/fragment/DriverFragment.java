package cn.melnonix.team.demo.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;
import cn.jpush.android.api.JPushInterface;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.App;
import cn.melnonix.team.demo.model.Login;
import cn.melnonix.team.demo.model.RegisterUser;
import cn.melnonix.team.demo.present.PBaseFragment;
import cn.melnonix.team.demo.ui.ForgetPassWordActivity;
import cn.melnonix.team.demo.ui.MainActivity;
import cn.melnonix.team.demo.ui.PolicyActivity;
import cn.melnonix.team.demo.ui.RegisterActivity;

import com.allen.library.SuperButton;

import java.util.HashSet;
import java.util.Set;

public class DriverFragment extends
        BaseLazyFragment<PBaseFragment> {
 
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_passWord)
    EditText tvPassWord;
    @BindView(R.id.tv_sendCode)
    TextView tvSendCode;
    @BindView(R.id.btn_login)
    SuperButton btnLogin;
    @BindView(R.id.xianyi)
    TextView xianyi;
    @BindView(R.id.ht)
    TextView ht;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    private MyCountDownTimer myCountDownTimer;

    public static DriverFragment newInstance() {
        Bundle bundle = new Bundle();
        DriverFragment fragment = new DriverFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public PBaseFragment newP() {
        return new PBaseFragment();
    }

    @Override
    public void initView() {

    }
    @Override
    public void notifyClearUI() {

    }

    @Override
    public void resultData(int tag, int status, Object object) {
        switch (tag){
            case 0:
                myCountDownTimer.start();
                getvDelegate().toastShort("发送成功");
                break;
            case 1:
                getvDelegate().toastShort("登录成功");
                Login login= (Login) object;
                Set<String> tags=new HashSet<>();
                tags.add(login.phone);
                JPushInterface.setTags(App.getContext(),0,tags);
                SharedPref.getInstance(getActivity()).putString("token",login.token);
                SharedPref.getInstance(getActivity()).putString("head",login.headIcon);
                SharedPref.getInstance(getActivity()).putString("phone",login.phone);
                SharedPref.getInstance(getActivity()).putString("nickName",login.nickName);
                SharedPref.getInstance(getActivity()).putInt("type",login.type);
                SharedPref.getInstance(getActivity()).putString("authType",login.authType);

                Router.newIntent(getActivity())
                        .to(MainActivity.class)
                        .launch();
                getActivity().finish();
                break;
        }
    }

    @OnClick({R.id.tv_sendCode, R.id.btn_login, R.id.xianyi, R.id.ht,R.id.register,R.id.forgetPassword})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sendCode:
                snedSmsCode();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.xianyi:
                Router.newIntent(getActivity())
                        .to(PolicyActivity.class)
                        .putString("title","用户协议与隐私政策")
                        .launch();
                break;
            case R.id.ht:
                Router.newIntent(getActivity())
                        .to(PolicyActivity.class)
                        .putString("title","电子合同")
                        .launch();
                break;
            case R.id.register:
                Router.newIntent(getActivity())
                        .to(RegisterActivity.class)
                        .launch();
                break;
            case R.id.forgetPassword:
                Router.newIntent(getActivity())
                        .to(ForgetPassWordActivity.class)
                        .launch();
                break;
        }
    }

    private void login() {
        if (!checkbox.isChecked()) {
            getvDelegate().toastShort("请阅读用户协议与隐私政策并勾选");
            return;
        }
        String userName = tvPhone.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            getvDelegate().toastShort("请输入手机号码");
            return;
        }
        String password = tvPassWord.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            getvDelegate().toastShort("请输入密码");
            return;
        }
        RegisterUser login=new RegisterUser();
        login.type=2;
        login.phone=userName;
        login.passWord=password;
        getP().login(login);
    }


    private void snedSmsCode() {
        String userName = tvPhone.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            getvDelegate().toastShort("请输入手机号码");
            return;
        }
        showloadingPopup("正在发送中");
        myCountDownTimer = new MyCountDownTimer(30000, 1000);
        getP().snedSmsCode(userName);
    }


    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvSendCode.setClickable(false);
            tvSendCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }

        @Override
        public void onFinish() {
            tvSendCode.setText("重新获取");
            tvSendCode.setClickable(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_login;
    }

    @Override
    public void getNetData() {

    }
}
