/*
 * Drives a registration form. It checks the agreement box and the phone, SMS code and password
 * fields, then passes a RegisterUser with type 1 to the presenter's registerApp. Sending a code
 * goes through snedSmsCode, which validates the phone, shows a loading popup, builds a fresh
 * 30-second timer and calls the presenter. The timer starts only when resultData gets reply 0.
 * Clicks on the four bound views all reach onClick, which dispatches by view ID, and the inner
 * timer class rewrites the send-code label each second.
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
import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.router.Router;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.RegisterUser;
import cn.melnonix.team.demo.present.PBaseFragment;
import cn.melnonix.team.demo.ui.PolicyActivity;

import com.allen.library.SuperButton;

public class RegisterCargoOwnerFragment extends BaseLazyFragment<PBaseFragment> {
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
    @BindView(R.id.tv_passWord1)
    EditText tvPassWord1;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    Unbinder unbinder;

    /**
     * Assigned only in snedSmsCode, before the request goes out, so that resultData case 0 has a
     * timer to start; each send replaces the previous reference.
     */
    private MyCountDownTimer myCountDownTimer;


    /**
     * Attaches an empty argument bundle; no keys are put in it.
     */
    public static RegisterCargoOwnerFragment newInstance() {
        Bundle args = new Bundle();
        RegisterCargoOwnerFragment fragment = new RegisterCargoOwnerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_register;
    }

    /**
     * Left empty, as are initData, initView and notifyClearUI below.
     */
    @Override
    public void getNetData() {

    }

    @Override
    public PBaseFragment newP() {
        return new PBaseFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void notifyClearUI() {

    }

    /**
     * what 0 is the SMS-code reply and what 1 the registration reply; other values and arg
     * are ignored here.
     */
    @Override
    public void resultData(int what, int arg, Object data) {
        switch (what) {
            case 0:
                // Starts the countdown built by snedSmsCode; its ticks keep the send-code label
                // unclickable for 30 seconds.
                myCountDownTimer.start();
                getvDelegate().toastShort("发送成功");
                break;
            case 1:
                getvDelegate().toastShort("注册成功");
                // Closes the host activity once registration succeeds.
                getActivity().finish();
                break;
        }
    }

    @OnClick({R.id.tv_sendCode, R.id.btn_login, R.id.ht, R.id.xianyi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sendCode:
                snedSmsCode();
                break;
            case R.id.btn_login:
                register();
                break;
            case R.id.xianyi:
                // Both policy links open PolicyActivity and differ only in the title extra: the
                // user agreement and privacy policy here, the electronic contract below.
                Router.newIntent(getActivity()).to(PolicyActivity.class).putString("title", "用户协议与隐私政策").launch();
                break;
            case R.id.ht:
                Router.newIntent(getActivity()).to(PolicyActivity.class).putString("title", "电子合同").launch();
                break;
        }
    }

    private void register() {
        // Checks run in a fixed order and stop at the first failure with one toast: agreement box,
        // phone, SMS code, password presence, then password length.
        if (!checkbox.isChecked()) {
            getvDelegate().toastShort("请阅读用户协议与隐私政策并勾选");
            return;
        }

        String phone = tvPhone.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            getvDelegate().toastShort("请输入手机号码");
            return;
        }
        String smsCode = tvPassWord.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            getvDelegate().toastShort("请输入验证码");
            return;
        }
        String passWord = tvPassWord1.getText().toString().trim();
        if (TextUtils.isEmpty(passWord)) {
            getvDelegate().toastShort("请输入密码");
            return;
        }

        // Length is measured after trimming, so "  abc12 " becomes "abc12", five characters, and
        // is rejected.
        if (passWord.length() < 6) {
            getvDelegate().toastShort("密码小于6位");
            return;
        }
        RegisterUser registerUser = new RegisterUser();
        // Type 1 marks this form's submissions; RegisterDriverFragment sends 2 through the same
        // call.
        registerUser.type = 1;
        registerUser.phone = phone;
        registerUser.smsCode = smsCode;
        registerUser.passWord = passWord;

        getP().registerApp(registerUser);
    }

    private void snedSmsCode() {
        String phone = tvPhone.getText().toString().trim();
        // The phone must be exactly 11 characters after trimming, so a ten-digit entry such as
        // "1380000000" is refused before any popup or request.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            getvDelegate().toastShort("请检查输入手机号码是否正确");
            return;
        }
        showloadingPopup("正在发送中");
        // 30 * 1000 gives 30 000 ms in 1 000 ms steps, about thirty ticks.
        myCountDownTimer = new MyCountDownTimer(30 * 1000, 1000);
        getP().snedSmsCode(phone);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    private class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The null check covers ticks that arrive after unbinding has cleared the view fields.
            if (tvSendCode != null) {
                tvSendCode.setClickable(false);
                // Integer division truncates, so 29 500 ms left shows as 29.
                tvSendCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }
        }

        @Override
        public void onFinish() {
            if (tvSendCode != null) {
                tvSendCode.setText("重新获取");
                // Re-enabling clicks lets the user request another code once the countdown ends.
                tvSendCode.setClickable(true);
            }
        }
    }
}
