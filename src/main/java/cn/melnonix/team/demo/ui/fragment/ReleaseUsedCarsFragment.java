/*
 * Shows a paged, pull-to-refresh list of UsedCar items fetched through the presenter. Tapping a
 * row opens a details screen, and the send view opens a screen for a new entry. initData asks for
 * page 1, and resultData handles what 0 by replacing or appending rows and moving pageNo forward.
 * Pull-to-refresh and a "carfinish" RxBus event both reset pageNo to 1 and reload from the start.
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
import cn.melnonix.team.demo.adapter.ReleaseUsedCarsAdapter;
import cn.melnonix.team.demo.model.Datas;
import cn.melnonix.team.demo.model.UsedCar;
import cn.melnonix.team.demo.present.PBaseFragment;
import cn.melnonix.team.demo.ui.ReleaseUsedCarsActivity;
import cn.melnonix.team.demo.ui.ReleaseUsedCarsDeailsActivity;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ReleaseUsedCarsFragment extends BaseLazyFragment<PBaseFragment> {
    @BindView(R.id.xRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.send)
    TextView send;
    /**
     * Rows handed to the adapter; a mode 1 result replaces them and any other mode appends to
     * them.
     */
    private List<UsedCar> list = new ArrayList<>();
    private ReleaseUsedCarsAdapter adapter;
    /**
     * Next page to request; it starts at 1 and resultData raises it after every page received.
     */
    private int pageNo = 1;

    /**
     * Creates the fragment with an empty argument bundle; the shown code reads nothing from it.
     */
    public static ReleaseUsedCarsFragment newInstance() {
        Bundle args = new Bundle();
        ReleaseUsedCarsFragment fragment = new ReleaseUsedCarsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void notifyClearUI() {
        // Ends both loading spinners; refreshComplete clears the no-more mark set before it.
        mRecyclerView.loadMoreComplete();
        mRecyclerView.setNoMore(true);
        mRecyclerView.refreshComplete();

        // The loading view is hidden only when rows exist; with an empty list it is left as it is.
        if (!list.isEmpty()) {
            hideLoading();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_release_used_cars;
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        // Requests page 1 while pageNo is still 1, so the result moves pageNo to 2 for the first
        // load-more.
        getP().getMyUseCarList(1);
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

        adapter = new ReleaseUsedCarsAdapter(list,0);
        mRecyclerView.getDefaultFootView().setLoadingHint("正在加载中...");
        mRecyclerView.getDefaultFootView().setNoMoreHint("我是有底线的...");

        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is reduced by one before indexing the data, so position 1 opens the
                // first UsedCar. The item goes to the details screen as a serializable "entity",
                // with "type" set to 1.
                UsedCar t = (UsedCar) adapter.getData().get(position-1);
                Router.newIntent(getActivity())
                        .to(ReleaseUsedCarsDeailsActivity.class)
                        .putSerializable("entity",t)
                        .putInt("type",1)
                        .launch();

            }
        });


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UsedCar t = (UsedCar) adapter.getData().get(position-1);
            }
        });


        //设置xRecyclerView的监听事件
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh starts paging over, so the next load-more after page 1 asks for page 2.
                pageNo = 1;
                getP().getMyUseCarList(pageNo);
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // No increment here: pageNo already points one past the last page received.
                getP().getMyUseCarList(pageNo);
            }


        });

        //收到 carfinish 事件时刷新第一页
        RxBus.getDefault().subscribeSticky(this, new RxBus.Callback<String>() {

            @Override
            public void onEvent(String result) {
                if (result.equals("carfinish")) {
                    pageNo = 1;
                    getP().getMyUseCarList(1);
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
                // Example: with maxPizes 2, pages 1 and 2 arrive while pageNo is 1 and 2, so after
                // page 2 the no-more footer shows and pageNo becomes 3.
                if (datas.maxPizes == pageNo) {
                    mRecyclerView.setNoMore(true);
                    adapter.notifyDataSetChanged();
                }
                // Raised after every page so the next load-more asks for the following one; any
                // what other than 0 leaves pageNo unchanged.
                pageNo++;
                break;
        }
    }

    /**
     * The send view opens ReleaseUsedCarsActivity and passes it no extras.
     */
    @OnClick({R.id.send})
    public void onViewClicked() {
        Router.newIntent(getActivity())
                .to(ReleaseUsedCarsActivity.class)
                .launch();
    }
}
