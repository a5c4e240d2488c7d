/*
 * Logs a cargo-owner account in by phone and password, and requests SMS codes for that phone.
 * Clicks arrive in onClick, which opens the register, password-reset and policy screens or runs
 * snedSmsCode and login. Both of those check the inputs and hand the request to the presenter.
 * resultData receives the outcomes: code 0 starts the 30-second resend countdown that snedSmsCode
 * created, and code 1 stores the returned session fields and opens MainActivity. That one timer is
 * shared by these steps and is cancelled in onDestroyView.
 */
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

public class CargoOwnerFragment extends BaseLazyFragment<PBaseFragment> {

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

    /**
     * The arguments bundle is empty, and the fragment reads nothing from it.
     */
    public static CargoOwnerFragment newInstance() {
        Bundle bundle = new Bundle();
        CargoOwnerFragment fragment = new CargoOwnerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void notifyClearUI() {

    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public PBaseFragment newP() {
        return new PBaseFragment();
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_login;
    }

    @Override
    public void getNetData() {

    }

    @Override
    public void resultData(int code, int page, Object o) {
        // Code 0 is handled as a sent SMS code and code 1 as a successful login. Any other code
        // does nothing.
        switch (code) {
            case 0:
                // Precondition: snedSmsCode has already created myCountDownTimer, which it does
                // just before sending the request.
                myCountDownTimer.start();
                getvDelegate().toastShort("发送成功");
                break;
            case 1:
                getvDelegate().toastShort("登录成功");
                Login login = (Login) o;
                /**获取后台推送需要的Tag**/
                Set<String> tags = new HashSet<>();
                // The push tags are set to a single tag, the logged-in phone number, with 0 passed
                // as the sequence value.
                tags.add(login.phone);
                JPushInterface.setTags(App.getContext(), 0, tags);

                // These keys hold the session. type is stored as an int and the other values as
                // strings.
                SharedPref.getInstance(getActivity()).putString("token",login.token);
                SharedPref.getInstance(getActivity()).putString("head",login.headIcon);
                SharedPref.getInstance(getActivity()).putString("phone",login.phone);
                SharedPref.getInstance(getActivity()).putString("nickName",login.nickName);
                SharedPref.getInstance(getActivity()).putInt("type",login.type);
                SharedPref.getInstance(getActivity()).putString("authType",login.authType);
                // MainActivity is started before the host activity finishes, so going back does
                // not return to the login screen.
                Router.newIntent(getActivity()).to(MainActivity.class).launch();
                getActivity().finish();
                break;
        }

    }


    /**
     * One handler serves all six clickable views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.forgetPassword, R.id.register, R.id.tv_sendCode, R.id.btn_login, R.id.xianyi, R.id.ht})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register:
                Router.newIntent(getActivity()).to(RegisterActivity.class).launch();
                break;
            case R.id.forgetPassword:
                Router.newIntent(getActivity()).to(ForgetPassWordActivity.class).launch();
                break;
            case R.id.tv_sendCode:
                snedSmsCode();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.xianyi:
                Router.newIntent(getActivity()).to(PolicyActivity.class).putString("title","用户协议与隐私政策").launch();
                break;
            case R.id.ht:
                Router.newIntent(getActivity()).to(PolicyActivity.class).putString("title","电子合同").launch();
                break;
        }

    }

    private void login() {
        // The checks run in order and stop at the first failure: agreement box, then phone, then
        // password, each with its own toast.
        if (!checkbox.isChecked()) {
            getvDelegate().toastShort("请阅读用户协议与隐私政策并勾选");
            return;
        }
        // Trimming makes an input of only spaces count as empty.
        String phone = tvPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            getvDelegate().toastShort("请输入手机号码");
            return;
        }
        String passWord = tvPassWord.getText().toString().trim();
        if (TextUtils.isEmpty(passWord)) {
            getvDelegate().toastShort("请输入密码");
            return;
        }
        // This fragment always logs in with type 1, sending the trimmed phone and password.
        RegisterUser registerUser = new RegisterUser();
        registerUser.type = 1;
        registerUser.phone = phone;
        registerUser.passWord = passWord;
        getP().login(registerUser);
    }

    private void snedSmsCode() {
        String phone = tvPhone.getText().toString().trim();
        // Only emptiness and a length of exactly 11 are checked, so a 10-character entry is
        // rejected, while the characters themselves are not checked.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            getvDelegate().toastShort("请检查输入手机号码是否正确");
            return;
        }
        showloadingPopup("正在发送中");
        // A new timer of 30000 ms, ticking every 1000 ms, is assigned here, and it only starts
        // once a code-0 result is handled.
        myCountDownTimer = new MyCountDownTimer(30000, 1000);
        getP().snedSmsCode(phone);
    }

    /**
     * Created for each send request in snedSmsCode, started in resultData and cancelled in
     * onDestroyView.
     */
    private MyCountDownTimer myCountDownTimer;

    @Override
    public void onDestroyView() {
        // The countdown writes to tvSendCode, which unbind clears, so it stops with the views.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Counts down the resend delay on tvSendCode and keeps the label unclickable until the time
     * runs out.
     */
    private class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick
         *                          <p>
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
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
            // Restores the resend label and lets the user request a new code.
            tvSendCode.setText("重新获取");
            tvSendCode.setClickable(true);
        }
    }
}
