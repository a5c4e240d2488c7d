/*
 * Drives the recruitment (招聘) and designated-driver (代驾) boards through their screens under
 * Robolectric, using helpers inherited from AppTestBase. The first two tests log in, post through
 * a form filled by fill, then search or filter the board's tab and check its rows, details and the
 * call they start. The third seeds 24 posts through the api helper instead of the form, then
 * checks paging on both boards after a keyword search and after a licence filter. Each test puts a
 * fresh phone from AccountTest.newPhone into its posts, so a search by that phone finds only that
 * test's posts.
 */
package cn.melnonix.team.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.ui.MainActivity;
import cn.melnonix.team.demo.ui.ReleaseActivity;
import cn.melnonix.team.demo.ui.ReleaseInfoActivity;
import cn.melnonix.team.demo.ui.SubstituteInfoActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ReleaseTest extends AppTestBase {

    /** Fills in the post form (licence A1, a district, contact, text) and leaves it to be sent; district 0 is left as shown. */
    private static View fill(Activity form, String contact, String mark, int province, int district) {
        View root = form.getWindow().getDecorView();
        // The licence chooser is accepted with its default by confirm(); the details check later
        // reads it as A1.
        click(root, R.id.tv_driving);
        confirm();
        type(root, R.id.tv_type, contact);
        type(root, R.id.tv_mark, mark);
        // A district is tapped before the province so that changing the province is seen to reset
        // it: with province 1 and district 0 the post later reads 广东省 广州市 荔湾区.
        Dialog city = popup(root, R.id.tv_city);
        ((ViewGroup) city.findViewById(R.id.qu)).getChildAt(1).performClick();
        ((ViewGroup) city.findViewById(R.id.sheng)).getChildAt(province).performClick();
        // The province tap already selects district 0, so only a higher index needs a second tap.
        if (district > 0) {
            ((ViewGroup) city.findViewById(R.id.qu)).getChildAt(district).performClick();
        }
        city.findViewById(R.id.btn_ok).performClick();
        return root;
    }

    @Test
    public void postRecruitmentWithTagsAndPhotoThenFindItByKeywordAndOpenIt() throws Exception {
        String phone = AccountTest.newPhone();
        MainActivity main = logIn(0, phone);
        View tab = showTab(main, "招聘");
        click(tab, R.id.send);
        ReleaseInfoActivity form = next(main, ReleaseInfoActivity.class);
        // The contact is left empty so the first send is refused with the toast below, leading
        // space included.
        View root = fill(form, "", "招聘牵引车司机 " + phone, 1, 0);
        click(root, R.id.btn_step);
        assertEquals(" 请输入联系人", ShadowToast.getTextOfLatestToast());
        type(root, R.id.tv_type, "王经理");
        // Tags 0 and 2 are the ones the details screen later joins as 五险一金 包住.
        ViewGroup tags = form.findViewById(R.id.id_flowlayout);
        tags.getChildAt(0).performClick();
        tags.getChildAt(2).performClick();
        grantPhotos();
        BGASortableNinePhotoLayout photos = form.findViewById(R.id.snpl_moment_add_photos);
        // The last child of the photo layout is its add button.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        pickPhotos(form, 1);
        // The picked photo arrives asynchronously, so the send waits until the layout holds it.
        waitFor(() -> photos.getItemCount() == 1);
        click(root, R.id.btn_step);
        waitForToast("发布成功");
        assertTrue(form.isFinishing());

        type(tab, R.id.title, phone);
        click(tab, R.id.search);
        // Rows show the region, not the contact, as their title.
        View row = row(tab);
        assertEquals("地区:广东省 广州市 荔湾区", text(row, R.id.title));
        row.performClick();
        ReleaseActivity details = next(main, ReleaseActivity.class);
        View shown = details.getWindow().getDecorView();
        // The details load asynchronously; the contact appearing as the title means the post is
        // shown.
        waitFor(() -> "王经理".equals(text(shown, R.id.title)));
        assertEquals("A1", text(shown, R.id.driving));
        assertEquals("五险一金 包住", text(shown, R.id.tv_tag));
        assertEquals(phone, text(shown, R.id.tv_tel));
        assertEquals(1, ((ViewGroup) shown.findViewById(R.id.npl_item_moment_photos)).getChildCount());
        // A keyword with a prefix matches no post, so emptied sees an empty list.
        type(tab, R.id.title, "无此" + phone);
        click(tab, R.id.search);
        emptied(tab);
    }

    @Test
    public void postDesignatedDriverThenFindItByCityAndCall() {
        MainActivity main = logIn(1, AccountTest.newPhone());
        View tab = showTab(main, "代驾");
        click(tab, R.id.send);
        SubstituteInfoActivity form = next(main, SubstituteInfoActivity.class);
        // Province 2 with district 0 is 四川省 成都市 锦江区, which the board's city filter picks next.
        View root = fill(form, "李师傅", "夜间代驾，熟悉成都路况", 2, 0);
        type(root, R.id.tv_tel, "13900001111");
        click(root, R.id.btn_step);
        waitForToast("发布成功");

        // The tab's city grid is refilled after each tap: child 2 picks the province, then child 0
        // the city and child 0 the district.
        Dialog city = popup(tab, R.id.tv_city);
        ViewGroup grid = city.findViewById(R.id.menuRv);
        grid.getChildAt(2).performClick();
        grid.getChildAt(0).performClick();
        grid.getChildAt(0).performClick();
        assertEquals("锦江区", text(tab, R.id.tv_city));
        View row = row(tab);
        assertEquals("地区:四川省 成都市 锦江区", text(row, R.id.title));

        // With CALL_PHONE granted, the tel tap goes straight to its confirm dialog and then an
        // ACTION_CALL intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row.findViewById(R.id.tel).performClick();
        confirm();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900001111", call.getDataString());

        // Reopened, the grid still lists districts; child 1 is 武侯区, where nothing was posted.
        popup(tab, R.id.tv_city);
        grid.getChildAt(1).performClick();
        assertEquals("武侯区", text(tab, R.id.tv_city));
        emptied(tab);
    }

    @Test
    public void bothBoardsPageOnAfterASearchAndAfterALicenceFilter() throws Exception {
        String phone = AccountTest.newPhone();
        String[] boards = {"招聘", "代驾"};
        String token = token(logIn(1, phone));
        // i / 12 makes posts 0 to 11 type 0 (招聘) and 12 to 23 type 1 (代驾); i % 12 == 0 makes one
        // B1 and eleven A1 per board.
        for (int i = 0; i < 24; i++) {
            JsonObject post = new JsonObject();
            post.addProperty("type", "" + i / 12);
            post.addProperty("driving", i % 12 == 0 ? "B1" : "A1");
            post.addProperty("title", "张师傅");
            post.addProperty("mark", boards[i / 12] + phone);
            post.addProperty("citys", "440106");
            post.addProperty("tel", phone);
            api(token, "saveRelease", post);
        }
        // Logging in again opens a main screen that loads the seeded posts.
        MainActivity main = logInAgain(1, phone);
        for (String board : boards) {
            View tab = showTab(main, board);
            ViewGroup list = tab.findViewById(R.id.xRecyclerView);
            // Twelve children are the refresh header, a first page of ten rows and the footer.
            waitFor(() -> list.getChildCount() == 12 && text(list.getChildAt(1), R.id.ep_textView).contains(board + phone));
            settle();
            type(tab, R.id.title, board + phone);
            click(tab, R.id.search);
            // Scrolling loads the second page: 12 matches give 14 children.
            scrollUntil(tab, () -> list.getChildCount() == 14);
            find(popup(tab, R.id.tv_type).findViewById(R.id.menuRv), R.id.textViewContent, "A1").performClick();
            // The A1 filter leaves 11 per board: ten on the first page, then one more after
            // scrolling, 13 children.
            waitFor(() -> list.getChildCount() == 12);
            scrollUntil(tab, () -> list.getChildCount() == 13);
        }
    }
}
