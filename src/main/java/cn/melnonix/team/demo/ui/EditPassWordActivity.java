/*
 * Changes a password by SMS code for the phone number saved in SharedPref under "phone". sendCode
 * asks the presenter to text a code, and confirm validates the form and passes a RegisterUser to
 * forgetPass. Results come back through resultData: request code 0 starts the 60-second countdown
 * on the send button, and code 2 closes the screen. A new timer is created before each send
 * request, because resultData starts whichever timer is stored at that moment.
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

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.RegisterUser;
import cn.melnonix.team.demo.present.PBase;

import com.allen.library.SuperButton;

/**
 * 修改密码
 */

public class EditPassWordActivity extends BaseActivity<PBase> {

    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.tv_smsCode)
    EditText tvSmsCode;
    @BindView(R.id.tv_newPass)
    EditText tvNewPass;
    @BindView(R.id.tv_reNewPass)
    EditText tvReNewPass;
    @BindView(R.id.confirm)
    SuperButton confirm;
    @BindView(R.id.sendCode)
    TextView sendCode;

    /**
     * Read once in initView, and shown in the non-editable phone TextView that both actions read
     * back.
     */
    private String savedPhone;
    private MyCountDownTimer myCountDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_password;
    }


    @Override
    public void getNetData() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void notifyClearUI() {

    }

    @Override
    public PBase newP() {
        return new PBase();
    }

    @Override
    public void initView() {
        setTitlebarText("修改密码");
        hideLoading();
        // A missing preference gives "", which makes both actions stop at their phone check.
        savedPhone = SharedPref.getInstance(this).getString("phone", "");
        phone.setText(savedPhone);
    }

    @Override
    public void resultData(int requstCode, int position, Object data) {
        switch (requstCode) {
            case 0:
                // Relies on snedSmsCode having set myCountDownTimer before it made the request.
                myCountDownTimer.start();
                getvDelegate().toastShort("发送成功");
                break;
            case 2:
                getvDelegate().toastShort("修改成功");
                finish();
                break;
        }
    }


    @OnClick({R.id.confirm, R.id.sendCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                editPassWord();
                break;
            case R.id.sendCode:
                snedSmsCode();
                break;
        }
    }

    private void editPassWord() {
        String phoneStr = phone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            getvDelegate().toastShort("请输入手机号码");
            return;
        }
        // The code is not trimmed, unlike the phone, so a code made only of spaces passes this
        // check.
        String smsstr = tvSmsCode.getText().toString();
        if (TextUtils.isEmpty(smsstr)) {
            getvDelegate().toastShort("请输入验证码");
            return;
        }


        String passWord = tvNewPass.getText().toString();
        if (TextUtils.isEmpty(passWord)) {
            getvDelegate().toastShort("请设置6-25位新密码");
            return;
        }
        String rePassWord = tvReNewPass.getText().toString();
        if (TextUtils.isEmpty(rePassWord)) {
            getvDelegate().toastShort("请再次设置6-25位新密码");
            return;
        }

        // Checks run in order and stop at the first failure. Equality comes before length, so
        // entering "abc" twice passes this check and then fails at 3 < 6.
        if (!rePassWord.equals(passWord)) {
            getvDelegate().toastShort("2次输入的密码不一致");
            return;
        }

        if (rePassWord.length() < 6) {
            getvDelegate().toastShort("密码小于6位");
            return;
        }

        // Sends the confirmed password, which equals passWord at this point, together with the
        // code and the displayed phone.
        RegisterUser registerUser = new RegisterUser();
        registerUser.passWord = rePassWord;
        registerUser.smsCode = smsstr;
        registerUser.phone = phoneStr;

        getP().forgetPass(registerUser);
    }

    private void snedSmsCode() {

        String phoneStr = phone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            getvDelegate().toastShort("请输入手机号码");
            return;
        }
        showloadingPopup("正在发送中");
        // Each send gets a fresh timer that runs for 60000 ms and ticks every 1000 ms.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
        getP().snedSmsCode(phoneStr);
    }

    /**
     * Drives the sendCode label during the wait, making it unclickable while ticking and restoring
     * it when finished.
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendCode.setClickable(false);
            // Integer division truncates, so 59400 ms left shows "59秒".
            sendCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            sendCode.setText("重新获取");
            // Clicks are accepted again only after the full countdown ends.
            sendCode.setClickable(true);
        }
    }
}
