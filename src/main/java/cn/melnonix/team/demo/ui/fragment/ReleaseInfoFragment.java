/*
 * Shows a paged, pull-to-refresh list of Release items fetched through the presenter, and lets
 * each one be deleted after a confirm dialog. initView sets up the list, its listeners and an
 * RxBus subscription, initData asks for page 1, and the answers come back through resultData keyed
 * by what: 0 carries a page of list data and 1 reports a finished delete. pageNo is shared by the
 * refresh, load-more, event and result paths. Each page that arrives moves it one ahead, while
 * refresh, delete and the Refresh1 event reset it to 1.
 */
package cn.melnonix.team.demo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.adapter.ReleaseInfoAdapter;
import cn.melnonix.team.demo.model.Datas;
import cn.melnonix.team.demo.model.Release;
import cn.melnonix.team.demo.present.PBaseFragment;
import cn.melnonix.team.demo.ui.ReleaseInfoActivity;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发布情报
 */

public class ReleaseInfoFragment extends BaseLazyFragment<PBaseFragment> {


    /**
     * Creates the fragment with an empty argument bundle; the shown code reads nothing from it.
     */
    public static ReleaseInfoFragment newInstance() {
        Bundle args = new Bundle();
        ReleaseInfoFragment fragment = new ReleaseInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.xRecyclerView)
    XRecyclerView mRecyclerView;
    /**
     * Rows handed to the adapter; a mode 1 result replaces them and any other mode appends to
     * them.
     */
    private List<Release> list = new ArrayList<>();
    private ReleaseInfoAdapter adapter;
    /**
     * Next page to request; it starts at 1 and resultData raises it after every page received.
     */
    private int pageNo = 1;
    @BindView(R.id.send)
    TextView send;

    @Override
    public void notifyClearUI() {
        // Stops both the header and footer spinners; refreshComplete clears the no-more mark set
        // just before it, so paging goes on after a failed load.
        mRecyclerView.loadMoreComplete();
        mRecyclerView.setNoMore(true);
        mRecyclerView.refreshComplete();

        // The loading view is hidden only when there are rows to show; with an empty list it is
        // left as it is.
        if (!list.isEmpty()) {
            hideLoading();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_release_info;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Requests page 1 while pageNo is still 1, so the result moves pageNo to 2 for the first
        // load-more.
        getP().getMyReleaseList(1);
    }


    @Override
    public void getNetData() {

    }

    @Override
    public PBaseFragment newP() {
        return new PBaseFragment();
    }


    @Override
    public void initView() {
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


        adapter = new ReleaseInfoAdapter(list, 1);
        mRecyclerView.getDefaultFootView().setLoadingHint("正在加载中...");
        mRecyclerView.getDefaultFootView().setNoMoreHint("我是有底线的...");

        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


            }
        });


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is reduced by one before indexing the data, so position 1
                // picks the first Release; the value is final so the confirm listener below can
                // read it.
                final Release release = (Release) adapter.getData().get(position - 1);

                // Only the confirm button starts the delete, since the cancel listener passed
                // below is null.
                new XPopup.Builder(getActivity())
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onCreated() {

                            }

                            @Override
                            public boolean onBackPressed() {
                                return true;
                            }

                            @Override
                            public void onShow() {

                            }

                            @Override
                            public void onDismiss() {

                            }
                        }).asConfirm("提示", "确认删除吗?", "取消", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The id is turned into a String by concatenation; resultData
                                // handles what 1 as the finished delete.
                                getP().deteltRelease(release.getReleaseId() + "");

                            }
                        }, null, false)
                        .show();
            }


        });


        //设置xRecyclerView的监听事件
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh starts paging over, so the next load-more after page 1 asks for page 2.
                pageNo = 1;
                getP().getMyReleaseList(pageNo);
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // No increment here: pageNo already points one past the last page received.
                getP().getMyReleaseList(pageNo);
            }


        });
        // Sticky subscription, so it also receives an event posted before it subscribed. Only the
        // string "Refresh1" reloads page 1 and resets paging, and any other string is ignored.
        RxBus.getDefault().subscribeSticky(this, new RxBus.Callback<String>() {

            @Override
            public void onEvent(String result) {

                if (result.equals("Refresh1")) {
                    pageNo = 1;
                    getP().getMyReleaseList(1);

                }
            }
        });

    }

    @Override
    public void resultData(int what, int mode, Object result) {

        switch (what) {
            case 0:
                Datas datas = (Datas) result;
                // Mode 1 replaces the rows with the new page, and any other mode adds the page to
                // the end.
                if (mode == 1) {
                    list.clear();
                    list.addAll(datas.data);
                    adapter.setNewData(list);
                } else {
                    list.addAll(datas.data);
                    adapter.notifyDataSetChanged();
                }
                // The page is handled, so another load-more may ask for the next one.
                mRecyclerView.loadMoreComplete();
                // Example: with maxPizes 3, pages 1, 2 and 3 arrive while pageNo is 1, 2 and 3, so
                // after page 3 the no-more footer shows and pageNo becomes 4.
                if (datas.maxPizes == pageNo) {
                    mRecyclerView.setNoMore(true);
                    adapter.notifyDataSetChanged();
                }
                // Raised after every page, including the last one, so the next load-more asks for
                // the following page.
                pageNo++;
                break;
            case 1:
                getvDelegate().toastShort("删除成功");
                // After a delete, page 1 is loaded again so the removed item drops out of the
                // list, and paging starts over from it.
                pageNo = 1;
                getP().getMyReleaseList(1);
                break;
            default:
                break;
        }

    }

    /**
     * The send view opens ReleaseInfoActivity and passes it no extras.
     */
    @OnClick({R.id.send})
    public void onViewClicked() {
        Router.newIntent(getActivity())
                .to(ReleaseInfoActivity.class)
                .launch();


    }
}
