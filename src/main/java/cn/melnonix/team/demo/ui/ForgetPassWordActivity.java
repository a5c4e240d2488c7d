/*
 * Resets a password by phone number. One button asks the presenter to send an SMS code; the other
 * checks the form and sends the phone, code and new password. Results come back through
 * resultData: gStatus 0 means the code was sent and starts a 60-second countdown on the send
 * button, and 2 means the reset succeeded and closes the screen. The timer is built just before
 * the send request, started only on that result, and cancelled in onDestroy.
 */
package cn.melnonix.team.demo.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.RegisterUser;
import cn.melnonix.team.demo.present.PBase;

import com.allen.library.SuperButton;

public class ForgetPassWordActivity extends BaseActivity<PBase> {
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.tv_smsCode)
    EditText tvSmsCode;
    @BindView(R.id.sendCode)
    TextView sendCode;
    @BindView(R.id.tv_newPass)
    EditText tvNewPass;
    @BindView(R.id.tv_reNewPass)
    EditText tvReNewPass;
    @BindView(R.id.confirm)
    SuperButton confirm;
    private String phone1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public PBase newP() {
        return new PBase();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        setTitlebarText("忘记密码");
        hideLoading();
    }

    @Override
    public void getNetData() {

    }

    @Override
    public void resultData(int gStatus, int rStatus, Object resultData) {
        switch (gStatus) {
            case 0:
                // Starts the timer built in snedSmsCode. The send button stays unclickable until
                // the timer finishes.
                myCountDownTimer.start();
                getvDelegate().toastShort("发送成功");
                break;

            case 2:
                getvDelegate().toastShort("找回成功");
                finish();
                break;
        }
    }

    @Override
    public void notifyClearUI() {

    }

    private MyCountDownTimer myCountDownTimer;

    @OnClick({R.id.sendCode, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sendCode:
                snedSmsCode();
                break;
            case R.id.confirm:
                editPassWord();
                break;
        }
    }

    /**
     * Checks run in this order: phone, code, both password fields, that the two match, then at
     * least 6 characters. The first failing check shows a prompt and returns without sending. For
     * example, "abc12" typed twice passes the match but fails the length check. Only the phone is
     * trimmed; the code and passwords are sent as typed.
     */
    private void editPassWord() {
        String phoneStr = phone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            getvDelegate().toastShort("请输入手机号码");
            return;
        }

        String smsCode = tvSmsCode.getText().toString();
        if (TextUtils.isEmpty(smsCode)) {
            getvDelegate().toastShort("请输入验证码");
            return;
        }
        String newPass = tvNewPass.getText().toString();
        if (TextUtils.isEmpty(newPass)) {
            getvDelegate().toastShort("请设置6-25位新密码");
            return;
        }
        String reNewPass = tvReNewPass.getText().toString();
        if (TextUtils.isEmpty(reNewPass)) {
            getvDelegate().toastShort("请再次设置6-25位新密码");
            return;
        }
        if(!reNewPass.equals(newPass)){
            getvDelegate().toastShort("2次输入的密码不一致");
            return;
        }
        if (reNewPass.length() < 6) {
            getvDelegate().toastShort("密码小于6位");
            return;
        }
        RegisterUser registerUser = new RegisterUser();
        registerUser.passWord = reNewPass;
        registerUser.smsCode = smsCode;
        registerUser.phone = phoneStr;
        getP().forgetPass(registerUser);
    }

    private void snedSmsCode() {
        String phone1 = phone.getText().toString().trim();

        if (TextUtils.isEmpty(phone1)) {
            getvDelegate().toastShort("请输入手机号码");
            return;
        }
        showloadingPopup("正在发送中");
        // A new timer of 60 seconds, ticking once a second, is built for each send. It starts only
        // when resultData reports the send.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
        getP().snedSmsCode(phone1);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running would keep updating this finished screen until it ends.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
    }

    /**
     * Counts down on the send-code view, keeping it unclickable while it runs. onFinish restores
     * the retry text and makes it clickable again.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendCode.setClickable(false);
            // Shows whole seconds left; for example, 59500 ms shows 59 because of integer
            // division.
            sendCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            sendCode.setText("重新获取");
            sendCode.setClickable(true);
        }
    }
}
