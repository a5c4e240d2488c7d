/*
 * Exercises the 互帮互助 forum page reached through the main screen's 货源 tab: publishing photo and
 * video posts, filtering the list by district and type, commenting, replying, marking a comment
 * helpful, deleting, and calling a poster. A new user's phone number serves as the marker ending
 * each post's text, which the private lookups match by suffix, so rows with other endings never
 * match. Helpers compose in order: forumPage or newUser gives the page, photoForm opens the form,
 * publish fills and sends it, and open or postAndOpen go on to the post's detail screen, whose
 * tabs give its comment and call lists.
 */
package cn.melnonix.team.demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.Forum;
import cn.melnonix.team.demo.ui.BranchDetailedActivity;
import cn.melnonix.team.demo.ui.ForumActivity;
import cn.melnonix.team.demo.ui.MainActivity;
import cn.melnonix.team.demo.ui.fragment.SeekHelpFragment;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;
import com.zhaoss.weixinrecorded.activity.RecordedActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ForumTest extends AppTestBase {

    /** Shows the 互帮互助 page to the logged-in user: the 货源 tab, then the page's own 互帮互助 tab. */
    private static SeekHelpFragment forumPage(MainActivity main) {
        // Location, camera, audio, storage and call permissions are granted up front so none of
        // the later form, recording or call steps stop on a permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        View tab = showTab(main, "货源");
        ViewPager pages = tab.findViewById(R.id.vp);
        tapTab(tab.findViewById(R.id.st_Layout), "互帮互助", pages);
        // The page is taken from the pager's adapter at its current item, the page the tap just
        // switched to.
        return (SeekHelpFragment) ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
    }

    private static SeekHelpFragment newUser(String phone) {
        return forumPage(logIn(1, phone));
    }

    /** Chooses 图文 (huishou) or 视频 (fabu) in the page's publish dialog. */
    private static void publishDialog(SeekHelpFragment page, int choice) {
        click(page.getView(), R.id.send);
        // The choice is looked up in the most recent dialog, the one send just showed.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
    }

    private static ForumActivity photoForm(SeekHelpFragment page) {
        publishDialog(page, R.id.huishou);
        return next(page.getActivity(), ForumActivity.class);
    }

    /** Fills the form's topic (问路), district (the first of the province's first city), phone and text, then publishes it. */
    private static void publish(ForumActivity form, String text, String tel, int province) {
        View root = form.getWindow().getDecorView();
        // Confirming the topic dialog sets the topic, which the posted text then starts with as
        // #问路#.
        click(root, R.id.toptic);
        confirm();
        // province indexes the rows of the sheng column; the first row of qu is taken with the
        // city column left as it is.
        Dialog popup = popup(root, R.id.tv_city);
        ((ViewGroup) popup.findViewById(R.id.sheng)).getChildAt(province).performClick();
        ((ViewGroup) popup.findViewById(R.id.qu)).getChildAt(0).performClick();
        popup.findViewById(R.id.btn_ok).performClick();
        type(root, R.id.tel, tel);
        type(root, R.id.title, text);
        click(root, R.id.btn_submit);
        // The form finishes once the post succeeds; finishing is checked right after the toast.
        waitForToast("发布成功！");
        assertTrue(form.isFinishing());
    }

    /** The page's row whose text ends with the marker, or null. */
    private static View shown(SeekHelpFragment page, String marker) {
        ViewGroup list = page.getView().findViewById(R.id.xRecyclerView);
        // Only rows between the list's refresh header and load-more footer are read, and the first
        // whose ep_textView ends with the marker is returned.
        for (int i = 1; i < list.getChildCount() - 1; i++) {
            // Matching by suffix keeps rows that merely contain the marker out: text ending in
            // phone plus 天河, or in #0, does not match the phone alone.
            if (text(list.getChildAt(i), R.id.ep_textView).endsWith(marker)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The page's row whose text ends with the marker, once the list shows it. */
    private static View row(SeekHelpFragment page, String marker) {
        waitFor(() -> shown(page, marker) != null);
        return shown(page, marker);
    }

    /** Publishes a post with this marker from a new user's page, then opens it as that user. */
    private static BranchDetailedActivity postAndOpen(String phone) {
        SeekHelpFragment page = newUser(phone);
        // The text ends with the phone, so the same number finds the row when the post is opened;
        // province index 2 picks its district.
        publish(photoForm(page), "请问附近哪里能修车 " + phone, phone, 2);
        return open(page, phone);
    }

    private static BranchDetailedActivity open(SeekHelpFragment page, String marker) {
        row(page, marker).performClick();
        return next(page.getActivity(), BranchDetailedActivity.class);
    }

    private static ViewGroup tab(BranchDetailedActivity post, int tab) {
        ViewPager pages = post.findViewById(R.id.main_vp_container);
        // tab indexes the detail screen's pager pages; the tests use 0 for the comment list and 1
        // for the call list.
        return ((FragmentPagerAdapter) pages.getAdapter()).getItem(tab).getView().findViewById(R.id.xRecyclerView);
    }

    private static void say(BranchDetailedActivity post, String comment) {
        type(post.getWindow().getDecorView(), R.id.et_name, comment);
        // The comment is typed into et_name and sent; if a comment was tapped first, it goes out
        // as a reply to it.
        click(post.getWindow().getDecorView(), R.id.submit);
    }

    @Test
    public void publishAPhotoPostAndFindItUnderItsDistrict() throws Exception {
        String phone = AccountTest.newPhone();
        SeekHelpFragment page = newUser(phone);
        JsonObject older = new JsonObject();
        // Ten older posts go to branch 440103 and one to 440106; their endings #i and 天河 keep them
        // apart from the phone-ended post published below.
        older.addProperty("branchId", "440103");
        for (int i = 0; i < 10; i++) {
            older.addProperty("title", "求助 " + phone + "#" + i);
            api(token(page.getActivity()), "saveForum", older);
        }
        JsonObject elsewhere = new JsonObject();
        elsewhere.addProperty("title", "前方拥堵 " + phone + "天河");
        elsewhere.addProperty("branchId", "440106");
        api(token(page.getActivity()), "saveForum", elsewhere);
        ForumActivity form = photoForm(page);
        BDLocation fix = new BDLocation();
        fix.setLatitude(30.6561);
        fix.setLongitude(104.0841);
        // The test fix is set after the form opens, and the location field then shows the address
        // resolved for it.
        LocationClient.setTestLocation(fix);
        String address = "成都市锦江区东大街100号锦江货运站附近";
        waitFor(() -> address.equals(text(form.getWindow().getDecorView(), R.id.location)));
        BGASortableNinePhotoLayout photos = form.findViewById(R.id.snpl_moment_add_photos);
        // The grid's last child is the add button; two photos are added, then one more, for three.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        pickPhotos(form, 2);
        waitFor(() -> photos.getItemCount() == 2);
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        pickPhotos(form, 1);
        waitFor(() -> photos.getItemCount() == 3);
        ((ViewGroup) photos.getChildAt(0)).getChildAt(1).performClick(); // the first photo's ×
        // After the first photo is removed two remain, and their paths joined with commas are what
        // the opened post must carry as pic.
        String pics = String.join(",", photos.getData());
        publish(form, "轮胎漏气 " + phone, phone, 1);
        // Before filtering, both the new post and the 440106 post are listed.
        row(page, phone);
        row(page, phone + "天河");

        View root = page.getView();
        ViewGroup places = popup(root, R.id.tv_city).findViewById(R.id.menuRv);
        // Rows 1, 0 and 0 are tapped in turn in the same menuRv, choosing province, city and
        // district.
        for (int pick : new int[]{1, 0, 0}) {
            places.getChildAt(pick).performClick();
        }
        assertEquals("荔湾区", text(root, R.id.tv_city));
        // With the district filter on, the 天河 post leaves while the new post stays.
        waitFor(() -> shown(page, phone + "天河") == null && shown(page, phone) != null);
        View row = row(page, phone);
        // The topic chosen in publish is prefixed to the typed text as #问路#.
        assertEquals("#问路#轮胎漏气 " + phone, text(row, R.id.ep_textView));
        assertEquals(address, text(row, R.id.location));
        assertEquals(View.VISIBLE, row.findViewById(R.id.pic).getVisibility());
        assertEquals("未解决", text(row, R.id.cornerLabelView));
        row.performClick();
        // The Forum extra of the started intent shows which pic string the list hands to the
        // detail screen.
        assertEquals(pics, ((Forum) shadowOf(page.getActivity()).getNextStartedActivity().getSerializableExtra("forum")).getPic());

        ViewGroup list = root.findViewById(R.id.xRecyclerView);
        scrollUntil(root, () -> shown(page, phone + "#0") != null);
        settle();
        // 13 children: the eleven posts of that district, ten older plus the new one, between
        // header and footer.
        assertEquals(13, list.getChildCount());
        // Clearing recorded toasts keeps the first 发布成功！ from satisfying the next publish's wait
        // for the same text.
        ShadowToast.reset();
        publish(photoForm(page), "又漏气了 " + phone, phone, 1);
        // Publishing reloads the list: 12 children now, fewer than the 14 that all twelve rows
        // plus header and footer would take, so #0 must be scrolled to again.
        waitFor(() -> list.getChildCount() == 12);
        scrollUntil(root, () -> shown(page, phone + "#0") != null);
    }

    @Test
    public void publishAVideoPostThroughTheRecorder() throws Exception {
        String phone = AccountTest.newPhone();
        SeekHelpFragment page = newUser(phone);
        // The clip is written into the public Movies directory first; the uploaded video is later
        // compared with these exact bytes.
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        movies.mkdirs();
        byte[] video = "a recorded clip".getBytes();
        Files.write(new File(movies, "clip.mp4").toPath(), video);
        Activity main = page.getActivity();
        publishDialog(page, R.id.fabu);
        // Peeked first so next can take the recorder while the request stays available to carry
        // its result back.
        Intent request = shadowOf(main).peekNextStartedActivity();
        Activity recorder = next(main, RecordedActivity.class);
        // Robolectric does not deliver results by itself, so the recorder's result is handed to
        // the main screen, which then opens the form.
        shadowOf(main).receiveResult(request, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        ForumActivity form = next(main, ForumActivity.class);
        BGASortableNinePhotoLayout uploaded = form.findViewById(R.id.snpl_moment_add_photos);
        // One item in the grid shows the clip was taken as the post's media.
        waitFor(() -> uploaded.getItemCount() == 1);
        publish(form, "车灯不亮了 " + phone, phone, 2);

        row(page, phone).performClick();
        // Peeked rather than taken, so next below can still open the detail screen from the same
        // intent.
        Forum forum = (Forum) shadowOf(main).peekNextStartedActivity().getSerializableExtra("forum");
        // The video URL is downloaded and must equal the written bytes exactly.
        try (InputStream in = new URL(forum.getVideo()).openStream()) {
            assertArrayEquals(video, in.readAllBytes());
        }
        BranchDetailedActivity post = next(main, BranchDetailedActivity.class);
        assertEquals(View.VISIBLE, post.findViewById(R.id.video_player).getVisibility());
    }

    @Test
    public void publishingWithNoTextOrNoDistrictGivesItsToast() {
        ForumActivity form = photoForm(newUser(AccountTest.newPhone()));
        View root = form.getWindow().getDecorView();
        // With every field empty, the first check that fails is the missing text.
        click(root, R.id.btn_submit);
        assertEquals("还是先说点什么吧...", ShadowToast.getTextOfLatestToast());
        click(root, R.id.toptic);
        confirm();
        // The topic text is awaited before typing, so the second submit fails only for the
        // district.
        waitFor(() -> text(root, R.id.toptic).equals("#问路#"));
        type(root, R.id.tel, "13900001111");
        type(root, R.id.title, "车坏了");
        click(root, R.id.btn_submit);
        assertEquals("请选择所在地", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentThenReplyToItAndSeeBoth() {
        String phone = AccountTest.newPhone();
        BranchDetailedActivity post = postAndOpen(phone);
        ViewGroup comments = tab(post, 0);
        say(post, "前面路口右转");
        // Tapping the comment makes the next send a reply to its author; that author is the
        // poster, who wrote the comment.
        row(comments).performClick();
        assertEquals("回复" + phone, ((TextView) post.findViewById(R.id.et_name)).getHint().toString());
        say(post, "谢谢");
        // The reply shows nested under the comment's root view as its only child, prefixed with
        // the replier's phone and a colon.
        waitFor(() -> ((ViewGroup) row(comments).findViewById(R.id.root)).getChildCount() == 1);
        View row = row(comments);
        assertEquals("前面路口右转", text(row, R.id.content));
        assertEquals(phone + ":谢谢", text(((ViewGroup) row.findViewById(R.id.root)).getChildAt(0), R.id.title));
    }

    @Test
    public void thePosterMarksACommentHelpfulAndThePostIsSolved() {
        String poster = AccountTest.newPhone();
        postAndOpen(poster);
        // A second new user opens the poster's post and comments; shezhi stays invisible to anyone
        // but the poster.
        BranchDetailedActivity post = open(newUser(AccountTest.newPhone()), poster);
        ViewGroup comments = tab(post, 0);
        say(post, "换个保险丝试试");
        assertEquals(View.INVISIBLE, row(comments).findViewById(R.id.shezhi).getVisibility());

        // logInAgain returns the poster, whose own post now shows shezhi on that comment.
        SeekHelpFragment page = forumPage(logInAgain(1, poster));
        ViewGroup mine = tab(open(page, poster), 0);
        row(mine).findViewById(R.id.shezhi).performClick();
        confirm();
        // youxiao becoming visible marks the comment as the helpful one.
        waitFor(() -> row(mine).findViewById(R.id.youxiao).getVisibility() == View.VISIBLE);

        // The type filter's third entry is chosen, and the post's row then carries the 已解决 label.
        click(page.getView(), R.id.tv_type);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.menuRv)).getChildAt(2).performClick();
        waitFor(() -> "已解决".equals(text(row(page, poster), R.id.cornerLabelView)));
    }

    @Test
    public void commentsPageOnAfterANewComment() throws Exception {
        BranchDetailedActivity post = postAndOpen(AccountTest.newPhone());
        JsonObject comment = new JsonObject();
        // The Forum in the detail screen's intent supplies the id the comments are saved against.
        comment.addProperty("forumId", ((Forum) post.getIntent().getSerializableExtra("forum")).getForumId());
        comment.addProperty("content", "顶");
        // Twenty-one comments through the API; after the refresh the list holds 12 children, ten
        // comment rows between header and footer.
        for (int i = 0; i < 21; i++) {
            api(token(post), "saveComment", comment);
        }
        ViewGroup comments = tab(post, 0);
        ((com.jcodecraeer.xrecyclerview.XRecyclerView) comments).refresh();
        waitFor(() -> comments.getChildCount() == 12);
        // more, from MyReleaseTest, pages on through the comments with 20 as its argument.
        MyReleaseTest.more(comments, 20);
        // A new comment reloads the list back to its first 12 children, and paging on works again
        // from there.
        say(post, "谢谢");
        waitFor(() -> comments.getChildCount() == 12);
        MyReleaseTest.more(comments, 20);
    }

    @Test
    public void deleteOwnComment() {
        BranchDetailedActivity post = postAndOpen(AccountTest.newPhone());
        ViewGroup comments = tab(post, 0);
        say(post, "发错了");
        // A long press on one's own comment offers deletion; after confirming, the list must end
        // up empty.
        row(comments).performLongClick();
        confirm();
        emptied(comments);
    }

    @Test
    public void callThePosterAndSeeTheCallInTheTelTab() {
        String poster = AccountTest.newPhone();
        postAndOpen(poster);
        String caller = AccountTest.newPhone();
        BranchDetailedActivity post = open(newUser(caller), poster);
        click(post.getWindow().getDecorView(), R.id.tel);
        // A one-element array lets the lambda keep the intent it took, since a lambda cannot
        // assign a local variable; the wait covers a call that starts after the click returns.
        Intent[] call = new Intent[1];
        waitFor(() -> (call[0] = shadowOf(post).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CALL, call[0].getAction());
        assertEquals("tel:" + poster, call[0].getDataString());

        ((ViewGroup) post.findViewById(R.id.toolbar_tab)).getChildAt(1).performClick();
        // The call list is refreshed so it loads the call just made, whose row shows the caller's
        // phone.
        ViewGroup calls = tab(post, 1);
        ((com.jcodecraeer.xrecyclerview.XRecyclerView) calls).refresh();
        assertEquals(caller, text(row(calls), R.id.tel));
    }
}
