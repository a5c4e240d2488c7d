/*
 * Drives the Me tab end to end through Robolectric against the test server. Each test registers a
 * fresh account with logIn, which stores the new number in the phone field. openAuth and the
 * assertions then compare screen text against that field. Tests walk from MainActivity into
 * settings and password change, avatar upload, and the personal, driver and company authentication
 * forms, using the shared base helpers to type, pick photos and wait for toasts or text. Review
 * outcomes come from server.reviewAuth, and each finished form is handed back to AuthActivity with
 * receiveResult so it reloads its status.
 */
package cn.melnonix.team.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.ui.AuthActivity;
import cn.melnonix.team.demo.ui.CompanyAuthActivity;
import cn.melnonix.team.demo.ui.DriverAuthActivity;
import cn.melnonix.team.demo.ui.EditPassWordActivity;
import cn.melnonix.team.demo.ui.MainActivity;
import cn.melnonix.team.demo.ui.SettingActivity;
import cn.melnonix.team.demo.ui.UserAuthActivity;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MeTest extends AppTestBase {
    /**
     * Set by logIn at the start of each test. openAuth, lastSmsCode, reviewAuth and the assertions
     * all read it, so logIn must run before any of them.
     */
    private String phone;

    /** Registers and logs in; tab 0 cargo owner, 1 driver. Waits for Me to show the profile. */
    private MainActivity logIn(int tab) {
        phone = AccountTest.newPhone();
        MainActivity main = logIn(tab, phone);
        showTab(main, "我的");
        TextView shown = main.findViewById(R.id.tv_phone);
        // Polls until tv_phone shows the new number, which means the profile has loaded. Anything
        // read from the Me screen before that could still be stale.
        waitFor(() -> phone.contentEquals(shown.getText()));
        return main;
    }

    private AuthActivity openAuth(MainActivity main) {
        click(main.getWindow().getDecorView(), R.id.auth);
        AuthActivity auth = next(main, AuthActivity.class);
        TextView phoneShown = auth.findViewById(R.id.huowu);
        // huowu must show the same number before returning, so callers read the auth statuses only
        // after the auth record has arrived.
        waitFor(() -> phone.contentEquals(phoneShown.getText()));
        return auth;
    }

    private static String text(android.app.Activity activity, int id) {
        // Casts without a check, so the id must name a TextView. It returns the text as it is
        // displayed at the moment of the call.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the grid's add cell, picks count photos (as many as the picker lets) and waits for the upload. */
    private static BGASortableNinePhotoLayout addToGrid(android.app.Activity host, int grid, int count) throws Exception {
        BGASortableNinePhotoLayout photos = host.findViewById(grid);
        // The count is taken before the tap so that the wait sees growth even when the grid
        // already holds photos.
        int before = photos.getItemCount();
        // The last child is the add cell, and clicking it opens the picker.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        pickPhotos(host, count);
        // Waits only for the count to rise, not for it to rise by count. If the picker caps the
        // selection, the grid grows by less, and the caller checks the final size.
        waitFor(() -> photos.getItemCount() > before);
        return photos;
    }

    /** Says yes to the photo permissions that the screen asked for last: only the picker that asked opens. */
    private static void grantAsked(android.app.Activity host) {
        grantPhotos();
        // Takes the permission screen's intent off the started-activity queue. Afterwards, a
        // caller that asserts no further activity sees only what the picker itself started.
        shadowOf(host).getNextStartedActivity(); // the system's permission screen
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported as granted under the request code the screen used.
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
    }

    @Test
    public void profileShowsOnMe() {
        MainActivity main = logIn(0);
        assertEquals("未认证", text(main, R.id.tv_status));
        // An unauthenticated account shows 未认证 and the membership prompt, and its stored authType
        // is "0". The "" default makes a missing key fail the comparison instead of returning
        // null.
        assertTrue(text(main, R.id.total_count).startsWith("开通年会员享受每日"));
        assertEquals("0", SharedPref.getInstance(main).getString("authType", ""));
    }

    @Test
    public void changePasswordThenLogInWithIt() {
        MainActivity main = logIn(0);
        click(main.getWindow().getDecorView(), R.id.setting);
        SettingActivity setting = next(main, SettingActivity.class);
        click(setting.getWindow().getDecorView(), R.id.editPassWord);
        EditPassWordActivity edit = next(setting, EditPassWordActivity.class);
        View form = edit.getWindow().getDecorView();
        assertEquals(phone, text(edit, R.id.phone));
        click(form, R.id.sendCode);
        waitForToast("发送成功");
        // The code is read from the server only after the 发送成功 toast, since the server has issued
        // no code for this number before then.
        type(form, R.id.tv_smsCode, server.lastSmsCode(phone));
        type(form, R.id.tv_newPass, "changed1");
        type(form, R.id.tv_reNewPass, "changed2");
        click(form, R.id.confirm);
        // The toast is asserted right after the click without waiting, so the mismatch is caught
        // synchronously on the client.
        assertEquals("2次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(form, R.id.tv_reNewPass, "changed1");
        click(form, R.id.confirm);
        waitForToast("修改成功");
        // Logging in again from a fresh start with the new password shows that the server stored
        // it.
        AccountTest.login(AccountTest.start(), 0, phone, "changed1");
    }

    @Test
    public void changeAvatar() throws Exception {
        AuthActivity auth = openAuth(logIn(0));
        // Granting first lets the icon tap go straight to the picker.
        grantPhotos();
        click(auth.getWindow().getDecorView(), R.id.icon);
        pickPhotos(auth, 1);
        waitForToast("上传成功");
        String head = SharedPref.getInstance(auth).getString("head", "");
        // The stored head URL must point at the local test server's port. Passing head as the
        // message shows the actual value if it does not.
        assertTrue(head, head.startsWith("http://127.0.0.1:" + server.getPort()));
        try (InputStream in = new URL(head).openStream()) {
            // read() returns -1 on an empty stream, so getting at least one byte shows that the
            // uploaded image is served back.
            assertTrue(in.read() >= 0);
        }
    }

    @Test
    public void personalAuthenticationWaitsForReviewThenPasses() throws Exception {
        MainActivity main = logIn(0);
        AuthActivity auth = openAuth(main);
        grantPhotos();
        click(auth.getWindow().getDecorView(), R.id.btn_user);
        UserAuthActivity form = next(auth, UserAuthActivity.class);
        click(form.getWindow().getDecorView(), R.id.btn_submit);
        // An empty form is rejected on the name first.
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        type(form.getWindow().getDecorView(), R.id.tv_name, "张三");
        type(form.getWindow().getDecorView(), R.id.tv_card, "110101199001011234");
        click(form.getWindow().getDecorView(), R.id.btn_submit);
        // With only a name and an ID number, the form submits and closes. This saves a record with
        // no photos.
        waitFor(form::isFinishing);
        // Rejected, the record saved without photos reopens with none.
        server.reviewAuth(phone, false);
        // Delivers a result to AuthActivity as if the form had returned. The request is the form's
        // own intent and the code is 0, which is RESULT_CANCELED, with no data.
        shadowOf(auth).receiveResult(form.getIntent(), 0, null);
        waitFor(() -> "信息有误，请修改".equals(text(auth, R.id.p_status)));
        click(auth.getWindow().getDecorView(), R.id.btn_user);
        form = next(auth, UserAuthActivity.class);
        // The rejected record reopens with an empty photo grid.
        assertEquals(0, ((BGASortableNinePhotoLayout) form.findViewById(R.id.snpl_moment_add_photos)).getItemCount());
        addToGrid(form, R.id.snpl_moment_add_photos, 2);
        sign(form, R.id.qianm);
        click(form.getWindow().getDecorView(), R.id.btn_submit);
        waitForToast("提交成功，等待审核");
        assertTrue(form.isFinishing());
        shadowOf(auth).receiveResult(
                form.getIntent(), 0, null);
        waitFor(() -> "正在审核中".equals(text(auth, R.id.p_status)));

        server.reviewAuth(phone, true);
        // A freshly opened auth screen picks up the approval without any result being delivered to
        // it.
        AuthActivity again = openAuth(main);
        waitFor(() -> "通过".equals(text(again, R.id.p_status)));
        assertEquals("张三", text(again, R.id.tv_name));
    }

    @Test
    public void driverAuthentication() throws Exception {
        AuthActivity auth = openAuth(logIn(1));
        click(auth.getWindow().getDecorView(), R.id.btn_driver);
        DriverAuthActivity form = next(auth, DriverAuthActivity.class);
        View root = form.getWindow().getDecorView();
        type(root, R.id.tv_name, "李四");
        click(root, R.id.btn_submit);
        // With a name but no signature, the signature is what gets reported.
        assertEquals("请手动签名", ShadowToast.getTextOfLatestToast());
        type(root, R.id.tv_card, "110101199001015678");
        for (int license : new int[]{R.id.driverBook, R.id.drivingLicense}) {
            click(root, license);
            // Only the first license tap asks for permissions. Once they are granted, the second
            // tap opens the picker directly.
            if (license == R.id.driverBook) {
                grantAsked(form);
            }
            pickPhotos(form, 1);
            // A null here shows that picking the photo started nothing further.
            assertNull(shadowOf(form).getNextStartedActivity());
            waitForUpload();
        }
        addToGrid(form, R.id.snpl_moment_add_photos, 3);
        addToGrid(form, R.id.snpl_moment_add_photos1, 1);
        // The vehicle grid holds three at most, whatever the ID grid holds.
        assertEquals(3, addToGrid(form, R.id.snpl_moment_add_photos1, 3).getItemCount());
        sign(form, R.id.qianm);
        click(root, R.id.btn_submit);
        waitForToast("提交成功，等待审核");
        shadowOf(auth).receiveResult(
                form.getIntent(), 0, null);
        waitFor(() -> "正在审核中".equals(text(auth, R.id.d_status)));
    }

    @Test
    public void companyAuthentication() throws Exception {
        AuthActivity auth = openAuth(logIn(1));
        click(auth.getWindow().getDecorView(), R.id.btn_company);
        CompanyAuthActivity form = next(auth, CompanyAuthActivity.class);
        View root = form.getWindow().getDecorView();
        type(root, R.id.tv_name, "王五");
        type(root, R.id.tv_company, "示例物流有限公司");
        sign(form, R.id.qianm);
        click(root, R.id.btn_submit);
        // A signed form that has no business license is still refused.
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
        click(root, R.id.businessLicense);
        grantAsked(form);
        pickPhotos(form, 1);
        assertNull(shadowOf(form).getNextStartedActivity());
        waitForUpload();
        addToGrid(form, R.id.snpl_moment_add_photos, 1);
        click(root, R.id.btn_submit);
        waitForToast("提交成功，等待审核");
        assertTrue(form.isFinishing());
        shadowOf(auth).receiveResult(form.getIntent(), 0, null);
        // The reloaded record pre-fills the form the button opens.
        waitFor(() -> {
            click(auth.getWindow().getDecorView(), R.id.btn_company);
            return "示例物流有限公司".equals(text(next(auth, CompanyAuthActivity.class), R.id.tv_company));
        });
    }

    private static void waitForUpload() {
        // The latest dialog is taken to be the upload's progress dialog, and the wait lasts until
        // it is no longer showing.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
