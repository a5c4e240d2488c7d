/*
 * Covers the used-car (二手车) board: post runs the three-screen posting flow of details, specs and
 * photos, openNewest opens the newest listing for another user, and the tests check brand
 * filtering with paging, offers reaching the seller, and paying to unlock the seller's phone. Each
 * posted title carries System.nanoTime, so a row whose title equals it is this test's car. post
 * waits until all three screens finish, so later steps start again from the main screen's tab.
 * Seller and buyer are separate fresh phones, switched by logging in again.
 */
package cn.melnonix.team.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.net.Api;
import cn.melnonix.team.demo.ui.CarConfigureActivity;
import cn.melnonix.team.demo.ui.CarPicActivity;
import cn.melnonix.team.demo.ui.ConfigDetailsActivity;
import cn.melnonix.team.demo.ui.MainActivity;
import cn.melnonix.team.demo.ui.MessageActivity;
import cn.melnonix.team.demo.ui.ReleaseUsedCarsActivity;
import cn.melnonix.team.demo.ui.ReleaseUsedCarsDeailsActivity;

import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jpay.alipay.JPay;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UsedCarTest extends AppTestBase {

    /** The used-car list's rows; child 0 is the refresh header, the last the footer. */
    private static ViewGroup list(View tab) {
        return tab.findViewById(R.id.xRecyclerView);
    }

    /** Posts a car of this brand through the three steps from the 二手车 tab. */
    private static void post(MainActivity main, String title, String brand) throws Exception {
        View tab = showTab(main, "二手车");
        click(tab, R.id.send);
        ReleaseUsedCarsActivity first = next(main, ReleaseUsedCarsActivity.class);
        View form = first.getWindow().getDecorView();
        type(form, R.id.tv_title, title);
        type(form, R.id.tv_vehicleType, "牵引车");
        // The household-register popup is accepted with its default, which the list row later
        // shows as 北京市东城区.
        popup(form, R.id.tv_householdRegister).findViewById(R.id.btn_ok).performClick();
        type(form, R.id.tv_nature, "个人户");
        type(form, R.id.tv_transfer, "可提档过户");
        type(form, R.id.tv_mileage, "120000");
        // The registration, production and annual inspection dates all get the same value; the row
        // shows it as the date part.
        for (int date : new int[]{R.id.tv_registrationTime, R.id.tv_productionDate, R.id.tv_inspectAnnually}) {
            type(form, date, "2018-05-01");
        }
        // "." is refused as a price, with the toast checked below, before a real price of 18.5 is
        // typed.
        type(form, R.id.tv_price, ".");
        click(form, R.id.btn_step);
        assertEquals("请输入售卖价格", ShadowToast.getTextOfLatestToast());
        type(form, R.id.tv_price, "18.5");
        click(form, R.id.btn_step);

        CarConfigureActivity second = next(first, CarConfigureActivity.class);
        View specs = second.getWindow().getDecorView();
        int[] fields = {R.id.tv_brand, R.id.tv_drivingForm, R.id.tv_engine, R.id.tv_fuelType, R.id.tv_power,
                R.id.tv_emission, R.id.tv_gearbox, R.id.tv_gear, R.id.tv_retarder};
        String[] values = {brand, "6x4", "潍柴", "燃油", "430", "国五", "法士特", "12", "否"};
        for (int i = 0; i < fields.length; i++) {
            type(specs, fields[i], values[i]);
        }
        click(specs, R.id.btn_step);
        // tv_specs is still empty, so the step is refused and no third screen is started.
        assertEquals(" 请输入后桥规格（半轴）", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(second).getNextStartedActivity());
        type(specs, R.id.tv_specs, "13吨");
        click(specs, R.id.btn_step);

        CarPicActivity third = next(second, CarPicActivity.class);
        View photos = third.getWindow().getDecorView();
        grantPhotos();
        // Each of the four required slots opens a chooser dialog; the loop waits for it to close
        // before the next slot.
        for (int slot : new int[]{R.id.iv_leftFront, R.id.iv_straightAhead, R.id.iv_rightFront, R.id.iv_side}) {
            click(photos, slot);
            pickPhotos(third, 1);
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        // Two other photos, then the first is deleted: one is posted.
        ViewGroup grid = photos.findViewById(R.id.snpl_moment_add_photos);
        click(photos, R.id.snpl_moment_add_photos);
        pickPhotos(third, 2);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((ViewGroup) grid.getChildAt(0)).getChildAt(1).performClick();
        click(photos, R.id.btn_step);
        waitForToast("发布成功");
        // A successful post finishes all three screens.
        waitFor(() -> first.isFinishing() && second.isFinishing() && third.isFinishing());
    }

    /** Opens the newest car of the list on the 二手车 tab. */
    private static ReleaseUsedCarsDeailsActivity openNewest(MainActivity main, String title) {
        ViewGroup rows = list(showTab(main, "二手车"));
        // More than two children means at least one row besides header and footer; the newest is
        // child 1.
        waitFor(() -> rows.getChildCount() > 2 && title.equals(text(rows.getChildAt(1), R.id.title)));
        rows.getChildAt(1).performClick();
        return next(main, ReleaseUsedCarsDeailsActivity.class);
    }

    private static void chooseBrand(View tab, String brand) {
        ListView brands = popup(tab, R.id.tv_brand).findViewById(R.id.listview_all_city);
        // Rows are built through the adapter rather than taken from the screen, so brands scrolled
        // off the list are found too.
        for (int i = 0; i < brands.getAdapter().getCount(); i++) {
            View row = brands.getAdapter().getView(i, null, brands);
            if (brand.equals(text(row, R.id.tv_item_city_name))) {
                row.findViewById(R.id.tv_item_city_name).performClick();
                return;
            }
        }
        throw new AssertionError("no brand " + brand);
    }

    @Test
    public void postACarInThreeStepsAndFindItByBrand() throws Exception {
        MainActivity main = logIn(1, AccountTest.newPhone());
        String title = "陕汽德龙 " + System.nanoTime();
        // Ten older cars of the same brand, titled with #0 to #9, are seeded first; with the
        // posted one that makes eleven 陕汽 cars.
        for (int i = 0; i < 10; i++) {
            JsonObject car = new JsonObject();
            String[][] fields = {{"title", title + "#" + i}, {"brand", "陕汽"}, {"householdRegister", "110101"}};
            for (String[] f : fields) {
                car.addProperty(f[0], f[1]);
            }
            api(token(main), "saveUsedCar", car);
        }
        post(main, title, "陕汽");

        View tab = showTab(main, "二手车");
        ViewGroup rows = list(tab);
        chooseBrand(tab, "解放");
        assertEquals("解放", text(tab, R.id.tv_brand));
        // Under 解放 the list is either empty or its newest row is not this car.
        waitFor(() -> rows.getChildCount() == 2 || !title.equals(text(rows.getChildAt(1), R.id.title)));
        chooseBrand(tab, "陕汽");
        waitFor(() -> rows.getChildCount() > 2 && title.equals(text(rows.getChildAt(1), R.id.title)));
        assertEquals("18.5万", text(rows.getChildAt(1), R.id.price));
        // The row joins vehicle type, date, mileage and region with slashes.
        assertEquals("牵引车/2018-05-01/120000公里/北京市东城区", text(rows.getChildAt(1), R.id.vehicleType));
        // Eleven matches fill more than one page, so #0 shows only after scrolling loads the next
        // page.
        scrollUntil(tab, () -> find(rows, R.id.title, title + "#0") != null);
    }

    @Test
    public void offerOnACarAndTheSellerSeesItAndCallsTheBidder() throws Exception {
        String seller = AccountTest.newPhone();
        String title = "解放J6 " + System.nanoTime();
        post(logIn(1, seller), title, "解放");
        String buyer = AccountTest.newPhone();
        ReleaseUsedCarsDeailsActivity details = openNewest(logIn(0, buyer), title);
        String buyerToken = token(details);
        View root = details.getWindow().getDecorView();
        // The details show the price without the 万 the list adds.
        assertEquals("18.5", text(root, R.id.price));

        click(root, R.id.more);
        ConfigDetailsActivity specs = next(details, ConfigDetailsActivity.class);
        assertEquals("13吨", text(specs.getWindow().getDecorView(), R.id.tv_specs));
        assertEquals("120000公里", text(specs.getWindow().getDecorView(), R.id.tv_mileage));
        // The banner shows the four required photos and the other one kept.
        ((ViewGroup) root.findViewById(R.id.banner)).getChildAt(0).performClick();
        // Five previews: the four required photos and the extra one kept.
        assertEquals(5, shadowOf(details).getNextStartedActivity().getStringArrayListExtra("EXTRA_PREVIEW_PHOTOS").size());

        Dialog offer = popup(root, R.id.btn_price);
        // An empty offer and then "." are both refused with the same toast.
        offer.findViewById(R.id.btn_ok).performClick();
        assertEquals("请输入报价", ShadowToast.getTextOfLatestToast());
        ((TextView) offer.findViewById(R.id.tv_price)).setText(".");
        offer.findViewById(R.id.btn_ok).performClick();
        assertEquals("请输入报价", ShadowToast.getTextOfLatestToast());
        ((TextView) offer.findViewById(R.id.tv_price)).setText("16");
        offer.findViewById(R.id.btn_ok).performClick();
        waitForToast("报价成功，等待车主联系！");

        // Logged in again as the seller, whose messages screen lists the offer.
        logInAgain(1, seller);
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        View row = row(messages.getWindow().getDecorView());
        assertEquals(title, text(row, R.id.title));
        assertEquals("16万元", text(row, R.id.price));
        assertEquals(buyer, text(row, R.id.name));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row.findViewById(R.id.tel).performClick();
        confirm();
        assertEquals("tel:" + buyer, shadowOf(messages).getNextStartedActivity().getDataString());

        // Ten offers more: refreshed, the list shows the newest ten, and scrolling to its end brings the first.
        JsonObject more = new JsonObject();
        // The car id is read from the first entry of getMyUseCarList for the logged-in seller, the
        // car just posted.
        more.addProperty("carId", Api.getGankService().getMyUseCarList(10, 1).blockingFirst().data.data.get(0).getCarId());
        more.addProperty("price", "17");
        for (int i = 0; i < 10; i++) {
            // Offers go through the buyer's token, so they come from the buyer.
            api(buyerToken, "offer", more);
        }
        XRecyclerView list = messages.findViewById(R.id.xRecyclerView);
        list.refresh();
        // Eleven offers in all: header, ten rows and footer give twelve children; scrolling brings
        // the eleventh, 13.
        waitFor(() -> list.getChildCount() == 12);
        list.smoothScrollToPosition(10); // the last row
        waitFor(() -> list.getChildCount() == 13);
    }

    private static Intent call(Activity from) {
        Intent call = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        return call;
    }

    @Test
    public void payToUnlockTheSellersPhone() throws Exception {
        String seller = AccountTest.newPhone();
        String title = "东风天龙 " + System.nanoTime();
        post(logIn(1, seller), title, "东风");
        String buyer = AccountTest.newPhone();
        ReleaseUsedCarsDeailsActivity details = openNewest(logIn(0, buyer), title);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        View root = details.getWindow().getDecorView();

        // The dialog shown before the tap is kept so the wait sees a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        click(root, R.id.btn_tel);
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("拨打车主联系电话需要支付5元，支付后不限制拨打本车主电话次数!", text(pay.getWindow().getDecorView(), R.id.msg));
        pay.findViewById(R.id.zfb).performClick();
        pay.findViewById(R.id.btn_ok).performClick();
        // This payment fails, so no call is started.
        waitForToast("支付失败>2 未支付");
        assertNull(shadowOf(details).getNextStartedActivity());

        JPay.setTestPaid(true);
        pay.findViewById(R.id.btn_ok).performClick();
        waitForToast("支付成功");
        // Once paid, the call to the seller starts at once.
        assertEquals("tel:" + seller, call(details).getDataString());

        // After the payment notice for the buyer's trade, a second tap leads straight to a call.
        server.payNotice(server.lastTradeNo(buyer));
        click(root, R.id.btn_tel);
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        assertEquals("tel:" + seller, call(details).getDataString());
    }
}
