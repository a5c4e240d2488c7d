package cn.melnonix.team.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.ui.MainActivity;

import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app against the backend replacement on this machine, started once for all tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static, so all test classes in the JVM share one server.
     */
    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        // The null check makes later test classes reuse the running server instead of starting
        // another one.
        if (server == null) {
            // Port 0 takes any free port, which is read back with getPort.
            server = BackendServer.start(0);
            // Points requests at this server; it must be set before any activity is built.
            System.setProperty("api.host", "http://127.0.0.1:" + server.getPort());
        }
    }

    @After
    public void clearLocation() {
        // Without this, a test location set by one test would carry over into the next.
        LocationClient.setTestLocation(null);
    }

    /**
     * Checks every 10 ms and runs the main looper between checks, so answers handled on the main
     * thread arrive. Fails once 10 seconds have passed.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        // Only the latest toast counts, so a matching toast followed by another one is missed.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Runs the work that the click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row of the list whose view with that id shows the text, or null. */
    protected static View find(ViewGroup list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null && text.equals(((TextView) v).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The dialog showing, once one shows. */
    protected static Dialog popup() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the view until it shows a dialog (it shows none before its data is there); answers the dialog. */
    protected static Dialog popup(View root, int id) {
        // A dialog still showing from an earlier step also ends the wait.
        waitFor(() -> {
            click(root, id);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the positive button of the dialog showing. */
    protected static void confirm() {
        // button1 is the positive button of an AlertDialog.
        popup().findViewById(android.R.id.button1).performClick();
    }

    /** The only row of the view's list (child 0 is the refresh header, the last the footer), once shown. */
    protected static View row(View root) {
        ViewGroup list = root.findViewById(R.id.xRecyclerView);
        // Three children means the header, one row and the footer.
        waitFor(() -> list.getChildCount() == 3);
        return list.getChildAt(1);
    }

    /** Waits for the view's list to be empty. */
    protected static void emptied(View root) {
        ViewGroup list = root.findViewById(R.id.xRecyclerView);
        // Two children means only the header and the footer are left.
        waitFor(() -> list.getChildCount() == 2);
    }

    /** Lets the answers on their way come in. */
    protected static void settle() throws InterruptedException {
        // A fixed wait: answers that take longer than 300 ms are not waited for.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Once settled, scrolls the view's list to its end (twice at once, as a quick user) until the check holds. */
    protected static void scrollUntil(View root, BooleanSupplier check) throws InterruptedException {
        RecyclerView list = root.findViewById(R.id.xRecyclerView);
        settle();
        waitFor(() -> {
            // The target is the child count less 2, so it moves further down as more rows are laid
            // out.
            list.smoothScrollToPosition(list.getChildCount() - 2);
            list.smoothScrollToPosition(list.getChildCount() - 2);
            return check.getAsBoolean();
        });
    }

    /** Registers a new account with this phone and logs in; tab 0 cargo owner, 1 driver. */
    protected static MainActivity logIn(int tab, String phone) {
        // Registers with secret1, the password that logInAgain uses.
        AccountTest.register(AccountTest.start(), tab, phone, "secret1", true);
        return logInAgain(tab, phone);
    }

    /** Logs in as a user registered earlier. */
    protected static MainActivity logInAgain(int tab, String phone) {
        return AccountTest.login(AccountTest.start(), tab, phone, "secret1");
    }

    protected static String token(Activity activity) {
        // Empty when no one has logged in.
        return SharedPref.getInstance(activity).getString("token", "");
    }

    /** A request of the backend as the user with this token; fails unless it succeeds; answers a plain datum. */
    protected static String api(String token, String path, JsonObject body) throws IOException {
        // Every call is a POST to api.host/api/path, even when the path carries query parameters.
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("api.host") + "/api/" + path).openConnection();
        http.setRequestMethod("POST");
        // The token is sent in a header named token.
        http.setRequestProperty("token", token);
        http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            // A null body is sent as an empty JSON object.
            out.write((body == null ? "{}" : body.toString()).getBytes(StandardCharsets.UTF_8));
        }
        // An HTTP error status makes getInputStream throw an IOException.
        JsonObject answer = new JsonParser().parse(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        // Code 0 means success; on failure the message shows the whole answer.
        assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
        // A missing data field, or one that holds an object or array, gives null.
        return answer.has("data") && answer.get("data").isJsonPrimitive() ? answer.get("data").getAsString() : null;
    }

    /** Makes the user logged in on main past the posting gate: authenticated, in the name of their phone, and a member. */
    protected static void member(MainActivity main, String phone) throws IOException {
        JsonObject auth = new JsonObject();
        auth.addProperty("name", phone);
        // The order matters: the authentication record, its approval on the server, an order for
        // fee 1, and then that order's payment notice.
        api(token(main), "savePersonalAuth", auth);
        server.reviewAuth(phone, true);
        api(token(main), "getAliPayParams?feeId=1", null);
        server.payNotice(server.lastTradeNo(phone));
    }

    /** Taps MainActivity's bottom tab with that title (the strip under its pages) and answers the page shown. */
    protected static View showTab(MainActivity main, String title) {
        ViewPager vp = main.findViewById(R.id.vp);
        // The tab strip is the second child of the pager's parent.
        return tapTab((ViewGroup) ((ViewGroup) vp.getParent()).getChildAt(1), title, vp);
    }

    /** Taps the strip's tab with that title and answers the page that its pager shows then. */
    protected static View tapTab(ViewGroup strip, String title, ViewPager vp) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (title.equals(((TextView) strip.getChildAt(i)).getText().toString())) {
                strip.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return ((FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView();
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** Starts the activity that the given one opened last. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // On failure, the message shows the intent that was found, or null.
        assertTrue(String.valueOf(intent), intent != null && type.getName().equals(intent.getComponent().getClassName()));
        // Built with that intent, so its extras reach the new activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the app use the camera and storage, as a user who said yes. */
    protected static void grantPhotos() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Picks the first count photos in the picker that the host opened last and hands them back. */
    protected static void pickPhotos(Activity host, int count) throws IOException {
        // Writes count small PNGs to the public pictures folder for the picker to list.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            // Each photo gets a different colour, so the files are not identical.
            bitmap.eraseColor(0xFF336699 + i);
            try (FileOutputStream out = new FileOutputStream(new File(pictures, "photo" + i + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Peeked, not taken, so next can still take it; kept to deliver the result to the host.
        Intent request = shadowOf(host).peekNextStartedActivity();
        Activity picker = next(host, BGAPhotoPickerActivity.class);
        // The picker's list is the first child of its content view and its last child is the
        // button that is clicked.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(0);
        for (int i = 0; i < count; i++) {
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        }
        root.getChildAt(root.getChildCount() - 1).performClick();
        // Hands the picker's result back to the host, as if the picker had closed.
        shadowOf(host).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Opens the signature pad with the given view, draws a stroke and saves it. */
    protected static void sign(Activity host, int padButton) {
        click(host.getWindow().getDecorView(), padButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View pad = dialog.findViewById(R.id.linePathView);
        // Measured and laid out by hand, so the pad gets a 400 by 240 sheet; without a size, save
        // throws.
        pad.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 400, 240);
        long now = SystemClock.uptimeMillis();
        // Down, move, up: one stroke from (20,20) to (300,200), committed to the sheet on up.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 200, 120, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 300, 200, 0));
        dialog.findViewById(R.id.tv_save).performClick();
        waitForToast("上传成功");
    }
}
