/*
 * End-to-end account tests that drive the real screens against the backend replacement. register
 * and login fill the forms of LoginActivity and RegisterActivity, tap their buttons and wait for
 * the toasts the app shows. register reads the SMS code that the server recorded. Each test starts
 * from a fresh LoginActivity and a new phone number, so tests don't reuse an account.
 * AppTestBase's logIn and logInAgain call register and login from here.
 */
package cn.melnonix.team.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.ui.ForgetPassWordActivity;
import cn.melnonix.team.demo.ui.LoginActivity;
import cn.melnonix.team.demo.ui.MainActivity;
import cn.melnonix.team.demo.ui.PolicyActivity;
import cn.melnonix.team.demo.ui.RegisterActivity;

import com.flyco.tablayout.SegmentTabLayout;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTestBase {
    /**
     * Added to the time part, so two numbers made within the same nanosecond still differ.
     */
    private static int phones = 0;

    /** The view of the tab's fragment: tab 0 cargo owner, tab 1 driver. */
    static View tab(android.app.Activity activity, int tab) {
        SegmentTabLayout tabs = activity.findViewById(R.id.tl_4);
        // Clicking the tab's child switches pages; the fragment at the same index in the fragment
        // manager is taken as that tab's page.
        tabs.getChildAt(tab).performClick();
        return ((cn.melnonix.team.demo.ui.BaseActivity<?>) activity).getSupportFragmentManager().getFragments().get(tab).getView();
    }

    static String newPhone() {
        // With nanoTime % 100000000 = 1234567 and phones at 0, the result is 13901234567: the
        // prefix plus eight zero-padded digits.
        return String.format("139%08d", System.nanoTime() % 100000000L + phones++);
    }

    /** Registers through the login screen's register link; tab 0 cargo owner, 1 driver. */
    static void register(LoginActivity login, int tab, String phone, String passWord, boolean rightCode) {
        // The register link is on the cargo-owner login form whatever role is chosen; the role is
        // picked on the register screen.
        click(tab(login, 0), R.id.register);
        RegisterActivity register = next(login, RegisterActivity.class);
        View form = tab(register, tab);
        type(form, R.id.tv_phone, phone);
        click(form, R.id.tv_sendCode);
        waitForToast("发送成功");
        String code = server.lastSmsCode(phone);
        // The code goes into tv_passWord and the password into tv_passWord1. A wrong code is
        // 999999 minus the real one, so 123456 becomes 876543. The two can never be equal, because
        // that would need 499999.5.
        type(form, R.id.tv_passWord, rightCode ? code : String.valueOf(999999 - Integer.parseInt(code)));
        type(form, R.id.tv_passWord1, passWord);
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        click(form, R.id.btn_login);
        waitForToast(rightCode ? "注册成功" : "验证码错误");
        // The register screen finishes only when registration succeeds.
        assertEquals(rightCode, register.isFinishing());
    }

    /** Logs in on the given tab and checks that MainActivity opens; returns it. */
    static MainActivity login(LoginActivity login, int tab, String phone, String passWord) {
        View form = tab(login, tab);
        type(form, R.id.tv_phone, phone);
        type(form, R.id.tv_passWord, passWord);
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        // Clears earlier toasts, so that an old success toast cannot satisfy the wait below at
        // once.
        ShadowToast.reset();
        click(form, R.id.btn_login);
        waitForToast("登录成功");
        assertTrue(login.isFinishing());
        // next asserts that the last started intent targets MainActivity and then builds that
        // activity.
        return next(login, MainActivity.class);
    }

    static LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void registerAndLogInAsCargoOwner() {
        String phone = newPhone();
        register(start(), 0, phone, "secret1", true);
        MainActivity main = login(start(), 0, phone, "secret1");
        SharedPref pref = SharedPref.getInstance(main);
        assertEquals(phone, pref.getString("phone", ""));
        // Logging in on tab 0 stores type 1.
        assertEquals(1, pref.getInt("type", 0));
        assertFalse(pref.getString("token", "").isEmpty());
    }

    @Test
    public void registerAndLogInAsDriver() {
        String phone = newPhone();
        register(start(), 1, phone, "secret2", true);
        MainActivity main = login(start(), 1, phone, "secret2");
        // Logging in on tab 1 stores type 2.
        assertEquals(2, SharedPref.getInstance(main).getInt("type", 0));
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        register(start(), 0, newPhone(), "secret1", false);
    }

    @Test
    public void wrongPasswordIsRefused() {
        String phone = newPhone();
        register(start(), 0, phone, "secret1", true);
        LoginActivity login = start();
        View form = tab(login, 0);
        type(form, R.id.tv_phone, phone);
        type(form, R.id.tv_passWord, "secret9");
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        click(form, R.id.btn_login);
        waitForToast("账号或密码错误");
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgotPasswordThenLogInWithTheNewOne() {
        String phone = newPhone();
        register(start(), 1, phone, "secret1", true);
        LoginActivity login = start();
        // The forgot-password link used here is on the driver tab's form.
        click(tab(login, 1), R.id.forgetPassword);
        ForgetPassWordActivity forget = next(login, ForgetPassWordActivity.class);
        // The reset form is not inside a tab, so its fields are looked up from the whole window.
        View form = forget.getWindow().getDecorView();
        type(form, R.id.phone, phone);
        click(form, R.id.sendCode);
        waitForToast("发送成功");
        type(form, R.id.tv_smsCode, server.lastSmsCode(phone));
        type(form, R.id.tv_newPass, "newpass1");
        type(form, R.id.tv_reNewPass, "newpass1");
        click(form, R.id.confirm);
        waitForToast("找回成功");
        assertTrue(forget.isFinishing());
        // login asserts the success toast and MainActivity, which proves that the new password
        // works.
        login(start(), 1, phone, "newpass1");
    }

    @Test
    public void readTheAgreementAndTheContract() {
        LoginActivity login = start();
        click(tab(login, 0), R.id.xianyi);
        PolicyActivity agreement = next(login, PolicyActivity.class);
        TextView text = agreement.findViewById(R.id.content);
        // The policy text arrives after the screen opens, so the test waits until it is non-empty.
        waitFor(() -> text.getText().length() > 0);
        click(tab(login, 0), R.id.ht);
        PolicyActivity contract = next(login, PolicyActivity.class);
        TextView contractText = contract.findViewById(R.id.content);
        waitFor(() -> contractText.getText().length() > 0);
        // The two links must load different texts.
        assertFalse(text.getText().toString().equals(contractText.getText().toString()));
    }

    @Test
    public void leavingTheLoginDuringTheCodeCountdown() {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        View form = tab(screen.get(), 0);
        type(form, R.id.tv_phone, newPhone());
        click(form, R.id.tv_sendCode);
        waitForToast("发送成功");
        // Tears the screen down while the code countdown is still running.
        screen.pause().stop().destroy();
        // Advances the main looper by 31 seconds, so the pending countdown ticks run against the
        // destroyed screen; the test passes if none of them throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
    }

    @Test
    public void emptyPhoneGivesItsToast() {
        LoginActivity login = start();
        View form = tab(login, 0);
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        click(form, R.id.btn_login);
        // The empty-phone check shows its toast during the click itself, so the test reads it
        // without waiting.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // No screen may be started when the phone is empty.
        assertTrue(shadowOf(login).getNextStartedActivity() == null);
    }
}
