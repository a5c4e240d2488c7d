/*
 * Shows a pull-to-refresh, paged list of the user's cargo listings in one of two modes, picked by
 * the title argument that newInstance stores: mode 0 for active shipments and mode 1 for history,
 * with the send button hidden in history. Refreshes, load-more, visibility changes, a sticky
 * "Refresh" bus event and successful deletes all call the presenter's getMyCargoList(page, mode),
 * and the replies come back through resultData, keyed by type. The pageNo field is shared by all
 * of these: resets set it to 1, and each handled page moves it on by one, so load-more asks for
 * the page after the last one shown. Row buttons edit, copy, delete or promote a listing, and the
 * send button runs a verification whose reply decides which screen opens.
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
import cn.melnonix.team.demo.adapter.DeliverGoodsAdapter;
import cn.melnonix.team.demo.model.Cargo;
import cn.melnonix.team.demo.model.Datas;
import cn.melnonix.team.demo.model.RegisterUser;
import cn.melnonix.team.demo.present.PBaseFragment;
import cn.melnonix.team.demo.ui.AuthActivity;
import cn.melnonix.team.demo.ui.CargoDetailsActivity;
import cn.melnonix.team.demo.ui.DeliverGoodsActivity;
import cn.melnonix.team.demo.ui.OpenMemberActivity;
import cn.melnonix.team.demo.ui.TopChargeActivity;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseLazyFragment<PBaseFragment> {

    @BindView(R.id.xRecyclerView)
    XRecyclerView mRecyclerView;
    /**
     * The adapter is built on this same list and setNewData is passed it again, so resultData
     * changes the rows by editing this list and then notifying the adapter.
     */
    private List<Cargo> list = new ArrayList<>();
    private DeliverGoodsAdapter adapter;
    /**
     * Next page to request on load-more; it starts at 1 and resultData moves it past each page it
     * handles.
     */
    private int pageNo = 1;
    /**
     * Copy of the title argument, set in initView and used after that to pick mode 0 or 1 for the
     * adapter, the row actions and every reload.
     */
    private String title;
    @BindView(R.id.send)
    TextView send;

    //创建fragment静态方法
    public static HomeFragment newInstance(String Title) {
        // The title has to travel in the arguments, because initView and setUserVisibleHint both
        // read it back from getArguments.
        Bundle args = new Bundle();
        args.putString("title", Title);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void notifyClearUI() {
        // This is called when a request fails. It ends both spinners; refreshComplete clears the
        // no-more mark set just before it.
        mRecyclerView.loadMoreComplete();
        mRecyclerView.setNoMore(true);
        mRecyclerView.refreshComplete();
        if (!list.isEmpty()) {
            hideLoading();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Needs initView to have set title first, since a switch on a null string throws; pageNo
        // is still at its initial 1, so a later load-more follows on from this request.
        switch (title) {
            case "发货中":
                getP().getMyCargoList(1, 0);
                break;
            case "发货历史":
                // Only the history mode hides the send button.
                send.setVisibility(View.GONE);
                getP().getMyCargoList(1, 1);
                break;
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Every time the page becomes visible it reloads page 1 of its own mode; the title is
            // read from the arguments, as this can come before initView sets it.
            pageNo = 1;
            getP().getMyCargoList(1, "发货历史".equals(getArguments().getString("title")) ? 1 : 0);
        }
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
        Bundle arguments = getArguments();
        // Reading the title here fixes the mode for the whole life of the view.
        title = arguments.getString("title");
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true); //开启刷新时间显示
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        switch (title) {
            case "发货中":
                // The second constructor argument hands the adapter the same 0 or 1 mode that the
                // requests use.
                adapter = new DeliverGoodsAdapter(list, 0);
                break;
            case "发货历史":
                adapter = new DeliverGoodsAdapter(list, 1);
                break;
        }
        mRecyclerView.getDefaultFootView().setLoadingHint("正在加载中...");
        mRecyclerView.getDefaultFootView().setNoMoreHint("我是有底线的...");
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The reported position runs one ahead of the data, so one is taken off to index
                // the list; position 1 reads data index 0.
                Cargo cargo = (Cargo) adapter.getData().get(position - 1);
                Router.newIntent(getActivity()).to(CargoDetailsActivity.class)
                        .putString("cargoId", cargo.getCargoId().toString())
                        .putInt("status", 1)
                        .launch();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Cargo cargo = (Cargo) adapter.getData().get(position - 1);
                switch (view.getId()) {
                    case R.id.tv_edit:
                        // A listing with status 1 is locked: edit, delete and top all stop here
                        // with a toast and send nothing.
                        if (cargo.getStatus() == 1) {
                            getvDelegate().toastShort("已被司机接单");
                            return;
                        }
                        switch (title) {
                            case "发货中":
                                // Active listings are opened for editing with the row's own cargo
                                // object, id included.
                                Router.newIntent(getActivity()).to(DeliverGoodsActivity.class)
                                        .putSerializable("cargo", cargo).launch();
                                break;
                            case "发货历史":
                                // From the history tab the cargo is reopened as a new listing:
                                // clearing the id makes DeliverGoodsActivity treat it as a copy,
                                // not an edit of the old record. The id is cleared on a copy, so
                                // the row keeps its own for later taps.
                                Cargo copy = new Gson().fromJson(new Gson().toJson(cargo), Cargo.class);
                                copy.setCargoId(null);
                                Router.newIntent(getActivity()).to(DeliverGoodsActivity.class)
                                        .putSerializable("cargo", copy).launch();
                                break;
                        }
                        break;
                    case R.id.tv_delete:
                        if (cargo.getStatus() == 1) {
                            getvDelegate().toastShort("已被司机接单");
                            return;
                        }
                        // Deleting waits for the user to confirm; the presenter's success reply
                        // arrives in resultData as type 3, which reloads page 1.
                        new XPopup.Builder(getContext())
                                .autoDismiss(true)
                                .asConfirm("提示", "确认删除吗？",
                                        new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                getP().deteltCargo("" + cargo.getCargoId());
                                            }
                                        }).show();
                        break;
                    case R.id.tv_top:
                        if (cargo.getStatus() == 1) {
                            getvDelegate().toastShort("已被司机接单");
                            return;
                        }
                        Router.newIntent(getActivity()).to(TopChargeActivity.class)
                                .putString("id", "" + cargo.getCargoId()).launch();
                        break;
                }
            }
        });
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // pageNo goes back to 1 before the request, so the reply for page 1 leaves it at 2
                // for the next load-more.
                pageNo = 1;
                switch (title) {
                    case "发货中":
                        getP().getMyCargoList(1, 0);
                        break;
                    case "发货历史":
                        getP().getMyCargoList(1, 1);
                        break;
                }
                // The spinner is stopped at once, before the request returns; notifyClearUI also
                // stops it when a request fails. Load-more ends once its page is handled in
                // resultData.
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // Asks for pageNo without changing it; the increment happens in resultData once
                // the page has arrived.
                switch (title) {
                    case "发货中":
                        getP().getMyCargoList(pageNo, 0);
                        break;
                    case "发货历史":
                        getP().getMyCargoList(pageNo, 1);
                        break;
                }
            }
        });
        // The subscription is sticky, so a "Refresh" posted before this view subscribed is still
        // delivered, and page 1 reloads without waiting for a visibility change.
        RxBus.getDefault().subscribeSticky(this, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String str) {
                if (str.equals("Refresh")) {
                    pageNo = 1;
                    switch (title) {
                        case "发货中":
                            getP().getMyCargoList(1, 0);
                            break;
                        case "发货历史":
                            getP().getMyCargoList(1, 1);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void resultData(int type, int flag, Object object) {
        // type tells which request replied: 0 is a cargo page, 1 a confirmation, 2 the send-button
        // verification and 3 a delete.
        switch (type) {
            case 0:
                Datas datas = (Datas) object;
                // flag 1 replaces the whole list and any other flag appends the page to it.
                if (flag == 1) {
                    list.clear();
                    list.addAll(datas.data);
                    adapter.setNewData(list);
                } else {
                    list.addAll(datas.data);
                    adapter.notifyDataSetChanged();
                }
                // The page is handled, so another load-more may ask for the next one.
                mRecyclerView.loadMoreComplete();
                // With maxPizes 3, pages 1, 2 and 3 arrive while pageNo is 1, 2 and 3; on page 3
                // the two match, so no-more is set and pageNo ends at 4.
                if (datas.maxPizes == pageNo) {
                    mRecyclerView.setNoMore(true);
                    adapter.notifyDataSetChanged();
                }
                pageNo++;
                break;

            case 1:
                adapter.notifyDataSetChanged();
                getvDelegate().toastLong("确认成功");
                break;

            case 2:
                RegisterUser user = (RegisterUser) object;
                // The checks run in order: authType "0" offers AuthActivity, otherwise a fee
                // account with member 0 offers OpenMemberActivity, and only when neither applies
                // does DeliverGoodsActivity open.
                if (user.authType.equals("0")) {
                    new XPopup.Builder(getContext()).autoDismiss(true)
                            .asConfirm("认证提示", "你还未实名认证，立刻认证享受发货权限！", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    Router.newIntent(getActivity()).to(AuthActivity.class).launch();
                                }
                            }).show();
                } else if (user.fee && user.member == 0) {
                    new XPopup.Builder(getContext())
                            .asConfirm("会员提示", "开通会员享受更多发货次数!", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    Router.newIntent(getActivity()).to(OpenMemberActivity.class).launch();
                                }
                            }).show();
                } else {
                    Router.newIntent(getActivity()).to(DeliverGoodsActivity.class).launch();
                }
                break;
            case 3:
                getvDelegate().toastShort("删除成功");
                // After a delete the current mode reloads from page 1, so the list is rebuilt
                // without the removed row.
                pageNo = 1;
                switch (title) {
                    case "发货中":
                        getP().getMyCargoList(1, 0);
                        break;
                    case "发货历史":
                        getP().getMyCargoList(1, 1);
                        break;
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the recycler view and clears the field; the check skips this when the field is
        // already null.
        if (mRecyclerView != null) {
            mRecyclerView.destroy();
            mRecyclerView = null;
        }

    }

    @OnClick(R.id.send)
    public void onClick() {
        // Asks the presenter to verify the user; the reply arrives as resultData type 2, which
        // picks the screen to open.
        getP().verification();
    }
}
