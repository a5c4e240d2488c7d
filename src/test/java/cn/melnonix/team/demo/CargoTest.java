package cn.melnonix.team.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.ui.AuthActivity;
import cn.melnonix.team.demo.ui.CargoDetailsActivity;
import cn.melnonix.team.demo.ui.DeliverGoodsActivity;
import cn.melnonix.team.demo.ui.EvaluateActivity;
import cn.melnonix.team.demo.ui.MainActivity;
import cn.melnonix.team.demo.ui.OpenMemberActivity;

import com.blankj.rxbus.RxBus;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CargoTest extends AppTestBase {

    /** The cargo board of the main screen (its 货源 tab). */
    private static View cargoBoard(MainActivity main) {
        ViewPager pages = showTab(main, "货源").findViewById(R.id.vp);
        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView();
    }

    static String token(Activity activity) {
        return SharedPref.getInstance(activity).getString("token", "");
    }

    /** Logs in again as a user registered earlier in the test. */
    private static MainActivity logInAgain(int tab, String phone) {
        ShadowToast.reset();
        return AccountTest.login(AccountTest.start(), tab, phone, "secret1");
    }

    /** A request of the backend as the user with this token; fails unless it succeeds; answers a plain datum. */
    static String api(String token, String path, JsonObject body) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("api.host") + "/api/" + path).openConnection();
        http.setRequestMethod("POST");
        http.setRequestProperty("token", token);
        http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write((body == null ? "{}" : body.toString()).getBytes(StandardCharsets.UTF_8));
        }
        JsonObject answer = new JsonParser().parse(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
        return answer.has("data") && answer.get("data").isJsonPrimitive() ? answer.get("data").getAsString() : null;
    }

    /** Posts a cargo as another user (the posting screens are the posting issue's); marker is its packing, shown on the board. */
    static String post(String token, String from, String to, String length, String marker) throws IOException {
        JsonObject c = new JsonObject();
        c.addProperty("loadingName", from);
        c.addProperty("unloadingName", to);
        c.addProperty("vehicleType", "整车");
        c.addProperty("conductor", length);
        c.addProperty("model", "高栏");
        c.addProperty("packingName", marker);
        c.addProperty("loadingUnloading", "一装一卸");
        c.addProperty("loadingTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        c.addProperty("startLocaltion", "23.125,113.361");
        c.addProperty("endLocaltion", "22.521,114.055");
        c.addProperty("cargoName", "钢材");
        return api(token, "saveCargo", c);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View find(ViewGroup list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null && text.equals(((TextView) v).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The packings of the cargo that the board shows. */
    private static List<String> shown(View board) {
        List<String> out = new ArrayList<>();
        ViewGroup list = board.findViewById(R.id.xRecyclerView);
        for (int i = 1; i < list.getChildCount() - 1; i++) {
            out.add(text(list.getChildAt(i), R.id.packingMethod));
        }
        return out;
    }

    private static Dialog popup() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** A new driver opens the marked cargo from the board. */
    private static CargoDetailsActivity openAsDriver(String marker) {
        MainActivity main = logIn(1, AccountTest.newPhone());
        ViewGroup list = cargoBoard(main).findViewById(R.id.xRecyclerView);
        waitFor(() -> find(list, R.id.packingMethod, marker) != null);
        find(list, R.id.packingMethod, marker).performClick();
        CargoDetailsActivity details = next(main, CargoDetailsActivity.class);
        waitFor(() -> text(details.getWindow().getDecorView(), R.id.che).equals("整车 4.2米 高栏"));
        return details;
    }

    /** A new driver opens the marked cargo and calls its owner. */
    private static CargoDetailsActivity callOwner(String marker) {
        CargoDetailsActivity details = openAsDriver(marker);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(details.getWindow().getDecorView(), R.id.btn_tel);
        popup().findViewById(android.R.id.button1).performClick();
        return details;
    }

    @Test
    public void seeOthersCargoFilteredByStartCityAndLength() throws IOException {
        String mark = AccountTest.newPhone();
        String owner = token(logIn(0, AccountTest.newPhone()));
        post(owner, "440106", "440304", "4.2", "A" + mark);
        post(owner, "110101", "440304", "4.2", "B" + mark);
        post(owner, "440106", "440304", "6.8", "C" + mark);
        View board = cargoBoard(logIn(1, AccountTest.newPhone()));
        waitFor(() -> shown(board).contains("B" + mark));

        click(board, R.id.start_address);
        ViewGroup places = popup().findViewById(R.id.menuRv);
        for (String place : new String[]{"广东省", "广州市", "天河区"}) {
            find(places, R.id.textViewContent, place).performClick();
        }
        assertEquals("天河区 - 全国", text(board, R.id.city_name));
        waitFor(() -> shown(board).contains("C" + mark) && !shown(board).contains("B" + mark));
        assertTrue(shown(board).contains("A" + mark));

        click(board, R.id.tv_filter);
        Dialog filter = popup();
        ViewGroup lengths = filter.findViewById(R.id.menuRv1);
        for (String length : new String[]{"4.2", "5", "6.2", "7.7"}) {
            find(lengths, R.id.textViewContent, length).performClick();
        }
        assertEquals("最多选三项", ShadowToast.getTextOfLatestToast());
        filter.findViewById(R.id.btn_submit).performClick();
        assertEquals("4.2米，5米，6.2米", text(board, R.id.tv_filter));
        waitFor(() -> shown(board).contains("A" + mark) && !shown(board).contains("C" + mark));
    }

    @Test
    public void cargoPinnedByAPaidOrderRunsOnTheMarquee() throws IOException {
        String owner = AccountTest.newPhone();
        String token = token(logIn(0, owner));
        String cargoId = post(token, "440106", "440304", "4.2", owner);
        api(token, "getTopChargeAliPayParams?chargeId=1&topChargeId=" + cargoId, null);
        MainActivity main = logIn(1, AccountTest.newPhone());
        View board = cargoBoard(main);
        ViewGroup marquee = board.findViewById(R.id.marqueeView);
        waitFor(() -> marquee.getChildCount() == 1);
        assertEquals("置顶每日可曝光24小时!", ((TextView) marquee.getChildAt(0)).getText().toString());
        marquee.getChildAt(0).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        server.payNotice(server.lastTradeNo(owner));
        ((XRecyclerView) board.findViewById(R.id.xRecyclerView)).refresh();
        waitFor(() -> ((TextView) marquee.getChildAt(0)).getText().toString().startsWith("天河区->福田区 整车 /一装一卸 "));
        marquee.getChildAt(0).performClick();
        assertEquals(cargoId, next(main, CargoDetailsActivity.class).getIntent().getStringExtra("cargoId"));
    }

    @Test
    public void openCargoDetailsAndCallTheOwner() throws IOException {
        String owner = AccountTest.newPhone();
        post(token(logIn(0, owner)), "440106", "440304", "4.2", owner);
        CargoDetailsActivity details = callOwner(owner);
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + owner, call.getDataString());
        assertEquals("广州市天河区", text(details.getWindow().getDecorView(), R.id.loadingName));

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(details.getWindow().getDecorView(), R.id.btn_submit);
        // AndroidUtilCode's toast shows its text in a view of its own.
        waitFor(() -> ShadowToast.getLatestToast() != null && "导航失败，请先安装百度地图手机版APP".equals(
                text(ShadowToast.getLatestToast().getView(), android.R.id.message)));
    }

    @Test
    public void ownerConfirmsTheDriverWhoCalled() throws IOException {
        String owner = AccountTest.newPhone();
        String cargoId = post(token(logIn(0, owner)), "440106", "440304", "4.2", owner);
        callOwner(owner);
        String driver = SharedPref.getInstance(RuntimeEnvironment.getApplication()).getString("phone", "");

        MainActivity main = logInAgain(0, owner);
        ViewGroup board = cargoBoard(main).findViewById(R.id.xRecyclerView);
        waitFor(() -> find(board, R.id.packingMethod, owner) != null);
        // Opened as the owner's own cargo list opens it.
        Intent mine = new Intent(main, CargoDetailsActivity.class).putExtra("cargoId", cargoId).putExtra("status", 1);
        CargoDetailsActivity details = Robolectric.buildActivity(CargoDetailsActivity.class, mine).setup().get();
        ViewGroup callers = details.findViewById(R.id.menuRv1);
        waitFor(() -> callers.getChildCount() == 1);
        assertTrue(text(callers.getChildAt(0), R.id.name).endsWith(driver));
        callers.getChildAt(0).findViewById(R.id.tv_confirm).performClick();
        popup().findViewById(android.R.id.button1).performClick();
        waitForToast("确认成功！");
        waitFor(() -> callers.getChildCount() == 1 && "已接单".equals(text(callers.getChildAt(0), R.id.tv_confirm)));

        RxBus.getDefault().post("GETLOAD");
        waitFor(() -> find(board, R.id.packingMethod, owner) == null);
    }

    @Test
    public void evaluateTheOwnerAndSeeItOnTheirEvaluations() throws IOException {
        String owner = AccountTest.newPhone();
        post(token(logIn(0, owner)), "440106", "440304", "4.2", owner);
        CargoDetailsActivity details = openAsDriver(owner);
        click(details.getWindow().getDecorView(), R.id.head);
        // With the cargo, as the driver's order list opens it.
        Intent intent = shadowOf(details).getNextStartedActivity().putExtra("cargoId", details.getIntent().getStringExtra("cargoId"));
        EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
        View screen = evaluate.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.tv_ev3).equals("差评(0)"));

        click(screen, R.id.btn_evaluate);
        Dialog sheet = popup();
        sheet.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        long now = SystemClock.uptimeMillis();
        sheet.findViewById(R.id.ratingbar).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ((TextView) sheet.findViewById(R.id.tv_ask)).setText("装货拖延");
        sheet.findViewById(R.id.btn_submit).performClick();
        waitForToast("评价成功");
        waitFor(() -> text(screen, R.id.tv_ev3).equals("差评(1)"));

        MainActivity ownerMain = logInAgain(0, owner);
        showTab(ownerMain, "我的");
        click(ownerMain.getWindow().getDecorView(), R.id.pjmanager);
        EvaluateActivity mine = next(ownerMain, EvaluateActivity.class);
        View own = mine.getWindow().getDecorView();
        waitFor(() -> text(own, R.id.tv_ev3).equals("差评(1)"));
        assertEquals("好评率：0%", text(own, R.id.kilometers));
        click(own, R.id.tv_ev3);
        ViewGroup rows = own.findViewById(R.id.xRecyclerView);
        waitFor(() -> find(rows, R.id.mark, "装货拖延") != null);
    }

    @Test
    public void postButtonAsksForAuthenticationThenMembership() throws IOException {
        String phone = AccountTest.newPhone();
        MainActivity main = logIn(0, phone);
        View board = cargoBoard(main);
        click(board, R.id.send);
        assertEquals("认证提示", ((TextView) popup().findViewById(android.R.id.title)).getText().toString());
        popup().findViewById(android.R.id.button1).performClick();
        assertEquals(AuthActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        JsonObject auth = new JsonObject();
        auth.addProperty("name", "张三");
        api(token(main), "savePersonalAuth", auth);
        server.reviewAuth(phone, true);
        click(board, R.id.send);
        waitFor(() -> "会员提示".equals(((TextView) popup().findViewById(android.R.id.title)).getText().toString()));
        popup().findViewById(android.R.id.button1).performClick();
        assertEquals(OpenMemberActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        api(token(main), "getAliPayParams?feeId=1", null);
        server.payNotice(server.lastTradeNo(phone));
        click(board, R.id.send);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(DeliverGoodsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
