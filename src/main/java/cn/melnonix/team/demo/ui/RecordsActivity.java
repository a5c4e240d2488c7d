/*
 * Shows a paged list in an XRecyclerView. initData() and pull-to-refresh request page 1, load-more
 * requests pageNo, and resultData() adds the returned page and advances pageNo. The page number
 * handed back to resultData() decides whether the list is replaced or extended.
 */
package cn.melnonix.team.demo.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.adapter.RecordsAdapter;
import cn.melnonix.team.demo.model.Datas;
import cn.melnonix.team.demo.model.Order;
import cn.melnonix.team.demo.present.PBase;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's payment records, a page at a time.
 */
public class RecordsActivity extends BaseActivity<PBase> {

    private XRecyclerView mRecyclerView;
    private final List<Order> list = new ArrayList<>();
    private RecordsAdapter adapter;
    /**
     * Next page to request, set to one past the page last received; after page 2 arrives it is 3.
     */
    private int pageNo = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_records;
    }

    @Override
    public PBase newP() {
        return new PBase();
    }

    @Override
    public void initView() {
        setTitlebarText("支付记录");
        mRecyclerView = findViewById(R.id.xRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecordsAdapter(list);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                getP().getRecordsList(1);
            }

            @Override
            public void onLoadMore() {
                getP().getRecordsList(pageNo);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getP().getRecordsList(1);
    }

    @Override
    public void resultData(int code, int page, Object data) {
        Datas<Order> datas = (Datas<Order>) data;
        // Page 1 marks a fresh load, so the old rows are dropped; any later page is appended.
        if (page == 1) {
            list.clear();
        }
        list.addAll(datas.data);
        adapter.notifyDataSetChanged();
        // Both indicators are stopped, because this single callback ends either a refresh or a
        // load-more.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        // No more pages once the received page reaches the reported maximum. With maxPizes 3, page
        // 3 gives true and page 2 gives false.
        mRecyclerView.setNoMore(datas.maxPizes <= page);
        pageNo = page + 1;
        hideLoading();
    }

    @Override
    public void notifyClearUI() {
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }
}
