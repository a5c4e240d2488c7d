package cn.melnonix.team.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.Cargo;
import cn.melnonix.team.demo.model.Forum;
import cn.melnonix.team.demo.net.Api;
import cn.melnonix.team.demo.ui.BranchDetailedActivity;
import cn.melnonix.team.demo.ui.CargoDetailsActivity;
import cn.melnonix.team.demo.ui.DeliverGoodsActivity;
import cn.melnonix.team.demo.ui.EvaluateActivity;
import cn.melnonix.team.demo.ui.MainActivity;
import cn.melnonix.team.demo.ui.MessageActivity;
import cn.melnonix.team.demo.ui.MyReleaseActivity;
import cn.melnonix.team.demo.ui.ReleaseUsedCarsDeailsActivity;
import cn.melnonix.team.demo.ui.SendVehicleActivity;
import cn.melnonix.team.demo.ui.TopChargeActivity;

import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyReleaseTest extends AppTestBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Me → 我的发布 of the user logged in last. */
    private static MyReleaseActivity hub(MainActivity main) {
        showTab(main, "我的");
        click(main.getWindow().getDecorView(), R.id.fabu);
        return next(main, MyReleaseActivity.class);
    }

    /** Shows the hub's tab with this title and answers its page. */
    private static View tab(Activity hub, String title) {
        ViewGroup tabs = hub.findViewById(R.id.tl_4);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (title.equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup pages = hub.findViewById(R.id.fl_change);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getVisibility() == View.VISIBLE) {
                return pages.getChildAt(i);
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The page's only row, once its list shows one. */
    private static View row(View page) {
        ViewGroup list = page.findViewById(R.id.xRecyclerView);
        waitFor(() -> list.getChildCount() == 3);
        return list.getChildAt(1);
    }

    private static void reload(View page) {
        ((XRecyclerView) page.findViewById(R.id.xRecyclerView)).refresh();
    }

    private static void confirm() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
    }

    private static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The user logged in last. */
    private static Long me() {
        return Api.getGankService().getPersonalData().blockingFirst().data.userId;
    }

    /** The driver calls about the cargo and its owner confirms them. */
    private static void order(String ownerToken, String driverToken, Long driver, String cargoId) throws IOException {
        JsonObject call = new JsonObject();
        call.addProperty("cargoId", cargoId);
        call.addProperty("userId", driver);
        CargoTest.api(driverToken, "saveCallLog", call);
        CargoTest.api(ownerToken, "receivingOrders", call);
    }

    /** A used car for sale of the user with this token. */
    private static void sellCar(String token) throws IOException {
        JsonObject car = new JsonObject();
        car.addProperty("title", "福田欧曼");
        car.addProperty("householdRegister", "440106");
        car.addProperty("price", "18.5");
        car.add("carPic", new JsonObject());
        CargoTest.api(token, "saveUsedCar", car);
    }

    /** Waits for the page's list to be empty. */
    private static void emptied(View page) {
        ViewGroup list = page.findViewById(R.id.xRecyclerView);
        waitFor(() -> list.getChildCount() == 2);
    }

    /** Runs the app frame by frame until the condition holds. */
    private static void frames(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(10);
        }
    }

    /** A new driver past the posting gate (authenticated, a member) taps 发车中's send. */
    private static MyReleaseActivity sendAsNewDriver() throws IOException {
        String phone = AccountTest.newPhone();
        MainActivity main = logIn(1, phone);
        String token = CargoTest.token(main);
        JsonObject auth = new JsonObject();
        auth.addProperty("name", "李师傅");
        CargoTest.api(token, "saveDriverAuth", auth);
        server.reviewAuth(phone, true);
        CargoTest.api(token, "getAliPayParams?feeId=1", null);
        server.payNotice(server.lastTradeNo(phone));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MyReleaseActivity hub = hub(main);
        click(tab(hub, "发车中"), R.id.send);
        waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        return hub;
    }

    /** Fills the vehicle form: 9.6米 箱式, 国三, from 北京 东城区 to anywhere, brand 解放, 30 t and this plate. */
    private static void fill(SendVehicleActivity form, String plate) {
        View root = form.getWindow().getDecorView();
        click(root, R.id.chechang);
        Dialog sizes = ShadowDialog.getLatestDialog();
        ((ViewGroup) sizes.findViewById(R.id.menuRv1)).getChildAt(10).performClick();
        ((ViewGroup) sizes.findViewById(R.id.menuRv2)).getChildAt(2).performClick();
        sizes.findViewById(R.id.btn_submit).performClick();
        click(root, R.id.discharge);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> {
            click(root, R.id.start_address);
            return ShadowDialog.getLatestDialog().isShowing();
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        click(root, R.id.end_address);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_all).performClick();
        type(root, R.id.brand, "解放");
        type(root, R.id.license_plate, plate);
        type(root, R.id.weight, "30");
    }

    @Test
    public void ownerSeesEditsPinsAndDeletesTheirCargo() throws IOException {
        String owner = AccountTest.newPhone();
        MainActivity main = logIn(0, owner);
        String token = CargoTest.token(main);
        String id = CargoTest.post(token, "440106", "440304", "4.2", owner);
        MyReleaseActivity hub = hub(main);
        View page = tab(hub, "发货中");
        View row = row(page);
        assertEquals("天河区", text(row, R.id.loadingName));
        assertEquals("整车 4.2米 高栏", text(row, R.id.mark));

        row.findViewById(R.id.tv_edit).performClick();
        Cargo edited = (Cargo) started(hub, DeliverGoodsActivity.class).getSerializableExtra("cargo");
        assertEquals(id, "" + edited.getCargoId());
        assertEquals("440106", edited.getLoadingName());

        row.findViewById(R.id.tv_top).performClick();
        assertEquals(id, started(hub, TopChargeActivity.class).getStringExtra("id"));
        CargoTest.api(token, "getTopChargeAliPayParams?chargeId=1&topChargeId=" + id, null);
        server.payNotice(server.lastTradeNo(owner));
        reload(page);
        waitFor(() -> row(page).findViewById(R.id.zd).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(page).findViewById(R.id.tv_top).getVisibility());

        row(page).findViewById(R.id.tv_delete).performClick();
        confirm();
        waitForToast("删除成功");
        emptied(page);
    }

    @Test
    public void ownerConfirmsTheDriverWhoCalledThenCannotEditTheCargo() throws IOException {
        String driver = AccountTest.newPhone();
        String driverToken = CargoTest.token(logIn(1, driver));
        MainActivity main = logIn(0, AccountTest.newPhone());
        String id = CargoTest.post(CargoTest.token(main), "440106", "440304", "4.2", "钢管");
        JsonObject call = new JsonObject();
        call.addProperty("cargoId", id);
        CargoTest.api(driverToken, "saveCallLog", call);
        MyReleaseActivity hub = hub(main);
        View page = tab(hub, "发货中");
        row(page).performClick();
        CargoDetailsActivity details = next(hub, CargoDetailsActivity.class);
        assertEquals(1, details.getIntent().getIntExtra("status", 0));
        ViewGroup callers = details.findViewById(R.id.menuRv1);
        waitFor(() -> callers.getChildCount() == 1);
        assertTrue(text(callers.getChildAt(0), R.id.name).endsWith(driver));
        callers.getChildAt(0).findViewById(R.id.tv_confirm).performClick();
        confirm();
        waitForToast("确认成功！");

        MyReleaseActivity again = hub(main);
        row(tab(again, "发货中")).findViewById(R.id.tv_edit).performClick();
        assertEquals("已被司机接单", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void postAgainFromTheCargoHistory() throws IOException {
        String driverToken = CargoTest.token(logIn(1, AccountTest.newPhone()));
        Long driver = me();
        MainActivity main = logIn(0, AccountTest.newPhone());
        String ownerToken = CargoTest.token(main);
        String id = CargoTest.post(ownerToken, "440106", "440304", "4.2", "钢管");
        order(ownerToken, driverToken, driver, id);
        CargoTest.api(driverToken, "complete?cargoId=" + id, null);
        MyReleaseActivity hub = hub(main);
        View row = row(tab(hub, "发货历史"));
        assertEquals("再发一单", text(row, R.id.tv_edit));
        row.findViewById(R.id.tv_edit).performClick();
        Cargo again = (Cargo) started(hub, DeliverGoodsActivity.class).getSerializableExtra("cargo");
        assertNull(again.getCargoId());
        assertEquals("440304", again.getUnloadingName());
    }

    @Test
    public void driverSeesTheOrderCallsTheOwnerCompletesItAndEvaluates() throws IOException {
        String owner = AccountTest.newPhone();
        String ownerToken = CargoTest.token(logIn(0, owner));
        MainActivity main = logIn(1, AccountTest.newPhone());
        String id = CargoTest.post(ownerToken, "440106", "440304", "4.2", "钢管");
        order(ownerToken, CargoTest.token(main), me(), id);
        MyReleaseActivity hub = hub(main);
        View page = tab(hub, "订单");
        assertEquals("运输中", text(row(page), R.id.status));
        assertEquals("广州市天河区", text(row(page), R.id.loadingName));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row(page).findViewById(R.id.tv_tel).performClick();
        confirm();
        Intent dial = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:" + owner, dial.getDataString());

        row(page).findViewById(R.id.tv_confirm).performClick();
        confirm();
        waitForToast("已确认完成");
        waitFor(() -> "待评价".equals(text(row(page), R.id.status)));

        row(page).findViewById(R.id.tv_evaluate).performClick();
        EvaluateActivity evaluate = next(hub, EvaluateActivity.class);
        assertEquals(id, evaluate.getIntent().getStringExtra("cargoId"));
        click(evaluate.getWindow().getDecorView(), R.id.btn_evaluate);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.tv_ask)).setText("准时装货");
        sheet.findViewById(R.id.btn_submit).performClick();
        waitForToast("评价成功");
        reload(page);
        waitFor(() -> "已完成".equals(text(row(page), R.id.status)));
    }

    @Test
    public void postAVehicleThroughTheGateAndSeeItSending() throws IOException {
        MyReleaseActivity hub = sendAsNewDriver();
        Intent request = shadowOf(hub).peekNextStartedActivity();
        SendVehicleActivity form = next(hub, SendVehicleActivity.class);
        fill(form, "川A54321");
        click(form.getWindow().getDecorView(), R.id.btn_login);
        waitForToast("发布成功");
        shadowOf(hub).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        View row = row(tab(hub, "发车中"));
        assertEquals("川A54321", text(row, R.id.count));
        assertEquals("解放/箱式/9.6米/30吨/", text(row, R.id.mark));
        assertEquals("北京市 北京市 东城区", text(row, R.id.start_address));
        assertEquals("全国", text(row, R.id.end_address));
    }

    @Test
    public void postingAVehicleWithNoPlateGivesItsToast() throws IOException {
        SendVehicleActivity form = next(sendAsNewDriver(), SendVehicleActivity.class);
        fill(form, "");
        click(form.getWindow().getDecorView(), R.id.btn_login);
        assertEquals("请输入车牌", ShadowToast.getTextOfLatestToast());
        assertTrue(!form.isFinishing());
    }

    @Test
    public void driverEditsPinsAndDeletesTheirVehicle() {
        MainActivity main = logIn(1, AccountTest.newPhone());
        String id = "" + VehicleTest.post("东风", "110101", "");
        MyReleaseActivity hub = hub(main);
        View page = tab(hub, "发车中");
        row(page).findViewById(R.id.tv_edit).performClick();
        View form = next(hub, SendVehicleActivity.class).getWindow().getDecorView();
        assertEquals("9.6米/箱式", text(form, R.id.chechang));
        type(form, R.id.weight, "25");
        click(form, R.id.btn_login);
        waitForToast("发布成功");
        waitFor(() -> text(row(page), R.id.mark).equals("东风/箱式/9.6米/25吨/"));

        row(page).findViewById(R.id.tv_top).performClick();
        assertEquals(id, started(hub, TopChargeActivity.class).getStringExtra("id"));
        row(page).findViewById(R.id.tv_delete).performClick();
        confirm();
        waitForToast("删除成功");
        emptied(page);
    }

    @Test
    public void unreadOfferBadgeClearsOnceTheMessagesAreListed() throws Exception {
        String buyerToken = CargoTest.token(logIn(1, AccountTest.newPhone()));
        MainActivity main = logIn(0, AccountTest.newPhone());
        sellCar(CargoTest.token(main));
        JsonObject offer = new JsonObject();
        offer.addProperty("carId", Api.getGankService().getMyUseCarList(10, 1).blockingFirst().data.data.get(0).getCarId());
        offer.addProperty("price", "16");
        CargoTest.api(buyerToken, "offer", offer);
        // The bell shakes for as long as offers are unread, and the host would run all the frames of that at
        // once: from here on the frames come one by one.
        ShadowChoreographer.setPaused(true);
        MyReleaseActivity hub = hub(main);
        ViewGroup bell = hub.findViewById(R.id.mes);
        frames(() -> bell.getChildCount() == 3);
        TextView badge = (TextView) bell.getChildAt(2);
        assertEquals("1", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        click(hub.getWindow().getDecorView(), R.id.mes);
        next(hub, MessageActivity.class);
        frames(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void deleteOwnUsedCarRecruitmentAndHelpPost() throws IOException {
        MainActivity main = logIn(0, AccountTest.newPhone());
        String token = CargoTest.token(main);
        sellCar(token);
        JsonObject release = new JsonObject();
        String[][] fields = {{"type", "0"}, {"driving", "A2"}, {"title", "王经理"}, {"mark", "招聘司机"}, {"citys", "440106"}, {"tel", "13900001111"}};
        for (String[] f : fields) {
            release.addProperty(f[0], f[1]);
        }
        CargoTest.api(token, "saveRelease", release);
        JsonObject forum = new JsonObject();
        forum.addProperty("title", "车坏在路上了");
        forum.addProperty("branchId", "440106");
        forum.addProperty("type", 2);
        CargoTest.api(token, "saveForum", forum);
        MyReleaseActivity hub = hub(main);

        View cars = tab(hub, "二手车");
        row(cars).performClick();
        ReleaseUsedCarsDeailsActivity car = next(hub, ReleaseUsedCarsDeailsActivity.class);
        car.getToolbar().getRightTextView().performClick();
        confirm();
        waitForToast("删除成功");
        emptied(cars);

        View jobs = tab(hub, "招聘/代驾");
        assertEquals("删除发布", text(row(jobs), R.id.tel));
        row(jobs).findViewById(R.id.tel).performClick();
        confirm();
        emptied(jobs);

        View help = tab(hub, "互帮互助");
        row(help).performClick();
        assertEquals("车坏在路上了", ((Forum) started(hub, BranchDetailedActivity.class).getSerializableExtra("forum")).getTitle());
        row(help).findViewById(R.id.delete).performClick();
        confirm();
        emptied(help);
    }
}
