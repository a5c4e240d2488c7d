/*
 * Covers the paid and service screens reached from MainActivity: buying a membership or a pin to
 * top, the records of a paid order, searching and calling customer service, planning a route with
 * its fee, and opening a push notification. pay runs the order every purchase screen takes: submit
 * with no plan to get the warning toast, pick the first plan and the zfb option, set JPay's test
 * result, then submit again. The membership test sends server.payNotice for the phone's last trade
 * number before it opens the records, where it expects one row. open taps a main-screen entry and
 * returns the screen it starts.
 */
package cn.melnonix.team.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.ui.CustomerServiceActivity;
import cn.melnonix.team.demo.ui.MainActivity;
import cn.melnonix.team.demo.ui.OpenMemberActivity;
import cn.melnonix.team.demo.ui.RecordsActivity;
import cn.melnonix.team.demo.ui.RoutePlanningActivity;
import cn.melnonix.team.demo.ui.TopChargeActivity;

import com.blankj.rxbus.RxBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ServiceTest extends AppTestBase {

    private static MainActivity logIn() {
        return logIn(0, AccountTest.newPhone());
    }

    private static <A extends Activity> A open(MainActivity main, int row, Class<A> type) {
        click(main.getWindow().getDecorView(), row);
        return next(main, type);
    }

    /** Chooses the first plan and Alipay, then pays, as paid or not by the pay stand-in. */
    private static void pay(Activity screen, boolean paid, String noPlan) {
        ViewGroup plans = screen.findViewById(R.id.recyclerView);
        // Plans load asynchronously, so nothing is tapped until one is shown.
        waitFor(() -> plans.getChildCount() > 0);
        View root = screen.getWindow().getDecorView();
        click(root, R.id.btn_submit);
        // The first submit has no plan chosen and must only give the toast named by noPlan.
        assertEquals(noPlan, ShadowToast.getTextOfLatestToast());
        plans.getChildAt(0).performClick();
        click(root, R.id.zfb);
        // The test result is set before the second submit, which decides the toast and whether the
        // screen finishes.
        com.jpay.alipay.JPay.setTestPaid(paid);
        click(root, R.id.btn_submit);
        waitForToast(paid ? "支付成功" : "支付失败>2 未支付");
        assertEquals(paid, screen.isFinishing());
    }

    @Test
    public void buyMembershipUnpaidThenPaidAndSeeTheRecords() {
        String phone = AccountTest.newPhone();
        MainActivity main = logIn(0, phone);
        // The first purchase is left unpaid and the second paid, so the records below hold only
        // the paid order.
        pay(open(main, R.id.open, OpenMemberActivity.class), false, "请选择购买的会员类型");
        pay(open(main, R.id.open, OpenMemberActivity.class), true, "请选择购买的会员类型");
        server.payNotice(server.lastTradeNo(phone));

        RecordsActivity records = open(main, R.id.records, RecordsActivity.class);
        ViewGroup list = records.findViewById(R.id.xRecyclerView);
        // Child 0 is the refresh header and the last the footer: one row for the order that was paid.
        waitFor(() -> list.getChildCount() == 3);
        View row = list.getChildAt(1);
        // The first plan, the one pay picks, is expected to be 月度会员 at 30.
        assertEquals("月度会员", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("30", ((TextView) row.findViewById(R.id.price)).getText().toString());
    }

    @Test
    public void buyPinToTop() {
        MainActivity main = logIn();
        // The screen is built directly with an id extra instead of being opened from the main
        // screen.
        Intent intent = new Intent(main, TopChargeActivity.class).putExtra("id", "42");
        pay(Robolectric.buildActivity(TopChargeActivity.class, intent).setup().get(), true, "请选择购买的置顶类型");
    }

    @Test
    public void findAndCallCustomerService() {
        CustomerServiceActivity service = open(logIn(), R.id.kfzx, CustomerServiceActivity.class);
        ViewGroup list = service.findViewById(R.id.xRecyclerView);
        // Five children are the header, three service rows and the footer.
        waitFor(() -> list.getChildCount() == 5);
        type(service.getWindow().getDecorView(), R.id.name, "二号");
        click(service.getWindow().getDecorView(), R.id.btn);
        // Searching for 二号 leaves one row between header and footer.
        waitFor(() -> list.getChildCount() == 3);
        View row = list.getChildAt(1);
        assertEquals("客服二号", ((TextView) row.findViewById(R.id.name)).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row.findViewById(R.id.tel).performClick();
        // button1 is the confirm dialog's positive button; tapping it starts the call.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Intent call = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000002", call.getDataString());
    }

    private static void choose(RoutePlanningActivity route, int point, int province, int district) {
        // The tap is repeated inside waitFor until the latest dialog is showing, and only then are
        // its lists used.
        waitFor(() -> {
            click(route.getWindow().getDecorView(), point);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog popup = ShadowDialog.getLatestDialog();
        ((ViewGroup) popup.findViewById(R.id.sheng)).getChildAt(province).performClick();
        ((ViewGroup) popup.findViewById(R.id.qu)).getChildAt(district).performClick();
        popup.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void planARouteAndSeeItsDistanceAndFee() {
        RoutePlanningActivity route = open(logIn(), R.id.routePlan, RoutePlanningActivity.class);
        click(route.getWindow().getDecorView(), R.id.end_address);
        // Choosing the end before the start only gives this toast.
        assertEquals("青先选择起点", ShadowToast.getTextOfLatestToast());
        choose(route, R.id.start_address, 0, 0);
        assertEquals("北京市 北京市 东城区", ((TextView) route.findViewById(R.id.start_address)).getText().toString());
        choose(route, R.id.end_address, 1, 0);
        TextView distance = route.findViewById(R.id.tv_zd);
        waitFor(() -> distance.getText().length() > 0);
        // Dropping 约 and 公里 leaves the number, e.g. 约120.5公里 gives 120.5.
        String km = distance.getText().toString().replace("约", "").replace("公里", "");
        // Start and end are in different provinces, so the distance must be over 50 km.
        assertTrue(km, Double.parseDouble(km) > 50);
        type(route.getWindow().getDecorView(), R.id.price, "2");
        click(route.getWindow().getDecorView(), R.id.btn_ok);
        TextView fee = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The fee is the price per km times the distance, written as a double: 2 × 120.5 gives
        // 大约需要241.0元费用.
        assertEquals("大约需要" + 2 * Double.parseDouble(km) + "元费用", fee.getText().toString());
        confirm();
        // "." is no price, so no new fee dialog shows; the latest dialog is the one confirm()
        // closed.
        type(route.getWindow().getDecorView(), R.id.price, ".");
        click(route.getWindow().getDecorView(), R.id.btn_ok);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A new start (a district tapped, then another province) searches the route again.
        Dialog popup = popup(route.getWindow().getDecorView(), R.id.start_address);
        ((ViewGroup) popup.findViewById(R.id.qu)).getChildAt(1).performClick();
        ((ViewGroup) popup.findViewById(R.id.sheng)).getChildAt(2).performClick();
        popup.findViewById(R.id.btn_ok).performClick();
        assertEquals("四川省 成都市 锦江区", ((TextView) route.findViewById(R.id.start_address)).getText().toString());
        // The search is done only when a distance shows that differs from the first one.
        waitFor(() -> distance.getText().length() > 0 && !distance.getText().toString().equals("约" + km + "公里"));
    }

    @Test
    public void openedPushNotificationShowsMainActivity() {
        StringBuilder events = new StringBuilder();
        // The sticky subscription receives the event the push receiver posts, which is checked
        // after the broadcast.
        RxBus.getDefault().subscribeSticky(this, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String event) {
                events.append(event);
            }
        });
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .addCategory("cn.melnonix.happyEscort")
                .putExtra("cn.jpush.android.EXTRA", "{\"cargoId\":\"7\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        // Idling the main looper delivers the broadcast and runs what the receiver starts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The push's extra is passed on to MainActivity unchanged.
        assertEquals("{\"cargoId\":\"7\"}", opened.getStringExtra("cn.jpush.android.EXTRA"));
        // Started from a receiver, the activity intent carries FLAG_ACTIVITY_NEW_TASK.
        assertFalse((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0);
        assertEquals("GETLOAD", events.toString());
        // The subscriber is removed so later tests do not keep feeding this builder.
        RxBus.getDefault().unregister(this);
    }
}
