/*
 * Drives the cargo board of the main screen through Robolectric against the test server: cargo is
 * posted through the API as one logged-in user, then looked for, filtered, opened and called as
 * another. The helpers cargoBoard, post and callOwner are also called from other test classes, so
 * their steps and the cargo fields post sends are shared setup. A fresh number from
 * AccountTest.newPhone serves as the marker in each cargo's packing, so a test finds only its own
 * rows on a board that other tests also fill.
 */
package cn.melnonix.team.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.ui.AuthActivity;
import cn.melnonix.team.demo.ui.CargoDetailsActivity;
import cn.melnonix.team.demo.ui.DeliverGoodsActivity;
import cn.melnonix.team.demo.ui.MainActivity;
import cn.melnonix.team.demo.ui.OpenMemberActivity;

import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CargoTest extends AppTestBase {

    /** The cargo board of the main screen: its 货源 tab, then the page's own 货源 tab. */
    static View cargoBoard(MainActivity main) {
        // Two levels of tabs: the bottom tab gives the page, whose own tab strip st_Layout then
        // switches the pager vp to its 货源 page, and that page is what callers use as the board.
        View tab = showTab(main, "货源");
        return tapTab(tab.findViewById(R.id.st_Layout), "货源", tab.findViewById(R.id.vp));
    }

    /** Posts a cargo through the API as the user with this token; marker is its packing, shown on the board. */
    static String post(String token, String from, String to, String length, String marker) throws IOException {
        // Every cargo gets the same kind, vehicle, weight, cargo name and two fixed coordinate
        // points; only the places, the length and the packing vary, so tests filter on those
        // alone. Callers use the string api returns as the new cargo's id.
        JsonObject c = new JsonObject();
        c.addProperty("loadingName", from);
        c.addProperty("unloadingName", to);
        c.addProperty("vehicleType", "整车");
        c.addProperty("conductor", length);
        c.addProperty("model", "高栏");
        c.addProperty("packingName", marker);
        c.addProperty("loadingUnloading", "一装一卸");
        // The loading date is always today, as yyyy-MM-dd text.
        c.addProperty("loadingTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        c.addProperty("loadingHour", "08:00-18:00");
        c.addProperty("weight", "20");
        c.addProperty("startLocaltion", "23.125,113.361");
        c.addProperty("endLocaltion", "22.521,114.055");
        c.addProperty("cargoName", "钢材");
        return api(token, "saveCargo", c);
    }

    /** The packings of the cargo that the board shows. */
    private static List<String> shown(View board) {
        List<String> out = new ArrayList<>();
        ViewGroup list = board.findViewById(R.id.xRecyclerView);
        // Starts at 1 and stops before the last child, so only the rows between the list's refresh
        // header and load-more footer are read; a list with no rows yields an empty result.
        for (int i = 1; i < list.getChildCount() - 1; i++) {
            out.add(text(list.getChildAt(i), R.id.packingMethod));
        }
        return out;
    }

    /** A new driver opens the marked cargo from the board. */
    private static CargoDetailsActivity openAsDriver(String marker) {
        MainActivity main = logIn(1, AccountTest.newPhone());
        ViewGroup list = cargoBoard(main).findViewById(R.id.xRecyclerView);
        waitFor(() -> find(list, R.id.packingMethod, marker) != null);
        find(list, R.id.packingMethod, marker).performClick();
        CargoDetailsActivity details = next(main, CargoDetailsActivity.class);
        // Waiting on the che line keeps callers from acting before the details have loaded; the
        // text matches the 整车, 4.2 and 高栏 that post sends, so only cargo posted with length 4.2
        // passes.
        waitFor(() -> text(details.getWindow().getDecorView(), R.id.che).equals("整车 4.2米 高栏"));
        return details;
    }

    /** A new driver opens the marked cargo and calls its owner. */
    static CargoDetailsActivity callOwner(String marker) {
        CargoDetailsActivity details = openAsDriver(marker);
        // Granted before the tap, so the confirmed call can start the ACTION_CALL activity that
        // callers then read from the details screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(details.getWindow().getDecorView(), R.id.btn_tel);
        confirm();
        return details;
    }

    @Test
    public void seeOthersCargoFilteredByStartCityAndLength() throws Exception {
        // Thirteen cargos share one marker suffix: ten D rows and A with start 440106 and length
        // 4.2, B with start 110101, C with length 6.8; the start filter must drop only B and the
        // length filter only C.
        String mark = AccountTest.newPhone();
        String owner = token(logIn(0, AccountTest.newPhone()));
        for (int i = 0; i < 10; i++) {
            post(owner, "440106", "440304", "4.2", "D" + i + mark);
        }
        post(owner, "440106", "440304", "4.2", "A" + mark);
        post(owner, "110101", "440304", "4.2", "B" + mark);
        post(owner, "440106", "440304", "6.8", "C" + mark);
        View board = cargoBoard(logIn(1, AccountTest.newPhone()));
        // Seeing B confirms that the unfiltered board lists cargo from another start place before
        // any filter is set.
        waitFor(() -> shown(board).contains("B" + mark));

        click(board, R.id.start_address);
        ViewGroup places = popup().findViewById(R.id.menuRv);
        // Province, city and district are tapped in turn in the same menuRv; the title then shows
        // the district with the destination left at 全国.
        for (String place : new String[]{"广东省", "广州市", "天河区"}) {
            find(places, R.id.textViewContent, place).performClick();
        }
        assertEquals("天河区 - 全国", text(board, R.id.city_name));
        waitFor(() -> shown(board).contains("C" + mark) && !shown(board).contains("B" + mark));
        assertTrue(shown(board).contains("A" + mark));
        // D0 is the earliest of the eleven rows that match, so scrolling until it shows proves the
        // filtered board's later pages are reached, not just the first screen.
        scrollUntil(board, () -> shown(board).contains("D0" + mark));

        click(board, R.id.tv_filter);
        Dialog filter = popup();
        ViewGroup lengths = filter.findViewById(R.id.menuRv1);
        // Four lengths are tapped but the menu takes three at most: the fourth tap, 7.7, is
        // refused with the toast checked next, so the button shows the first three with 米
        // appended, joined by the full-width comma.
        for (String length : new String[]{"4.2", "5", "6.2", "7.7"}) {
            find(lengths, R.id.textViewContent, length).performClick();
        }
        assertEquals("最多选三项", ShadowToast.getTextOfLatestToast());
        filter.findViewById(R.id.btn_submit).performClick();
        assertEquals("4.2米，5米，6.2米", text(board, R.id.tv_filter));
        // A with 4.2 stays while C with 6.8, outside the three chosen lengths, leaves.
        waitFor(() -> shown(board).contains("A" + mark) && !shown(board).contains("C" + mark));
    }

    /** The marquee line that opens this cargo, or null. */
    private static TextView pinned(MainActivity main, ViewGroup marquee, String cargoId) {
        // Each line is clicked and its started intent taken at once with getNextStartedActivity,
        // so intents from lines that don't match are consumed and never seen by later checks; null
        // comes back when no line carries this cargoId, including for an empty marquee.
        for (int i = 0; i < marquee.getChildCount(); i++) {
            marquee.getChildAt(i).performClick();
            Intent opened = shadowOf(main).getNextStartedActivity();
            if (opened != null && cargoId.equals(opened.getStringExtra("cargoId"))) {
                return (TextView) marquee.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void cargoPinnedByAPaidOrderRunsOnTheMarquee() throws IOException {
        String owner = AccountTest.newPhone();
        String token = token(logIn(0, owner));
        String cargoId = post(token, "440106", "440304", "4.2", owner);
        // Creates the pin order for this cargo without paying it; the cargo must stay off the
        // marquee until the payment notice below.
        api(token, "getTopChargeAliPayParams?chargeId=1&topChargeId=" + cargoId, null);
        MainActivity main = logIn(1, AccountTest.newPhone());
        View board = cargoBoard(main);
        ViewGroup marquee = board.findViewById(R.id.marqueeView);
        waitFor(() -> marquee.getChildCount() > 0);
        // Checked only after some lines have arrived, so the null means the unpaid order pins
        // nothing rather than that the marquee is still empty.
        assertNull(pinned(main, marquee, cargoId));

        // The payment notice for the owner's latest trade marks the order paid; the board is then
        // refreshed so the marquee is fetched again.
        server.payNotice(server.lastTradeNo(owner));
        ((XRecyclerView) board.findViewById(R.id.xRecyclerView)).refresh();
        waitFor(() -> pinned(main, marquee, cargoId) != null);
        // The line starts with the district pair, vehicle kind and loading mode, matching the
        // fields post sent.
        assertTrue(pinned(main, marquee, cargoId).getText().toString().startsWith("天河区->福田区 整车 /一装一卸 "));
    }

    @Test
    public void openCargoDetailsAndCallTheOwner() throws IOException {
        String owner = AccountTest.newPhone();
        // The owner's phone is both the marker that finds the cargo and the number the call must
        // dial.
        post(token(logIn(0, owner)), "440106", "440304", "4.2", owner);
        CargoDetailsActivity details = callOwner(owner);
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + owner, call.getDataString());
        assertEquals("广州市天河区", text(details.getWindow().getDecorView(), R.id.loadingName));

        // With checkActivities on, Robolectric throws when no activity can handle a started
        // intent, so starting the map navigation fails and the screen shows the toast checked
        // below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(details.getWindow().getDecorView(), R.id.btn_submit);
        // AndroidUtilCode's toast shows its text in a view of its own.
        waitFor(() -> ShadowToast.getLatestToast() != null && "导航失败，请先安装百度地图手机版APP".equals(
                text(ShadowToast.getLatestToast().getView(), android.R.id.message)));
    }

    @Test
    public void postButtonAsksForAuthenticationThenMembership() throws IOException {
        String phone = AccountTest.newPhone();
        // The send button is pressed three times, each time after one more gate is passed: first
        // with no authentication, then authenticated but not a member, then both.
        MainActivity main = logIn(0, phone);
        View board = cargoBoard(main);
        click(board, R.id.send);
        assertEquals("认证提示", text(popup().getWindow().getDecorView(), android.R.id.title));
        confirm();
        // Confirming the 认证提示 dialog sends the user to the authentication screen.
        assertEquals(AuthActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        JsonObject auth = new JsonObject();
        auth.addProperty("name", "张三");
        api(token(main), "savePersonalAuth", auth);
        // The server approves the submitted personal authentication, so the next press gets past
        // the first gate.
        server.reviewAuth(phone, true);
        click(board, R.id.send);
        // Waited on, as the dialog can come up after the press returns.
        waitFor(() -> "会员提示".equals(text(popup().getWindow().getDecorView(), android.R.id.title)));
        confirm();
        assertEquals(OpenMemberActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Creates the membership order with fee id 1; the payment notice for its trade then makes
        // the user a member.
        api(token(main), "getAliPayParams?feeId=1", null);
        server.payNotice(server.lastTradeNo(phone));
        click(board, R.id.send);
        // Peeking leaves the intent in place for the assertion below to take.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(DeliverGoodsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
