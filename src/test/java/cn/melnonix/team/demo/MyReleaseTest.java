/*
 * Exercises the 我的发布 hub reached from Me. Tests seed data straight through the server API with
 * tokens (api, CargoTest.post, VehicleTest.post, sellCar, postReleaseAndForum), then open the hub
 * and switch tabs with tab. They check rows, row actions and the screens those actions start.
 * Several accounts log in one after another, and me(), hub() and the Api calls act for whoever
 * logged in last, so the order of calls within a test matters. Started activities are read from
 * Robolectric's shadow queue, and results are fed back with receiveResult. The main looper is
 * idled, or stepped one frame at a time, wherever posted work or animations must run before a
 * check.
 */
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
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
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

import com.blankj.rxbus.RxBus;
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

    /** Me → 我的发布 of the user logged in last. */
    static MyReleaseActivity hub(MainActivity main) {
        // The hub is opened from the Me tab, so that tab is shown first.
        showTab(main, "我的");
        click(main.getWindow().getDecorView(), R.id.fabu);
        return next(main, MyReleaseActivity.class);
    }

    /** Shows the hub's tab with this title and answers its page. */
    static View tab(Activity hub, String title) {
        ViewGroup tabs = hub.findViewById(R.id.tl_4);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Clicks every tab whose label matches, and does nothing when none matches.
            if (title.equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
        // Runs the tab switch that was posted to the main looper, so the page visibility is
        // current before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup pages = hub.findViewById(R.id.fl_change);
        for (int i = 0; i < pages.getChildCount(); i++) {
            // Returns the first visible child of fl_change, so only one page may be visible at a
            // time.
            if (pages.getChildAt(i).getVisibility() == View.VISIBLE) {
                return pages.getChildAt(i);
            }
        }
        throw new AssertionError("no tab " + title);
    }

    private static void reload(View page) {
        ((XRecyclerView) page.findViewById(R.id.xRecyclerView)).refresh();
    }

    private static Intent started(Activity from, Class<?> type) {
        // Consumes the next started intent and checks its target class. It fails with an exception
        // if nothing was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The user logged in last. */
    private static Long me() {
        // blockingFirst waits for the first response of the personal-data request made with the
        // current session, and returns that user's id.
        return Api.getGankService().getPersonalData().blockingFirst().data.userId;
    }

    /** The driver calls about the cargo and its owner confirms them. */
    private static void order(String ownerToken, String driverToken, Long driver, String cargoId) throws IOException {
        JsonObject call = new JsonObject();
        call.addProperty("cargoId", cargoId);
        call.addProperty("userId", driver);
        // The same body serves both calls: the driver logs a call about the cargo, then the owner
        // confirms that driver for it.
        api(driverToken, "saveCallLog", call);
        api(ownerToken, "receivingOrders", call);
    }

    /** A used car for sale of the user with this token. */
    private static void sellCar(String token) throws IOException {
        JsonObject car = new JsonObject();
        car.addProperty("title", "福田欧曼");
        car.addProperty("householdRegister", "440106");
        car.addProperty("price", "18.5");
        car.add("carPic", new JsonObject());
        api(token, "saveUsedCar", car);
    }

    /** Waits for the condition, running the app frame by frame. */
    private static void frames(BooleanSupplier condition) {
        waitFor(() -> {
            // Each poll advances the main looper by 16 ms, roughly one frame at 60 fps, so
            // animations move forward one step at a time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return condition.getAsBoolean();
        });
    }

    /** A new driver past the posting gate (authenticated, a member) taps 发车中's send. */
    private static MyReleaseActivity sendAsNewDriver() throws IOException {
        String phone = AccountTest.newPhone();
        MainActivity main = logIn(1, phone);
        member(main, phone);
        // Granting location up front keeps the send tap from stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MyReleaseActivity hub = hub(main);
        click(tab(hub, "发车中"), R.id.send);
        // Peeks rather than consumes, so the caller can still read the request intent or open the
        // form with next.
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
        // The confirm after tapping discharge picks the emission standard, 国三 according to the
        // doc.
        confirm();
        // Accepting the address popup without changing anything keeps its default start of 北京 东城区.
        popup(root, R.id.start_address).findViewById(R.id.btn_ok).performClick();
        click(root, R.id.end_address);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_all).performClick();
        type(root, R.id.brand, "解放");
        type(root, R.id.license_plate, plate);
        type(root, R.id.weight, "30");
    }

    @Test
    public void ownerSeesPinsAndDeletesTheirCargo() throws IOException {
        String owner = AccountTest.newPhone();
        MainActivity main = logIn(0, owner);
        String token = token(main);
        // The owner's phone is passed where the board later searches packingMethod, which is how
        // other tests in this class find this cargo.
        String id = CargoTest.post(token, "440106", "440304", "4.2", owner);
        MyReleaseActivity hub = hub(main);
        View page = tab(hub, "发货中");
        View row = row(page);
        // The loading code 440106 is shown as 天河区, and the size with its defaults as 整车 4.2米 高栏.
        assertEquals("天河区", text(row, R.id.loadingName));
        assertEquals("整车 4.2米 高栏", text(row, R.id.mark));

        row.findViewById(R.id.tv_top).performClick();
        assertEquals(id, started(hub, TopChargeActivity.class).getStringExtra("id"));
        // Payment is made through the API and the server's simulated notice rather than through
        // the pay screen. The trade number is the last one the server issued for this owner.
        api(token, "getTopChargeAliPayParams?chargeId=1&topChargeId=" + id, null);
        server.payNotice(server.lastTradeNo(owner));
        reload(page);
        waitFor(() -> row(page).findViewById(R.id.zd).getVisibility() == View.VISIBLE);
        // Once pinned, the row shows the zd mark and hides its pin button.
        assertEquals(View.GONE, row(page).findViewById(R.id.tv_top).getVisibility());

        row(page).findViewById(R.id.tv_delete).performClick();
        confirm();
        waitForToast("删除成功");
        emptied(page);
    }

    @Test
    public void ownerConfirmsTheDriverWhoCalledThenCannotEditTheCargo() throws IOException {
        String owner = AccountTest.newPhone();
        CargoTest.post(token(logIn(0, owner)), "440106", "440304", "4.2", owner);
        // callOwner leaves the driver logged in. Its dial intent is consumed so that it cannot be
        // mistaken for a later start.
        shadowOf(CargoTest.callOwner(owner)).getNextStartedActivity(); // its call
        // Still the driver's stored number, because it is read before the owner logs in again.
        String driver = SharedPref.getInstance(RuntimeEnvironment.getApplication()).getString("phone", "");
        MainActivity main = logInAgain(0, owner);
        MyReleaseActivity hub = hub(main);
        ViewGroup board = CargoTest.cargoBoard(main).findViewById(R.id.xRecyclerView);
        waitFor(() -> find(board, R.id.packingMethod, owner) != null);
        row(tab(hub, "发货中")).performClick();
        CargoDetailsActivity details = next(hub, CargoDetailsActivity.class);
        // Rows in 发货中 open the details with status 1.
        assertEquals(1, details.getIntent().getIntExtra("status", 0));
        ViewGroup callers = details.findViewById(R.id.menuRv1);
        waitFor(() -> callers.getChildCount() == 1);
        // Each caller row's name ends with the caller's phone number.
        assertTrue(text(callers.getChildAt(0), R.id.name).endsWith(driver));
        callers.getChildAt(0).findViewById(R.id.tv_confirm).performClick();
        confirm();
        waitForToast("确认成功！");
        waitFor(() -> callers.getChildCount() == 1 && "已接单".equals(text(callers.getChildAt(0), R.id.tv_confirm)));
        // Posting GETLOAD on RxBus makes the board reload. Confirmed cargo then drops off the
        // board.
        RxBus.getDefault().post("GETLOAD");
        waitFor(() -> find(board, R.id.packingMethod, owner) == null);

        MyReleaseActivity again = hub(main);
        row(tab(again, "发货中")).findViewById(R.id.tv_edit).performClick();
        assertEquals("已被司机接单", ShadowToast.getTextOfLatestToast());
        // Editing is refused with a toast and no form is started.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void postAgainFromTheCargoHistory() throws IOException {
        String driverToken = token(logIn(1, AccountTest.newPhone()));
        // me() runs while the driver is still the last one logged in, so it returns the driver's
        // id.
        Long driver = me();
        MainActivity main = logIn(0, AccountTest.newPhone());
        String ownerToken = token(main);
        String id = CargoTest.post(ownerToken, "440106", "440304", "4.2", "钢管");
        order(ownerToken, driverToken, driver, id);
        // The driver completes the order through the API, which moves the cargo into 发货历史.
        api(driverToken, "complete?cargoId=" + id, null);
        MyReleaseActivity hub = hub(main);
        View row = row(tab(hub, "发货历史"));
        assertEquals("再发一单", text(row, R.id.tv_edit));
        row.findViewById(R.id.tv_edit).performClick();
        Cargo again = (Cargo) started(hub, DeliverGoodsActivity.class).getSerializableExtra("cargo");
        assertNull(again.getCargoId());
        // The copy passed to the post form has no cargo id, so it posts as new, but it keeps the
        // unloading code.
        assertEquals("440304", again.getUnloadingName());
        row.performClick();
        // Tapping the row itself opens the details for the original id.
        assertEquals(id, started(hub, CargoDetailsActivity.class).getStringExtra("cargoId"));
    }

    @Test
    public void driverSeesTheOrderCallsTheOwnerCompletesItAndEvaluates() throws Exception {
        String owner = AccountTest.newPhone();
        String ownerToken = token(logIn(0, owner));
        MainActivity main = logIn(1, AccountTest.newPhone());
        String id = CargoTest.post(ownerToken, "440106", "440304", "4.2", "钢管");
        // Here me() is the driver, since the driver logged in after the owner.
        order(ownerToken, token(main), me(), id);
        MyReleaseActivity hub = hub(main);
        View page = tab(hub, "订单");
        assertEquals("运输中", text(row(page), R.id.status));
        assertEquals("广州市天河区", text(row(page), R.id.loadingName));

        // CALL_PHONE is granted so that confirming the dial starts ACTION_CALL directly with the
        // owner's number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row(page).findViewById(R.id.tv_tel).performClick();
        confirm();
        Intent dial = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:" + owner, dial.getDataString());

        row(page).findViewById(R.id.tv_confirm).performClick();
        confirm();
        waitForToast("已确认完成");
        // Confirming completion moves the row from 运输中 to 待评价.
        waitFor(() -> "待评价".equals(text(row(page), R.id.status)));

        row(page).findViewById(R.id.tv_evaluate).performClick();
        EvaluateActivity evaluate = next(hub, EvaluateActivity.class);
        assertEquals(id, evaluate.getIntent().getStringExtra("cargoId"));
        View screen = evaluate.getWindow().getDecorView();
        click(screen, R.id.btn_evaluate);
        Dialog sheet = popup();
        sheet.findViewById(R.id.btn_submit).performClick();
        // A rating alone is not enough, because submitting needs some content.
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        long now = SystemClock.uptimeMillis();
        // An ACTION_DOWN at (1,1), near the rating bar's left edge, sets the lowest rating. That
        // is why tv_ev3 then counts it under 差评.
        sheet.findViewById(R.id.ratingbar).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ((TextView) sheet.findViewById(R.id.tv_ask)).setText("装货拖延");
        sheet.findViewById(R.id.btn_submit).performClick();
        waitForToast("评价成功");
        waitFor(() -> text(screen, R.id.tv_ev3).equals("差评(1)"));
        reload(page);
        // After the evaluation, a reload shows the order as 已完成.
        waitFor(() -> "已完成".equals(text(row(page), R.id.status)));
        JsonObject more = new JsonObject(); // ten bad evaluations more: the 差评 tab gets a second page
        more.addProperty("userId", evaluate.getIntent().getStringExtra("userId"));
        more.addProperty("type", 2);
        more.addProperty("mark", "迟到");
        for (int i = 0; i < 10; i++) {
            api(token(main), "saveEvaluate", more);
        }

        // The owner's evaluation screen must count what the driver gave.
        MainActivity ownerMain = logInAgain(0, owner);
        showTab(ownerMain, "我的");
        click(ownerMain.getWindow().getDecorView(), R.id.pjmanager);
        View own = next(ownerMain, EvaluateActivity.class).getWindow().getDecorView();
        // 11 is the one given through the form plus the ten posted through the API.
        waitFor(() -> text(own, R.id.tv_ev3).equals("差评(11)"));
        assertEquals("好评率：0%", text(own, R.id.kilometers));
        XRecyclerView list = own.findViewById(R.id.xRecyclerView);
        waitFor(() -> list.getDefaultFootView().isShown()); // the first tab's list is in: no good evaluations
        click(own, R.id.tv_ev3);
        // Scrolls the 差评 list, which spans more than one page, until the form's 装货拖延 evaluation
        // has loaded.
        scrollUntil(own, () -> find(list, R.id.mark, "装货拖延") != null);
    }

    @Test
    public void postAVehicleThroughTheGateAndSeeItSending() throws IOException {
        MyReleaseActivity hub = sendAsNewDriver();
        View page = tab(hub, "发车中");
        // The form also posts "Refresh" over RxBus: unheard here, only its result (1000) can reload the page.
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            RxBus.getDefault().unregister(f);
        }
        // The request intent is kept, through a peek, so that the result can be delivered against
        // it later.
        Intent request = shadowOf(hub).peekNextStartedActivity();
        SendVehicleActivity form = next(hub, SendVehicleActivity.class);
        fill(form, "川A54321");
        click(form.getWindow().getDecorView(), R.id.btn_login);
        waitForToast("发布成功");
        // Hands the form's real result code and intent back to the hub. With the RxBus listeners
        // removed, this is the only way the page reloads.
        shadowOf(hub).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        View row = row(page);
        assertEquals("川A54321", text(row, R.id.count));
        // The mark joins brand, body, length and weight, each followed by a slash.
        assertEquals("解放/箱式/9.6米/30吨/", text(row, R.id.mark));
        // The start reads as province, city and district, and 全国 stands for the end chosen through
        // btn_all.
        assertEquals("北京市 北京市 东城区", text(row, R.id.start_address));
        assertEquals("全国", text(row, R.id.end_address));
    }

    @Test
    public void postingAVehicleWithNoPlateGivesItsToast() throws IOException {
        SendVehicleActivity form = next(sendAsNewDriver(), SendVehicleActivity.class);
        fill(form, "");
        View root = form.getWindow().getDecorView();
        Dialog from = popup(root, R.id.start_address);
        ((ViewGroup) from.findViewById(R.id.qu)).getChildAt(1).performClick();
        ((ViewGroup) from.findViewById(R.id.sheng)).getChildAt(1).performClick();
        from.findViewById(R.id.btn_ok).performClick();
        assertEquals("广东省 广州市 荔湾区", text(root, R.id.start_address));
        click(root, R.id.btn_login);
        assertEquals("请输入车牌", ShadowToast.getTextOfLatestToast());
        // A missing plate stops the form with a toast and leaves it open.
        assertTrue(!form.isFinishing());
    }

    @Test
    public void driverEditsPinsAndDeletesTheirVehicle() {
        MainActivity main = logIn(1, AccountTest.newPhone());
        // The id returned by VehicleTest.post is turned into a String for comparison with the
        // intent extra.
        String id = "" + VehicleTest.post("东风", "110101", "");
        MyReleaseActivity hub = hub(main);
        View page = tab(hub, "发车中");
        row(page).findViewById(R.id.tv_edit).performClick();
        // The activity started by the first edit tap is consumed and dropped, so next opens the
        // form from the second tap.
        shadowOf(hub).getNextStartedActivity();
        row(page).findViewById(R.id.tv_edit).performClick();
        View form = next(hub, SendVehicleActivity.class).getWindow().getDecorView();
        // The edit form is pre-filled with the saved length and body.
        assertEquals("9.6米/箱式", text(form, R.id.chechang));
        type(form, R.id.weight, "25");
        click(form, R.id.btn_login);
        waitForToast("发布成功");
        // The row updates after the edit, with the new weight of 25吨 showing in the mark.
        waitFor(() -> text(row(page), R.id.mark).equals("东风/箱式/9.6米/25吨/"));

        row(page).findViewById(R.id.tv_top).performClick();
        // Pinning starts TopChargeActivity with the vehicle's id.
        assertEquals(id, started(hub, TopChargeActivity.class).getStringExtra("id"));
        row(page).findViewById(R.id.tv_delete).performClick();
        confirm();
        waitForToast("删除成功");
        emptied(page);
    }

    @Test
    public void unreadOfferBadgeClearsOnceTheMessagesAreListed() throws Exception {
        String buyerToken = token(logIn(1, AccountTest.newPhone()));
        MainActivity main = logIn(0, AccountTest.newPhone());
        sellCar(token(main));
        JsonObject offer = new JsonObject();
        // The offer targets the first car on page 1 (page size 10) of the list for the logged-in
        // owner.
        offer.addProperty("carId", Api.getGankService().getMyUseCarList(10, 1).blockingFirst().data.data.get(0).getCarId());
        offer.addProperty("price", "16");
        api(buyerToken, "offer", offer);
        // The bell shakes for as long as offers are unread, and the host would run all the frames of that at
        // once: from here on the frames come one by one.
        ShadowChoreographer.setPaused(true);
        MyReleaseActivity hub = hub(main);
        ViewGroup bell = hub.findViewById(R.id.mes);
        // The bell gets a third child once the unread badge is added, and that child is the badge
        // read below.
        frames(() -> bell.getChildCount() == 3);
        TextView badge = (TextView) bell.getChildAt(2);
        assertEquals("1", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        click(hub.getWindow().getDecorView(), R.id.mes);
        next(hub, MessageActivity.class);
        // Opening the messages list clears the unread state, and the frames loop waits until the
        // badge is gone.
        frames(() -> badge.getVisibility() == View.GONE);
    }

    /** A recruitment post and a help post of the user with this token. */
    private static void postReleaseAndForum(String token) throws IOException {
        JsonObject release = new JsonObject();
        // Each pair is a property name and its value, and every value is added as a string.
        String[][] fields = {{"type", "0"}, {"driving", "A2"}, {"title", "王经理"}, {"mark", "招聘司机"}, {"citys", "440106"}, {"tel", "13900001111"}};
        for (String[] f : fields) {
            release.addProperty(f[0], f[1]);
        }
        api(token, "saveRelease", release);
        JsonObject forum = new JsonObject();
        forum.addProperty("title", "车坏在路上了");
        forum.addProperty("branchId", "440106");
        forum.addProperty("type", 2);
        api(token, "saveForum", forum);
    }

    /** Scrolls the page's list to its last row, which asks for the next page, until it holds that many rows. */
    static void more(View page, int rows) {
        ViewGroup list = page.findViewById(R.id.xRecyclerView);
        ((XRecyclerView) list).smoothScrollToPosition(list.getChildCount() - 2);
        // The list is counted with two extra children, so 20 rows means 22 children.
        waitFor(() -> list.getChildCount() == rows + 2);
    }

    @Test
    public void ownListsPageOnAfterADelete() throws IOException {
        MainActivity main = logIn(0, AccountTest.newPhone());
        String token = token(main);
        // Posting 21 of each kind makes the first page hold 10, the second bring that to 20, and
        // one more remain.
        for (int i = 0; i < 21; i++) {
            CargoTest.post(token, "440106", "440304", "4.2", "钢管");
            postReleaseAndForum(token);
        }
        MyReleaseActivity hub = hub(main);
        String[] tabs = {"发货中", "招聘/代驾", "互帮互助"};
        int[] deletes = {R.id.tv_delete, R.id.tel, R.id.delete};
        for (int t = 0; t < tabs.length; t++) {
            View page = tab(hub, tabs[t]);
            ViewGroup list = page.findViewById(R.id.xRecyclerView);
            // 12 children means the first page of 10 rows has loaded.
            waitFor(() -> list.getChildCount() == 12);
            more(page, 20);
            // Deletes the row at child index 1. Each tab uses its own delete button, looked up
            // from deletes at the same index.
            list.getChildAt(1).findViewById(deletes[t]).performClick();
            confirm();
            waitFor(() -> list.getChildCount() == 12);
            // With 20 items left after the delete, paging must again reach 20 rows, so the next
            // page starts at the right place.
            more(page, 20);
        }
    }

    @Test
    public void deleteOwnUsedCarRecruitmentAndHelpPost() throws IOException {
        MainActivity main = logIn(0, AccountTest.newPhone());
        String token = token(main);
        sellCar(token);
        postReleaseAndForum(token);
        MyReleaseActivity hub = hub(main);

        View cars = tab(hub, "二手车");
        row(cars).performClick();
        ReleaseUsedCarsDeailsActivity car = next(hub, ReleaseUsedCarsDeailsActivity.class);
        // Own used cars are deleted from the details screen's toolbar, through its right-hand
        // text.
        car.getToolbar().getRightTextView().performClick();
        confirm();
        waitForToast("删除成功");
        emptied(cars);

        View jobs = tab(hub, "招聘/代驾");
        // On one's own recruitment post, the tel button reads 删除发布 and deletes the post.
        assertEquals("删除发布", text(row(jobs), R.id.tel));
        row(jobs).findViewById(R.id.tel).performClick();
        confirm();
        emptied(jobs);

        View help = tab(hub, "互帮互助");
        row(help).performClick();
        // Tapping a help post opens its details with the whole Forum object passed as an extra.
        assertEquals("车坏在路上了", ((Forum) started(hub, BranchDetailedActivity.class).getSerializableExtra("forum")).getTitle());
        row(help).findViewById(R.id.delete).performClick();
        confirm();
        emptied(help);
    }
}
