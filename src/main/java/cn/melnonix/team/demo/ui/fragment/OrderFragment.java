/*
 * Lists the user's orders as Cargo items with paging, pull-to-refresh and load-more. Each item can
 * open its details, phone the other party, start an evaluation or confirm completion. Requests go
 * through the presenter returned by getP(). resultData treats code 0 as a page to replace or
 * append to list, and code 1 as a confirmed completion that reloads page 1. pageNo is the next
 * page to request and advances only when a page is handled. Phone calls need the CALL_PHONE
 * permission, which callPhone requests when it is missing.
 */
package cn.melnonix.team.demo.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.adapter.OrderAdapter;
import cn.melnonix.team.demo.model.Cargo;
import cn.melnonix.team.demo.model.Datas;
import cn.melnonix.team.demo.present.PBaseFragment;
import cn.melnonix.team.demo.ui.CargoDetailsActivity;
import cn.melnonix.team.demo.ui.EvaluateActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseLazyFragment<PBaseFragment> {

    @BindView(R.id.xRecyclerView)
    XRecyclerView mRecyclerView;

    /**
     * Backing store handed to OrderAdapter; resultData edits it in place and then notifies the
     * adapter, so it must not be replaced with a new list.
     */
    private List<Cargo> list = new ArrayList<>();
    private OrderAdapter adapter;
    /**
     * Next page to request: 1 after a refresh or a completion, then one higher for each handled
     * page.
     */
    private int pageNo = 1;

    /**
     * The title string is stored in the arguments under the key "title".
     */
    public static OrderFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Loads page 1 directly; pageNo stays 1 until the result is handled, so the first
        // load-more afterwards asks for page 2.
        getP().getOrderList( 1);
    }

    @Override
    public PBaseFragment newP() {
        return new PBaseFragment();
    }

    @Override
    public void initView() {
        setAdapter();
    }

    /**
     * Code 0 is a page of orders: page 1 replaces the list, any other page appends. Code 1
     * follows a confirmed completion and reloads page 1, paging from it again.
     */
    @Override
    public void resultData(int code, int page, Object result) {
        switch (code) {
            case 0:
                // Assumes result is a Datas whose data field holds Cargo items.
                Datas datas = (Datas) result;
                if (page == 1) {
                    list.clear();
                    list.addAll(datas.data);
                    adapter.notifyDataSetChanged();
                } else {
                    list.addAll(datas.data);
                    adapter.notifyDataSetChanged();
                }
                // The page is handled, so another load-more may ask for the next one.
                mRecyclerView.loadMoreComplete();
                // Compared before pageNo is advanced, so with maxPizes 2 the no-more mark is set
                // when page 2 arrives; the <= test also sets it when maxPizes is 0 or already
                // passed.
                if (datas.maxPizes <= pageNo) {
                    mRecyclerView.setNoMore(true);
                }
                pageNo++;
                break;
            case 1:
                // Restarts paging so that the reloaded first page replaces the list instead of
                // being appended to it.
                pageNo = 1;
                getP().getOrderList( 1);
                getvDelegate().toastShort("已确认完成");
                break;
        }
    }

    private void setAdapter() {
        //设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        //设置Adapter
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallRotate);

        adapter = new OrderAdapter(list);
        mRecyclerView.getDefaultFootView().setLoadingHint("正在加载中...");
        mRecyclerView.getDefaultFootView().setNoMoreHint("我是有底线的...");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The data index is position minus one, e.g. position 1 opens item 0; the cargo id
                // is passed to the details screen as a string.
                Cargo cargo = (Cargo) adapter.getData().get(position - 1);
                Router.newIntent(getActivity()).to(CargoDetailsActivity.class)
                        .putString("cargoId", cargo.getCargoId().toString())
                        .launch();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Declared final so the popup callbacks can read it later; it is looked up before
                // the switch, so any child click fetches the item.
                final Cargo cargo = (Cargo) adapter.getData().get(position - 1);
                switch (view.getId()) {
                    case R.id.tv_tel:
                        new XPopup.Builder(getActivity())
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
                                .asConfirm("提示", "确认拨打对方电话吗?",
                                        "取消", "确定",
                                        new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                // Dials only for a non-null cargo, using the phone
                                                // number stored on that item.
                                                if (cargo != null) {
                                                    callPhone(cargo.getTel());
                                                }
                                            }
                                        }, null, false)
                                .show();
                        break;
                    // Passes the item's user id and its cargo id as a string to the evaluation
                    // screen, with no confirmation step.
                    case R.id.tv_evaluate:
                        Router.newIntent(getActivity()).to(EvaluateActivity.class)
                                .putString("userId", cargo.getUserId())
                                .putString("cargoId", cargo.getCargoId() + "")
                                .launch();
                        break;
                    // This id is taken from the xdroidmvp library's R class, unlike the other two
                    // cases.
                    case cn.droidlover.xdroidmvp.R.id.tv_confirm:
                        new XPopup.Builder(getActivity())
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
                                .asConfirm("提示", "确认完成吗?",
                                        "取消", "确定",
                                        new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                             if(cargo!=null){
                                                 // The cargo id is sent as a string; its result
                                                 // arrives in resultData with code 1.
                                                 getP().complete(cargo.getCargoId()+"");
                                             }
                                            }
                                        }, null, false)
                                .show();
                        break;
                }
            }
        });

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //刷新
                pageNo = 1;
                // The refresh spinner is stopped before page 1 has even been requested.
                mRecyclerView.refreshComplete();
                getP().getOrderList( pageNo);
            }

            @Override
            public void onLoadMore() {
                //加载更多
                getP().getOrderList( pageNo);
            }
        });
        // The adapter is attached last, after its click listeners and the loading listener have
        // been set.
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    public void onDestroy() {
        // Runs the base class's destroy first, then releases the XRecyclerView and drops the
        // reference to it.
        super.onDestroy();
        if (mRecyclerView != null) {
            mRecyclerView.destroy();
            mRecyclerView = null;
        }
    }

    @Override
    public void notifyClearUI() {
        // A failed page ends the load-more it was asked by.
        mRecyclerView.loadMoreComplete();
    }
/**直接拨打电话*/
    public void callPhone(String phone){
        // ACTION_CALL places the call directly, without opening a dialer screen, and needs the
        // CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL);
        // The number is appended unchanged after the tel: scheme.
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        // Without CALL_PHONE it asks for the permission through RxPermissions and returns. A grant
        // does not place this call, so the user must tap again. A refusal shows a toast.
        if (ActivityCompat.checkSelfPermission(this.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            getRxPermissions().request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (!granted) {
                        getvDelegate().toastShort("取消将不能进行拨打电话");
                    }
                }
            });
            return;
        }
        // Reached only when the permission was already granted.
        startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void getNetData() {

    }
}
