/*
 * Tests the cargo posting screen end to end under Robolectric: a user made authenticated and a
 * member reaches it from the cargo board, fills places, map addresses, cargo kind and vehicle,
 * confirms on the release screen, then finds the cargo on the board and in the server's stored
 * record. Each private helper drives one popup or picker and returns once its choice is applied,
 * so a test calls them in the order the screen's fields are filled, choosing a place before its
 * address. The edit test reopens an existing cargo and checks which stored fields survive.
 */
package cn.melnonix.team.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.Cargo;
import cn.melnonix.team.demo.net.Api;
import cn.melnonix.team.demo.ui.CargoDetailsActivity;
import cn.melnonix.team.demo.ui.DeliverGoodsActivity;
import cn.melnonix.team.demo.ui.LoadingAddressActivity;
import cn.melnonix.team.demo.ui.MainActivity;
import cn.melnonix.team.demo.ui.MyReleaseActivity;
import cn.melnonix.team.demo.ui.ReleaseGoodsActivity;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DeliverGoodsTest extends AppTestBase {

    /** A new cargo owner, authenticated and a member, opens the posting screen with the cargo board's post button. */
    private static DeliverGoodsActivity deliverScreen(MainActivity main, String phone) throws IOException {
        // member, from the shared base, runs before the press so send skips the authentication and
        // membership dialogs and opens the posting screen; the peek waits for that start, which
        // can come after the click returns.
        member(main, phone);
        click(CargoTest.cargoBoard(main), R.id.send);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return next(main, DeliverGoodsActivity.class);
    }

    /** Taps the row of the list (in a popup or screen) whose view with that id shows the text. */
    private static void pick(View root, int list, int id, String text) {
        // Waits for the row first, as the list may still be loading, then looks it up again to tap
        // it.
        waitFor(() -> find(root.findViewById(list), id, text) != null);
        find(root.findViewById(list), id, text).performClick();
    }

    /** Chooses province, city and district in the place popup of that field, once the screen has the city tree. */
    private static void place(DeliverGoodsActivity deliver, int field, String... names) {
        // Waiting until getCity returns a tree keeps the popup from being opened before the screen
        // holds it.
        waitFor(() -> deliver.getCity() != null);
        click(deliver.getWindow().getDecorView(), field);
        Dialog popup = popup();
        // names must hold three entries, in province, city, district order, one per column; each
        // pick waits for its column to list the name.
        int[] columns = {R.id.sheng, R.id.shi, R.id.qu};
        for (int i = 0; i < 3; i++) {
            pick(popup.getWindow().getDecorView(), columns[i], R.id.left_text, names[i]);
        }
        popup.findViewById(R.id.btn_ok).performClick();
    }

    /**
     * Opens the map picker of that address field, located and allowed to, and confirms the named place among those it
     * lists; with a keyword, once the picker's search for it lists the user's position and that place alone.
     */
    private static void address(DeliverGoodsActivity deliver, int field, String keyword, String name) {
        // A fresh BDLocation with nothing set serves as the test fix, enough for the picker to
        // start listing places.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationClient.setTestLocation(new BDLocation());
        click(deliver.getWindow().getDecorView(), field);
        // Peeked before next takes it, so the same request can carry the picker's result back at
        // the end.
        Intent request = shadowOf(deliver).peekNextStartedActivity();
        LoadingAddressActivity map = next(deliver, LoadingAddressActivity.class);
        View picker = map.getWindow().getDecorView();
        ViewGroup places = picker.findViewById(R.id.am_rv);
        if (keyword != null) {
            // More than two children shows the first list has loaded before the search replaces
            // it; after the search exactly two must remain, the user's position and the named
            // place.
            waitFor(() -> places.getChildCount() > 2);
            type(picker, R.id.name, keyword);
            click(picker, R.id.btn);
            waitFor(() -> places.getChildCount() == 2 && find(places, R.id.name, name) != null);
        }
        pick(picker, R.id.am_rv, R.id.name, name);
        // The toolbar's right text confirms the selection and sets the picker's result.
        map.getToolbar().getRightTextView().performClick();
        // Robolectric does not route activity results by itself, so the picker's result code and
        // intent are handed to the posting screen by hand.
        shadowOf(deliver).receiveResult(request, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }

    /** Picks 钢材, packed 捆扎, with this weight in the cargo popup and submits it; answers the popup. */
    private static View cargoKind(View screen, String weight) {
        // The popup's root is returned so a caller whose weight was refused can type again and
        // resubmit in the same popup.
        click(screen, R.id.huowuxinxi);
        View kinds = popup().getWindow().getDecorView();
        pick(kinds, R.id.type2, R.id.left_text, "钢材");
        pick(kinds, R.id.type3, R.id.grid_text, "捆扎");
        type(kinds, R.id.tv_dun, weight);
        click(kinds, R.id.btn_submit);
        return kinds;
    }

    /** Confirms the date or time picker that the field opens, as it comes up (today, now). */
    private static void now(View screen, int field) {
        click(screen, field);
        // button1 is the dialog's positive button, so the picker's initial value is kept.
        click(popup().getWindow().getDecorView(), android.R.id.button1);
    }

    @Test
    public void postCargoWithAddressesPickedOnTheMapAndSeeItOnTheBoard() throws IOException {
        String phone = AccountTest.newPhone();
        MainActivity main = logIn(0, phone);
        DeliverGoodsActivity deliver = deliverScreen(main, phone);
        View screen = deliver.getWindow().getDecorView();
        // Loading is set in Beijing with a keyword search, unloading in Shenzhen without one, so
        // both branches of address run.
        place(deliver, R.id.zhuanghuodi, "北京市", "北京市", "东城区");
        address(deliver, R.id.zhuanghuoAddress, "王府井", "王府井百货");
        place(deliver, R.id.xiehuodi, "广东省", "深圳市", "福田区");
        address(deliver, R.id.xiehuoAddress, null, "福田保税区仓库");
        // The loading address field shows the full street address of the picked place, and msg the
        // route length between the two points.
        assertEquals("北京市东城区王府井大街255号", text(screen, R.id.zhuanghuoAddress));
        assertEquals("总里程约1948.3公里", text(screen, R.id.msg));

        cargoKind(screen, "20");
        // The vehicle popup has three lists, kind, length and body; the field then shows them
        // joined with full-width commas, with 米 after the length.
        click(screen, R.id.chechang);
        View vehicle = popup().getWindow().getDecorView();
        pick(vehicle, R.id.menuRv, R.id.textViewContent, "整车");
        pick(vehicle, R.id.menuRv1, R.id.textViewContent, "4.2");
        pick(vehicle, R.id.menuRv2, R.id.textViewContent, "高栏");
        click(vehicle, R.id.btn_submit);
        assertEquals("整车，4.2米，高栏", text(screen, R.id.chechang));
        // The first screen's button only moves on to the release screen; the cargo is saved from
        // the second.
        click(screen, R.id.btn_login);

        ReleaseGoodsActivity release = next(deliver, ReleaseGoodsActivity.class);
        View confirm = release.getWindow().getDecorView();
        // The loading date and both ends of the loading hours are confirmed at their initial
        // values.
        now(confirm, R.id.loadingTime);
        now(confirm, R.id.loading_hour_start);
        now(confirm, R.id.loading_hour_end);
        type(confirm, R.id.tv_freight, "5000");
        click(confirm, R.id.btn_login);
        waitForToast("发货成功");
        waitFor(deliver::isFinishing);

        View board = CargoTest.cargoBoard(main);
        ((XRecyclerView) board.findViewById(R.id.xRecyclerView)).refresh();
        // The row is found by its member_type text showing the poster's phone, which is unique to
        // this test.
        pick(board, R.id.xRecyclerView, R.id.member_type, phone);
        CargoDetailsActivity details = next(main, CargoDetailsActivity.class);
        View shown = details.getWindow().getDecorView();
        // The details show the same 1948.3 km the posting screen computed, and the loading place
        // as city plus district.
        waitFor(() -> text(shown, R.id.kilometers).equals("公里数：1948.3KM"));
        assertEquals("北京市东城区", text(shown, R.id.loadingName));
        assertEquals("深圳市福田区桂花路1号", text(shown, R.id.unloadingAddress));
        View me = showTab(main, "我的");
        // After this one post the 我的 tab reports 9 postings left for the day.
        waitFor(() -> text(me, R.id.send_count).equals("今日剩余次数9次"));
    }

    @Test
    public void editOwnCargoKeepsItsPlacesAndTakesTheNewAddress() throws IOException {
        String phone = AccountTest.newPhone();
        MainActivity main = logIn(0, phone);
        // Posted through the API with loading place 110101, then saved again by id with an empty
        // start point, so the edit screen opens a cargo that has places but no loading
        // coordinates.
        String cargoId = CargoTest.post(token(main), "110101", "440304", "4.2", phone);
        JsonObject noPoint = new JsonObject();
        noPoint.addProperty("cargoId", cargoId);
        noPoint.addProperty("startLocaltion", "");
        api(token(main), "saveCargo", noPoint);
        MyReleaseActivity hub = MyReleaseTest.hub(main);
        row(MyReleaseTest.tab(hub, "发货中")).findViewById(R.id.tv_edit).performClick();
        DeliverGoodsActivity edit = next(hub, DeliverGoodsActivity.class);
        View screen = edit.getWindow().getDecorView();
        // The unloading place is filled in from the stored cargo.
        assertEquals("福田区", text(screen, R.id.xiehuodi));

        // The loading place has no stored point, so its picker starts from the user's position; a place tapped low in
        // its list, then a search listing fewer: confirm takes the first.
        BDLocation here = new BDLocation();
        here.setLatitude(39.92);
        here.setLongitude(116.42);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationClient.setTestLocation(here);
        click(screen, R.id.zhuanghuoAddress);
        LoadingAddressActivity map = next(edit, LoadingAddressActivity.class);
        View picker = map.getWindow().getDecorView();
        ViewGroup places = picker.findViewById(R.id.am_rv);
        waitFor(() -> places.getChildCount() > 2);
        // The last listed place is tapped, then the search narrows the list to two; confirming
        // then sets result code 2000.
        places.getChildAt(places.getChildCount() - 1).performClick();
        type(picker, R.id.name, "王府井");
        click(picker, R.id.btn);
        waitFor(() -> places.getChildCount() == 2);
        map.getToolbar().getRightTextView().performClick();
        // This result is only checked, never passed back to the edit screen, so the loading
        // address that reaches the post is the one set later through address.
        assertEquals(2000, shadowOf(map).getResultCode());

        // 一装两卸 shows the via unloading row without its 加; that stop, removed again, is not posted.
        click(screen, R.id.zhuangxie);
        View counts = popup().getWindow().getDecorView();
        pick(counts, R.id.menuRv, R.id.textViewContent, "一装两卸");
        click(counts, R.id.btn_submit);
        assertFalse(screen.findViewById(R.id.add2).isShown());
        place(edit, R.id.xiehuodi1, "北京市", "北京市", "朝阳区");
        // jian2 removes the via stop that was just given a place; the saved cargo below must have
        // an empty via unloading name.
        click(screen, R.id.jian2);
        // A sub-category of the first category; a weight that is no number is asked for again.
        View kinds = cargoKind(screen, ".");
        // After the '.' weight is refused the popup stays open, so 20 is typed into the same field
        // and resubmitted.
        waitForToast("请输入重量/体积");
        type(kinds, R.id.tv_dun, "20");
        click(kinds, R.id.btn_submit);
        // The loading place changes to 朝阳区, so the saved cargo must show the edited place rather
        // than the one posted through the API.
        place(edit, R.id.zhuanghuodi, "北京市", "北京市", "朝阳区");
        address(edit, R.id.zhuanghuoAddress, null, "朝阳货运站");
        address(edit, R.id.xiehuoAddress, null, "福田保税区仓库");
        // Moving the loading point shortens the route from 1948.3 to 1947.9 km.
        assertEquals("总里程约1947.9公里", text(screen, R.id.msg));
        click(screen, R.id.btn_login);
        // On edit the release screen is submitted with the values it opens with.
        click(next(edit, ReleaseGoodsActivity.class).getWindow().getDecorView(), R.id.btn_login);
        waitForToast("发货成功");

        // Reads the stored cargo straight from the server, blocking for the first response, to
        // check what the edit saved.
        Cargo saved = Api.getGankService().getCargoDetails(cargoId).blockingFirst().data;
        // The unloading place is kept from the stored cargo while the loading place, unloading
        // address and distance take the edited values.
        assertEquals("朝阳区", saved.getLoadingNameStr());
        assertEquals("福田区", saved.getUnloadingNameStr());
        assertEquals("深圳市福田区桂花路1号", saved.getUnloadingAddress());
        assertEquals("1947.9", saved.getKilometers());
        assertEquals("", saved.getChannelUnloadingName());
        assertEquals("1", saved.getCargoPid());
    }

    @Test
    public void postingWithoutALoadingPlaceAsksForIt() throws IOException {
        String phone = AccountTest.newPhone();
        DeliverGoodsActivity deliver = deliverScreen(logIn(0, phone), phone);
        click(deliver.getWindow().getDecorView(), R.id.btn_login);
        waitForToast("请选择装货地");
        // No activity starts, so the release screen is not reached without a loading place.
        assertTrue(shadowOf(deliver).peekNextStartedActivity() == null);
    }
}
