/*
 * Same registration flow and layout as the other register fragment, but it submits type 2 and asks
 * only that the phone be non-empty before sending a code. onClick dispatches the four bound views.
 * register validates the fields and passes a RegisterUser to the presenter, while snedSmsCode
 * builds a 30-second timer that resultData starts on reply 0. The inner timer updates the
 * send-code label each second and re-enables it at the end.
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

import cn.droidlover.xdroidmvp.router.Router;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.RegisterUser;
import cn.melnonix.team.demo.present.PBaseFragment;
import cn.melnonix.team.demo.ui.PolicyActivity;

import com.allen.library.SuperButton;

public class RegisterDriverFragment extends BaseLazyFragment<PBaseFragment> {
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

    /**
     * Set only by snedSmsCode; resultData case 0 starts whichever timer it last built.
     */
    private MyCountDownTimer myCountDownTimer;


    /**
     * Returns a fragment with an empty argument bundle attached.
     */
    public static RegisterDriverFragment newInstance() {
        Bundle args = new Bundle();
        RegisterDriverFragment fragment = new RegisterDriverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_register;
    }

    /**
     * No network load, data, view setup or UI clearing is done in these four hooks.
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

    @Override
    public void resultData(int what, int arg, Object data) {
        switch (what) {
            case 0:
                myCountDownTimer.start();
                getvDelegate().toastShort("发送成功");
                break;
            case 1:
                getvDelegate().toastShort("注册成功");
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
            // The agreement and contract links share PolicyActivity; only the title extra tells
            // them apart.
            case R.id.xianyi:
                Router.newIntent(getActivity()).to(PolicyActivity.class).putString("title", "用户协议与隐私政策").launch();
                break;
            case R.id.ht:
                Router.newIntent(getActivity()).to(PolicyActivity.class).putString("title", "电子合同").launch();
                break;

        }
    }

    private void register() {

        // Each failed check shows its own toast and returns, so at most one message appears per
        // tap and nothing is sent.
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

        // Six characters is the minimum after trimming: "12345" fails and "123456" passes.
        if (passWord.length() < 6) {
            getvDelegate().toastShort("密码小于6位");
            return;
        }
        RegisterUser registerUser = new RegisterUser();
        // Type 2 is what separates these submissions from RegisterCargoOwnerFragment, which sends
        // 1.
        registerUser.type = 2;
        registerUser.phone = phone;
        registerUser.smsCode = smsCode;
        registerUser.passWord = passWord;

        getP().registerApp(registerUser);
    }

    private void snedSmsCode() {
        String phone = tvPhone.getText().toString().trim();
        // Unlike the other register fragment, any non-empty phone is accepted here, whatever its
        // length.
        if (TextUtils.isEmpty(phone)) {
            getvDelegate().toastShort("请输入手机号码");
            return;
        }
        showloadingPopup("正在发送中");

        // Thirty seconds at one-second intervals; the timer is built before the request so that
        // resultData can start it.
        myCountDownTimer = new MyCountDownTimer(30 * 1000, 1000);

        getP().snedSmsCode(phone);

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

            // Clicks stay disabled for the whole countdown, which blocks a second send; the label
            // shows whole seconds left, so 12 800 ms shows as 12.
            tvSendCode.setClickable(false);
            tvSendCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }

        @Override
        public void onFinish() {
            // Restores the label and clickability when the 30 seconds are up.
            tvSendCode.setText("重新获取");
            tvSendCode.setClickable(true);
        }
    }
}
