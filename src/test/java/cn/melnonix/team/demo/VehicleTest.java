/*
 * Robolectric tests of the vehicle board (the "车源" tab) and of the vehicle details and map
 * screens, run against the app's real API service and a test server. Each test logs in as a driver
 * and posts vehicles with post, then logs in with another AccountTest.newPhone number and looks
 * for the posted rows by brand. post and openPinned act for whichever account logged in last, so
 * the order of logIn calls decides who posts and who views. find searches a view tree for text
 * depth-first, and row builds on it to wait for and return one board row. openPinned adds the pin
 * payment and its gateway notice, then opens the vehicle from the marquee.
 */
package cn.melnonix.team.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.DriverVehicle;
import cn.melnonix.team.demo.net.Api;
import cn.melnonix.team.demo.ui.BaiduMapActivity;
import cn.melnonix.team.demo.ui.DriverVehicleDetailsActivity;
import cn.melnonix.team.demo.ui.MainActivity;
import cn.melnonix.team.demo.ui.MyReleaseActivity;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VehicleTest extends AppTestBase {

    /** The view in this tree that shows exactly this text, or whose text starts with it when prefix. */
    private static View find(View v, String text, boolean prefix) {
        // With prefix, a shown text that only starts with the given one matches, such as
        // "12345/..." for "12345/"; without it the whole shown text must be equal.
        if (v instanceof TextView) {
            String shown = ((TextView) v).getText().toString();
            if (prefix ? shown.startsWith(text) : shown.equals(text)) {
                return v;
            }
        }
        // The instanceof test in the loop condition makes plain views skip the loop; children are
        // searched in order and the first match wins, and null comes back when nothing matches.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text, prefix);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The board's row of the vehicle with this brand, once shown. */
    private static View row(View board, String brand) {
        ViewGroup list = board.findViewById(R.id.xRecyclerView);
        // The slash keeps brands apart: for brand "X" the prefix "X/" matches a row starting "X/"
        // but not one starting "Xc/" or "Xc0/".
        waitFor(() -> find(list, brand + "/", true) != null);
        // Climbs two levels from the matching text to the row, so this depends on where that text
        // sits in the row layout.
        return (View) find(list, brand + "/", true).getParent().getParent();
    }

    /** Posts as the driver logged in last a vehicle from 广州 天河区 to that place, with that fix; answers its id. */
    static Long post(String brand, String end, String latLng) {
        DriverVehicle v = new DriverVehicle();
        // The tests' assertions show this code as 广东省 广州市 天河区, and 110101 and 510104 as 北京市 北京市
        // 东城区 and 四川省 成都市 锦江区.
        v.setStartAddress("440106");
        v.setEndAddress(end);
        v.setModel("箱式");
        v.setConductor("9.6");
        v.setBrand(brand);
        v.setWeight("30");
        v.setDischarge("国五");
        v.setLicensePlate("粤A12345");
        // Stored as given; the tests pass "lat,lng", an empty string or a bare comma.
        v.setLatLng(latLng);
        // A reply code other than 0 fails the test here, before any id is looked up.
        assertEquals(0, (int) Api.getGankService().saveDriverVehicle(v).blockingFirst().code);
        // The id comes from the first entry of the poster's own vehicle list, not from the save
        // reply.
        return Api.getGankService().getMyVehicleList(10, 1, 1).blockingFirst().data.data.get(0).getVehicleId();
    }

    /** A driver posts a vehicle, pays its pin and the pay gateway notices it; then the viewer opens it from the marquee. */
    private static DriverVehicleDetailsActivity openPinned(String driver, int viewerTab) {
        logIn(1, driver);
        Long id = post(driver, "110101", "23.125,113.361");
        // The charge request for the new id opens a trade, and payNotice on the test server
        // completes the driver's last trade as the pay gateway's notice would.
        Api.getPayService().getTopChargeAliPayParams("1", "" + id).blockingFirst();
        server.payNotice(server.lastTradeNo(driver));
        // viewerTab is logIn's first argument, which the tests give as 1 for a posting driver and
        // 0 for a cargo owner.
        MainActivity main = logIn(viewerTab, AccountTest.newPhone());
        View board = showTab(main, "车源");
        // Marquee items read start->end followed by the brand, and post was given the driver's
        // number as brand, so this text picks out the pinned vehicle.
        waitFor(() -> find(board.findViewById(R.id.marqueeView), "广东省 广州市 天河区->北京市 北京市 东城区 " + driver, true) != null);
        find(board.findViewById(R.id.marqueeView), "广东省 广州市 天河区->北京市 北京市 东城区 " + driver, true).performClick();
        DriverVehicleDetailsActivity details = next(main, DriverVehicleDetailsActivity.class);
        // The details load after the activity opens; the tel field holding the driver's number
        // shows they have arrived.
        waitFor(() -> driver.contentEquals(((TextView) details.findViewById(R.id.tel)).getText()));
        return details;
    }

    @Test
    public void boardShowsPostedVehiclesFilteredByDestination() throws Exception {
        String brand = AccountTest.newPhone();
        logIn(1, brand);
        // Ten vehicles to 锦江区, then one to 北京, then one more to 锦江区: twelve posts, with brand +
        // "c0" the earliest.
        for (int i = 0; i < 10; i++) {
            post(brand + "c" + i, "510104", "");
        }
        post(brand, "110101", "23.125,113.361");
        post(brand + "c", "510104", "");
        View board = showTab(logIn(0, AccountTest.newPhone()), "车源");
        assertNotNull(find(row(board, brand), "北京市 北京市 东城区", false));
        click(board, R.id.end_address);
        View picker = ShadowDialog.getLatestDialog().findViewById(R.id.menuRv);
        // Province, city and district are picked in turn, waiting for each level to show before
        // clicking it.
        for (String place : new String[]{"四川省", "成都市", "锦江区"}) {
            waitFor(() -> find(picker, place, false) != null);
            find(picker, place, false).performClick();
        }
        // The Beijing row disappearing shows the filter took effect; "brand/" does not match the
        // "brandc/" rows that stay.
        waitFor(() -> find(board.findViewById(R.id.xRecyclerView), brand + "/", true) == null);
        assertNotNull(find(row(board, brand + "c"), "四川省 成都市 锦江区", false));
        assertEquals("锦江区", text(board, R.id.end_address));
        // Scrolls the filtered list until c0, the earliest of the twelve posts, is shown.
        scrollUntil(board, () -> find(board.findViewById(R.id.xRecyclerView), brand + "c0/", true) != null);
    }

    @Test
    public void cargoOwnerCallsTheDriverOfAPinnedVehicle() {
        String driver = AccountTest.newPhone();
        DriverVehicleDetailsActivity details = openPinned(driver, 0);
        assertEquals("粤A12345", ((TextView) details.findViewById(R.id.licensePlate)).getText().toString());
        // The call permission is granted before the click, and confirm() answers the prompt; the
        // call then shows as the next activity the shadow records.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(details.getWindow().getDecorView(), R.id.btn_tel);
        confirm();
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + driver, call.getDataString());
    }

    @Test
    public void driverCannotCallAnotherDriver() {
        DriverVehicleDetailsActivity details = openPinned(AccountTest.newPhone(), 1);
        click(details.getWindow().getDecorView(), R.id.btn_tel);
        assertEquals("货主账号才能联系哦！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailsOfAVehicleDeletedMeanwhileShowItsToastAndTheirButtonsDoNothing() throws IOException {
        MainActivity main = logIn(1, AccountTest.newPhone());
        Long id = post("东风", "110101", "23.125,113.361");
        MyReleaseActivity hub = MyReleaseTest.hub(main);
        // The row is taken while the vehicle still exists and the delete goes straight to the API
        // afterwards, so the details screen opens on a vehicle that is gone.
        View row = row(MyReleaseTest.tab(hub, "发车中"));
        api(token(main), "deteltVehicle?vehicleId=" + id, null);
        row.performClick();
        DriverVehicleDetailsActivity details = next(hub, DriverVehicleDetailsActivity.class);
        waitForToast("车源不存在");
        // Header and map buttons are clicked anyway: the map one only toasts 定位不存在 and no activity
        // is started.
        click(details.getWindow().getDecorView(), R.id.head);
        click(details.getWindow().getDecorView(), R.id.btn_map);
        assertEquals("定位不存在", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void driversLocationOnTheMap() {
        String brand = AccountTest.newPhone();
        logIn(1, brand);
        post(brand, "110101", "23.125,113.361");
        MainActivity main = logIn(0, AccountTest.newPhone());
        row(showTab(main, "车源"), brand).findViewById(R.id.tv_address).performClick();
        BaiduMapActivity map = next(main, BaiduMapActivity.class);
        // The stored "23.125,113.361" reaches the map screen split at the comma into the Lat and
        // Lng extras.
        assertEquals("23.125", map.getIntent().getStringExtra("Lat"));
        assertEquals("113.361", map.getIntent().getStringExtra("Lng"));
        View mapView = map.findViewById(R.id.mapView);
        // A tap, down then up 10 ms later, just above the map view's centre.
        float x = mapView.getWidth() / 2f;
        float y = mapView.getHeight() / 2f - 5;
        long now = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("请安装第三方导航", toast.getText().toString());
    }

    @Test
    public void vehicleWithoutLocationGivesItsToast() {
        String brand = AccountTest.newPhone();
        logIn(1, brand);
        // A bare comma leaves both coordinates empty, and tapping the address then only toasts,
        // with no map screen started.
        post(brand, "110101", ",");
        MainActivity main = logIn(0, AccountTest.newPhone());
        row(showTab(main, "车源"), brand).findViewById(R.id.tv_address).performClick();
        assertEquals("定位不存在", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
