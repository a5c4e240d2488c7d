/*
 * Shows the current user's own forum posts as a paged list with pull-to-refresh and load-more, and
 * lets the user open or delete a post. Requests go through the presenter returned by getP().
 * resultData handles code 0 as a page of posts and code 4 by reloading page 1. list is the
 * adapter's backing store, and pageNo is the next page to request. initData asks for page 1, each
 * handled page advances pageNo, and both refresh and a delete restart it at 1.
 */
package cn.melnonix.team.demo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.adapter.MySeekHelpAdapter;
import cn.melnonix.team.demo.model.Datas;
import cn.melnonix.team.demo.model.Forum;
import cn.melnonix.team.demo.present.PBaseFragment;
import cn.melnonix.team.demo.ui.BranchDetailedActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

public class MyReleaseFragment extends BaseLazyFragment<PBaseFragment> {
    @BindView(R.id.xRecyclerView)
    XRecyclerView mRecyclerView;

    /**
     * Backing list shared with the adapter: resultData edits it in place and then notifies, so it
     * must stay the same instance that was passed to MySeekHelpAdapter.
     */
    private List<Forum> list = new ArrayList<>();
    private MySeekHelpAdapter adapter;

    /**
     * Next page to request; it starts at 1 and resultData raises it after each handled page, e.g.
     * 1 after a refresh and 2 once page 1 has arrived.
     */
    private int pageNo = 1;

    private String type;

    public static MyReleaseFragment newInstance() {
        Bundle bundle = new Bundle();
        MyReleaseFragment fragment = new MyReleaseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stops both refresh and load-more spinners, and refreshComplete clears the no-more mark; the
     * loading view is hidden only when some items are already shown.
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
    public void initData(Bundle savedInstanceState) {
        // Asks for page 1 directly; pageNo is still 1 and only advances when the result is
        // handled, so the first load-more afterwards asks for page 2.
        getP().getMyForumList(1, 2);
    }

    @Override
    public PBaseFragment newP() {
        return new PBaseFragment();
    }

    @Override
    public void initView() {

        //设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // Both pull-to-refresh and load-more are on; their callbacks are set by the loading
        // listener at the end of this method.
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);

        //设置Adapter
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);

        // The adapter is given list itself, so later changes to list show up after a notify.
        adapter = new MySeekHelpAdapter(list);
        mRecyclerView.getDefaultFootView().setLoadingHint("正在加载中...");
        mRecyclerView.getDefaultFootView().setNoMoreHint("我是有底线的...");
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The data index is position minus one, so a tap reported at position 1 opens data
                // item 0.
                Forum forum = (Forum) adapter.getData().get(position-1);
                Router.newIntent(getActivity()).to(BranchDetailedActivity.class)
                        .putSerializable("forum",forum)
                        .launch();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Declared final so the confirm callback can still read it after this method has
                // returned.
                final Forum forum = (Forum) adapter.getData().get(position-1);
                // The delete id is taken from the xdroidmvp library's R class, not the app's own
                // R.
                if (view.getId() == cn.droidlover.xdroidmvp.R.id.delete) {
                    new XPopup.Builder(getContext())
                            .setPopupCallback(new SimpleCallback() {
                                @Override
                                public void onCreated() {

                                }

                                @Override
                                public void onShow() {

                                }

                                @Override
                                public boolean onBackPressed() {
                                    //按返回键是否关闭弹窗，默认true
                                    return true;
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
                                            // After a delete, resultData receives code 4 and
                                            // reloads page 1.
                                            getP().deleteForum(forum.getForumId());
                                        }
                                    }, null, false)
                            .show();
                }
            }
        });

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //刷新
                pageNo = 1;
                // Requests page 1 and then stops the refresh spinner at once, without waiting for
                // the answer.
                getP().getMyForumList( pageNo, 2);
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                //加载更多
                getP().getMyForumList( pageNo, 2);
            }
        });
    }

    /**
     * Code 0 is a list result: page 1 replaces the list, any other page appends to it. Code 4
     * reloads the first page, paging from it again.
     */
    @Override
    public void resultData(int code, int page, Object result) {
        switch (code) {
            case 0:
                // Assumes result is a Datas whose data field holds Forum items.
                Datas datas = (Datas) result;
                if (page == 1) {
                    list.clear();
                    list.addAll(datas.data);
                    // setNewData is handed the very list it already holds, which redraws the whole
                    // view.
                    adapter.setNewData(list);
                } else {
                    list.addAll(datas.data);
                    adapter.notifyDataSetChanged();
                }
                // The page is handled, so another load-more may ask for the next one.
                mRecyclerView.loadMoreComplete();
                // pageNo still names the page just loaded, so with maxPizes 3 the no-more mark is
                // set when page 3 arrives, after which pageNo becomes 4.
                if (datas.maxPizes == pageNo) {
                    mRecyclerView.setNoMore(true);
                    adapter.notifyDataSetChanged();
                }
                pageNo++;
                break;
            case 4:
               pageNo = 1;
               getP().getMyForumList( 1, 2);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_release;
    }

    @Override
    public void getNetData() {

    }


}
