/*
 * initView reads the Forum from the intent, fills the header from it and builds both tab pages
 * from its id, so the screen needs that extra. A new comment is sent through the comments page's
 * presenter. The call button uses this activity's own PBase, whose reply of any code places the
 * call after a permission check.
 */
package cn.melnonix.team.demo.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.Comment;
import cn.melnonix.team.demo.model.Forum;
import cn.melnonix.team.demo.present.PBase;
import cn.melnonix.team.demo.ui.fragment.BranchTelFragement;
import cn.melnonix.team.demo.ui.fragment.CommentFragemnt;
import cn.melnonix.team.demo.utils.RotateIjkVideoView;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.github.czy1121.view.CornerLabelView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A help post ("forum" extra): its header, then its comments and the calls to its poster in two
 * tabs, with a comment box (a reply once a comment was tapped) and a button to call the poster.
 */
public class BranchDetailedActivity extends BaseActivity<PBase> {
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.cornerLabelView)
    CornerLabelView cornerLabelView;
    @BindView(R.id.ep_textView)
    ExpandableTextView epTextView;
    @BindView(R.id.npl_item_moment_photos)
    BGANinePhotoLayout ninePhotoLayout;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.addFollow)
    TextView addFollow;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.toolbar_tab)
    TabLayout toolbarTab;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.main_vp_container)
    ViewPager mainVpContainer;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.root_layout)
    CoordinatorLayout rootLayout;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.tel)
    TextView tel;
    @BindView(R.id.video_player)
    RotateIjkVideoView ijkVideoView;

    private Forum forum;
    /**
     * Kept so onViewClicked can send through this page's presenter.
     */
    private CommentFragemnt commentFragemnt;
    /**
     * The comment being answered, set by the comments page; null for a comment on the post.
     */
    private Comment reply;

    @Override
    public int getLayoutId() {
        return R.layout.activity_branch_detailed;
    }

    @Override
    public PBase newP() {
        return new PBase();
    }

    @Override
    public void initView() {
        setTitlebarText("详情");
        // Hidden at once, since nothing is loaded on opening; the post comes whole in the intent.
        hideLoading();
        // Without a "forum" extra this is null and the next line throws.
        forum = (Forum) getIntent().getSerializableExtra("forum");
        ILFactory.getLoader().loadCircle(forum.getHead(), head, new ILoader.Options(R.mipmap.default_head, R.mipmap.default_head));
        name.setText(forum.getName());
        time.setText(forum.getTime());
        // Status 0 gets the first label on pink_30; any other value gets the second on
        // colorPrimary.
        if (forum.getStatus() == 0) {
            cornerLabelView.setText1("未解决");
            cornerLabelView.setFillColor(ContextCompat.getColor(this, R.color.pink_30));
        } else {
            cornerLabelView.setText1("已解决");
            cornerLabelView.setFillColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
        // The topic appears in a grey font, directly followed by the title with no separator. Both
        // go through Html.fromHtml, so tags inside them take effect.
        epTextView.setText(Html.fromHtml("<font color='#CFCFCF'>" + forum.getTopic() + "</font>" + forum.getTitle()));
        if (!TextUtils.isEmpty(forum.getPic())) {
            // pic holds comma-separated paths; for example, "a.jpg,b.jpg" gives two photos. A null
            // or empty value leaves the photo grid unset.
            ninePhotoLayout.setData(new ArrayList<>(Arrays.asList(forum.getPic().split(","))));
        }
        if (!TextUtils.isEmpty(forum.getVideo())) {
            ijkVideoView.setUrl(forum.getVideo());
        }
        address.setText(forum.getLocation());

        // String concatenation turns the Long id into text, giving "null" if the id is null.
        commentFragemnt = CommentFragemnt.newInstance("" + forum.getForumId(), forum.isSelf());
        // Index 0 is the comments page and index 1 the calls page, matching titles by position;
        // getItem hands back these same instances.
        Fragment[] pages = {commentFragemnt, BranchTelFragement.newInstance("" + forum.getForumId())};
        String[] titles = {"评论", "电话"};
        mainVpContainer.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        toolbarTab.setupWithViewPager(mainVpContainer);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * The comments page calls this when a comment is tapped: the next comment answers it.
     */
    public void setData(Comment comment) {
        reply = comment;
        // The hint names who is being answered; onViewClicked restores the default hint after
        // sending.
        etName.setHint("回复" + comment.getName());
    }

    @OnClick(R.id.addFollow)
    void onAddFollowClicked() {
    }

    /**
     * Saved through the comments page's presenter, whose code 6 reloads the comments.
     */
    @OnClick(R.id.submit)
    void onViewClicked() {
        Comment comment = new Comment();
        comment.setForumId(forum.getForumId());
        comment.setContent(etName.getText().toString());
        // With a reply target the new comment gets that comment's id as pid; otherwise pid stays
        // unset and the comment is on the post itself.
        if (reply != null) {
            comment.setPid(reply.getCommentId());
        }
        // Sent through the fragment's presenter, not getP(): this activity's resultData dials for
        // any code, so a save reply arriving here would start a phone call.
        commentFragemnt.getP().saveComment(comment);
        // The box and the reply target are reset at once, without waiting for the save's reply.
        etName.setText("");
        etName.setHint("说点什么吧...");
        reply = null;
    }

    @OnClick(R.id.tel)
    void onTelClicked() {
        getP().dialTel(forum.getForumId());
    }

    @Override
    public void resultData(int code, int arg, Object data) {
        // dialTel is the only request this activity sends, so any reply here is its success and
        // the poster is dialled.
        callPhone(forum.getTel());
    }

    public void callPhone(String tel) {
        // ACTION_CALL dials without a confirmation step and needs CALL_PHONE, hence the check
        // below.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + tel));
        // Without the permission it is requested, and a refusal gets a toast; a grant does not
        // dial, so the call starts on the next tap.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            getRxPermissions().request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (!granted) {
                        getvDelegate().toastShort("取消将不能进行拨打电话");
                    }
                }
            });
        } else {
            startActivity(intent);
        }
    }
}
