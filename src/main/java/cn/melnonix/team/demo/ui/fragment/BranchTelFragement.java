/*
 * Shows a paged list of BranchTel entries for the id passed to newInstance, in an XRecyclerView
 * with pull-refresh and load-more. initData stores that id in forumId and asks the presenter for
 * page 1. A refresh then asks for page 1 again, and load-more asks for pageNo. resultData takes
 * each response: page 1 rebuilds list, and later pages are appended to it. The adapter, the
 * loading listener and resultData all share that one list and the pageNo counter.
 */
package cn.melnonix.team.demo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.adapter.BranchTelAdapter;
import cn.melnonix.team.demo.model.BranchTel;
import cn.melnonix.team.demo.model.Datas;
import cn.melnonix.team.demo.model.Forum;
import cn.melnonix.team.demo.present.PBaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BranchTelFragement extends BaseLazyFragment<PBaseFragment> {

    @Override
    public void notifyClearUI() {
        // Ends both the load-more and pull-refresh indicators; refreshComplete clears the no-more
        // mark set just before it. The loading view is already hidden in initView.
        mRecyclerView.loadMoreComplete();
        mRecyclerView.setNoMore(true);
        mRecyclerView.refreshComplete();
        if (!list.isEmpty()) {
            hideLoading();
        }
    }

    @Override
    public void initData(Bundle bundle) {
        // The id comes from the arguments that newInstance stores under the key "id".
        forumId = getArguments().getString("id");
        getP().getTelList(1,forumId);
    }

    /**
     * Builds the fragment with the list id under the key "id", which initData reads back into
     * forumId.
     */
    public static BranchTelFragement newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        BranchTelFragement fragement = new BranchTelFragement();
        fragement.setArguments(bundle);
        return fragement;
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
        // The adapter gets the same list instance that resultData fills, so growing list and
        // notifying the adapter is enough to show new rows.
        adapter = new BranchTelAdapter(list);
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
                switch (view.getId()) {
                }
            }
        });

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts paging at 1. When the page-1 response is handled, resultData
                // clears list and pageNo moves on to 2.
                pageNo = 1;
                getP().getTelList(pageNo,forumId);
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // pageNo already points at the next page, because resultData increments it after
                // each successful response; loading ends there, once that page is handled.
                getP().getTelList(pageNo,forumId);
            }
        });

    }


    /**
     * These are the rows behind the adapter: page 1 replaces them and each later page is added to
     * the end.
     */
    private List<BranchTel> list = new ArrayList<>();
    /**
     * The next page to request. It starts at 1 and grows by one after each code-0 response.
     */
    private int pageNo = 1;

    @BindView(R.id.xRecyclerView)
    XRecyclerView mRecyclerView;
    private BranchTelAdapter adapter;
    private String forumId;
    private Forum forum;

    @Override
    public int getLayoutId() {
        return R.layout.fragement_branch_tel;
    }

    @Override
    public void getNetData() {

    }

    @Override
    public void resultData(int code, int page, Object o) {
        // Only code 0 is handled. Any other code leaves list, pageNo and the loading indicators
        // unchanged.
        if (code == 0) {
            Datas  datas = (Datas)o;
            // Page 1 replaces the rows so a refresh keeps no stale entries, while other pages are
            // appended.
            if (page == 1) {
                list.clear();
                list.addAll(datas.data);
                adapter.setNewData(list);
            } else {
                list.addAll(datas.data);
                adapter.notifyDataSetChanged();
            }
            // Ends the load-more that asked for this page, before the no-more check can set it.
            mRecyclerView.loadMoreComplete();
            // When the page just stored is the last one, e.g. maxPizes 3 and pageNo 3, further
            // loading is switched off, and pageNo still moves on to 4.
            if (datas.maxPizes == pageNo) {
                mRecyclerView.setNoMore(true);
                adapter.notifyDataSetChanged();
            }
            pageNo++;
        }
    }

}
