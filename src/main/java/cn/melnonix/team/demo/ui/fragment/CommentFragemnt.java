/*
 * Shows a paged, pull-to-refresh list of comments for one forum and lets the user pick a comment,
 * mark it as valid help, or delete one of their own. initView sets up the list and all its
 * listeners, and then initData asks the presenter for page 1. Each page comes back through
 * resultData with what 5: flag 1 replaces the list and any other flag appends to it. The list, the
 * adapter and pageNo are shared by every reload path. Pull-to-refresh, the "carfinish" bus event
 * and results with what 3, 4 and 6 all reset pageNo to 1 and ask for page 1 again.
 */
package cn.melnonix.team.demo.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.adapter.CommentAdapter;
import cn.melnonix.team.demo.model.Comment;
import cn.melnonix.team.demo.model.Datas;
import cn.melnonix.team.demo.model.Forum;
import cn.melnonix.team.demo.present.PBaseFragment;
import cn.melnonix.team.demo.ui.BranchDetailedActivity;

import com.blankj.rxbus.RxBus;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.wuhenzhizao.titlebar.utils.KeyboardConflictCompat;

import java.util.ArrayList;
import java.util.List;

public class CommentFragemnt  extends  BaseLazyFragment<PBaseFragment>{
    @BindView(R.id.xRecyclerView)
    XRecyclerView mRecyclerView;
    /**
     * Backs the adapter directly; resultData clears and refills this same list object, so the
     * adapter sees the change once it is notified.
     */
    private List<Comment> list=new ArrayList<>();
    /**
     * Comment id of the last tapped row; it starts at 0 and goes back to 0 after a what-6 result.
     */
    private Long pid=0l;
    private CommentAdapter adapter;
    /**
     * Forum whose comments every page request asks for.
     */
    private String forumId;
    /**
     * Next page to request; it is reset to 1 whenever page 1 is asked for again and advanced after
     * every page-list result.
     */
    private int pageNo=1;
    private Forum forum;
    /**
     * Puts the forum id and the self flag into the arguments; initData reads the id, and initView
     * passes the flag to the adapter.
     */
    public static CommentFragemnt newInstance(String id,boolean self) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putBoolean("self", self);
        CommentFragemnt fragemnt = new CommentFragemnt();
        fragemnt.setArguments(bundle);
        return fragemnt;
    }
    /**
     * Stops both indicators and marks the list as having no more pages. The loading view is hidden
     * only when some comments are already shown, so an empty list keeps it.
     */
    @Override
    public void notifyClearUI() {
        mRecyclerView.loadMoreComplete();
        mRecyclerView.setNoMore(true);
        mRecyclerView.refreshComplete();
        if (!list.isEmpty()) {
            hideLoading();
        }
    }
    @Override
    public void initData(Bundle bundle) {
        // Runs after initView, so this id from the arguments replaces the one initView took from
        // the Forum extra on the activity intent.
        forumId = getArguments().getString("id");
        getP().getCommentList(1,forumId);
    }
    @Override
    public void initView() {
        forum = (Forum) getActivity().getIntent().getSerializableExtra("forum");
        forumId=""+forum.getForumId();
        // Sticky subscription, so a "carfinish" string posted before this fragment subscribed can
        // still trigger the reload; any other string is ignored.
        RxBus.getDefault().subscribeSticky(this, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String msg) {
                if (msg.equals("carfinish")) {
                    pageNo=1;
                    getP().getCommentList(1,forumId);
                }
            }
        });

        hideLoading();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        adapter=new CommentAdapter(list,getArguments().getBoolean("self"));
        mRecyclerView.getDefaultFootView().setLoadingHint("正在加载中...");
        mRecyclerView.getDefaultFootView().setNoMoreHint("我是有底线的...");
        mRecyclerView.setAdapter(adapter);
        // Opens the soft keyboard if it is closed and hands the tapped comment to the hosting
        // activity, which must be a BranchDetailedActivity or the cast throws. It then remembers
        // the comment id in pid.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!KeyboardUtils.isSoftInputVisible(getActivity())) {
                    KeyboardUtils.showSoftInput(getActivity());
                }
                // Each handler reads the data at position minus one, so a reported position of 1
                // maps to the first comment at index 0.
                Comment comment=(Comment) adapter.getData().get(position-1);
                ((BranchDetailedActivity)getActivity()).setData(comment);
                pid=comment.getCommentId();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The head child matches a case but does nothing; only the shezhi child opens the
                // confirm dialog.
                switch(view.getId()){
                    case  R.id.head:
                        break;
                    case  R.id.shezhi:
                        Comment  comment=(Comment) adapter.getData().get(position-1);
                        new XPopup.Builder(getActivity())
                                .setPopupCallback(new SimpleCallback(){
                                    @Override
                                    public boolean onBackPressed() {
                                        return true;
                                    }
                                    @Override
                                    public void onCreated() {

                                    }

                                    @Override
                                    public void onShow() {

                                    }

                                    @Override
                                    public void onDismiss() {

                                    }
                                })
                                .asConfirm("提示", "确认设置有效帮助吗?",
                                        "取消", "确定",
                                        new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                // Only sends the id, as a string, to the presenter;
                                                // the list is not touched here.
                                                getP().settingValid(""+comment.getCommentId());
                                            }
                                        }, null, false)
                                .show();
                        break;
                }
            }
        });
        // Refresh restarts at page 1, while load-more asks for whatever page pageNo points at.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNo=1;
                getP().getCommentList(pageNo,forumId);
                // The refresh indicator is stopped right after the request is sent, not when the
                // result arrives; load-more ends once its page is handled in resultData.
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // resultData advances pageNo after each page, so after page 1 successive
                // load-mores ask for pages 2, 3 and so on.
                getP().getCommentList(pageNo,forumId);
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                Comment  comment=(Comment) adapter.getData().get(position-1);
                // Only comments flagged as the user's own get the delete dialog.
                if (comment!=null&&comment.isSelf()) {
                    new XPopup.Builder(getActivity())
                            .setPopupCallback(new SimpleCallback(){
                                @Override
                                public boolean onBackPressed() {
                                    return true;
                                }
                                @Override
                                public void onCreated() {

                                }

                                @Override
                                public void onShow() {

                                }

                                @Override
                                public void onDismiss() {

                                }
                            })
                            .asConfirm("提示", "确认删除吗?",
                                    "取消", "确定",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            getP().deleteComment(comment.getCommentId());
                                        }
                                    }, null, false)
                            .show();
                }
                // Returns true even when no dialog opens, so every long press is consumed.
                return true;
            }
        });
    }
    /**
     * Empty; loading starts from initData and from the listeners instead.
     */
    @Override
    public void getNetData() {

    }

    @Override
    public PBaseFragment newP() {
        return new PBaseFragment();
    }
    @Override
    public void resultData(int what, int flag, Object result) {
        // what picks the kind of result: 5 carries a comment page, and 3, 4 and 6 only lead to a
        // reload of page 1.
        switch(what){
            case 5:
                Datas datas=(Datas)result;
                // flag 1 is handled as a fresh first page, so the old rows are dropped; any other
                // flag appends.
                if (flag==1) {
                    list.clear();
                    list.addAll(datas.data);
                    adapter.setNewData(list);
                }else{
                    list.addAll(datas.data);
                    adapter.notifyDataSetChanged();
                }
                // The page is handled, so another load-more may ask for the next one.
                mRecyclerView.loadMoreComplete();
                // Example: with maxPizes 3, pages 1 and 2 move pageNo to 2 and 3. Page 3 then
                // matches, turns on no-more and leaves pageNo at 4. The test is equality, so it
                // fires only on that exact page number.
                if (datas.maxPizes==pageNo) {
                    mRecyclerView.setNoMore(true);
                    adapter.notifyDataSetChanged();
                }
                ++pageNo;
                break;
            case 3:
                pageNo=1;
                getP().getCommentList(1,forumId);
                break;
            case 4:
                pageNo=1;
                getP().getCommentList(1,forumId);
                break;
            // Hides the keyboard, reloads page 1 and clears the remembered comment id.
            case 6:
                hideKeyboard();
                pageNo=1;
                getP().getCommentList(1,forumId);
                pid=0l;
                break;
        }
    }
    /**
     * Hides the soft keyboard only if it is showing.
     */
    public void  hideKeyboard(){
        if (KeyboardUtils.isSoftInputVisible(getActivity())){
            KeyboardUtils.hideSoftInput(getActivity());
        }
    }
    /**
     * Runs each time a child fragment attaches. It adjusts the activity window so the layout
     * shifts when the soft keyboard opens.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        //解决全局输入软键盘问题：调节布局位移量
        KeyboardConflictCompat.assistWindow(getActivity().getWindow());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment;
    }
}
