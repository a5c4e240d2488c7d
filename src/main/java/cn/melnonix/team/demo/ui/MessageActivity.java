/*
 * Shows a paged list of message records in an XRecyclerView with pull-to-refresh and load-more.
 * initData asks the presenter for page 1. Results come back in resultData with what 0: type 1
 * replaces the list, and any other type appends to it. pageNo tracks the next page to fetch, and
 * notifyClearUI ends the loading states when a request fails. Tapping a child view in a row asks
 * for confirmation and then dials the phone of that offer's registered user, requesting CALL_PHONE
 * first when it is missing.
 */
package cn.melnonix.team.demo.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.adapter.MessageAdapter;
import cn.melnonix.team.demo.model.Datas;
import cn.melnonix.team.demo.model.Offer;
import cn.melnonix.team.demo.present.PBase;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity<PBase> {
    @BindView(R.id.xRecyclerView)
    XRecyclerView mRecyclerView;

    private MessageAdapter adapter;
    /**
     * The adapter is built over this same list, so rows change only when it is cleared or added to
     * here and then notifyDataSetChanged is called.
     */
    private List<Offer> list = new ArrayList<>();
    /**
     * This is the next page to request. It starts at 1 (again on a refresh) and increases by one
     * after each successful result.
     */
    private int pageNo = 1; //请求页面

    @Override
    public void notifyClearUI() {
        // Called when a request ends without data: stops both the footer and header spinners and
        // marks the footer as having no more pages.
        mRecyclerView.loadMoreComplete();
        mRecyclerView.setNoMore(true);
        mRecyclerView.refreshComplete();

        // The loading view stays up when nothing has loaded yet, so an empty screen does not
        // appear bare.
        if (!list.isEmpty()) {
            hideLoading();
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Asks for page 1 directly; pageNo is already 1 and becomes 2 once this result is handled.
        getP().getMessageList(1);
    }

    @Override
    public PBase newP() {
        return new PBase();
    }

    @Override
    public void initView() {
        setTitlebarText("消息记录");
        setAdapter();
    }

    @Override
    public void getNetData() {

    }

    @Override
    public void resultData(int what, int type, Object obj) {
        // Only what 0 is handled; for example, a page arriving with type 2 is appended after the
        // rows already shown.
        if (what == 0) {
            Datas datas = (Datas) obj;
            if (type == 1) {
                list.clear();
                list.addAll(datas.data);
                adapter.notifyDataSetChanged();
            } else {
                list.addAll(datas.data);
                adapter.notifyDataSetChanged();
            }
            // The page is handled, so the footer may ask for the next one. Compared before the
            // increment. For example, with maxPizes 3, the third successful page sets no-more and
            // then moves pageNo to 4.
            mRecyclerView.loadMoreComplete();
            if (datas.maxPizes <= pageNo) {
                mRecyclerView.setNoMore(true);
            }
            pageNo++;  //每成功请求一次，页面++
            //刷新未读信息
            RxBus.getDefault().post("message");
        }
    }

    private void setAdapter() {

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true); //设置刷新显示时间
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);

        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallRotate);

        // The adapter is given the list field itself, which resultData changes in place.
        adapter = new MessageAdapter(list);
        mRecyclerView.getDefaultFootView().setLoadingHint("正在加载中...");
        mRecyclerView.getDefaultFootView().setNoMoreHint("我是有底线的...");
        // Plain row clicks do nothing; only a child view click, handled below, leads to a call.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is shifted by one to step over the refresh header that
                // XRecyclerView places ahead of the adapter's rows.
                final Offer offer = (Offer) adapter.getData().get(position - 1);
                new XPopup.Builder(MessageActivity.this)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onCreated() {

                            }

                            @Override
                            public void onShow() {

                            }

                            @Override
                            public void onDismiss() {

                            }

                            @Override
                            public boolean onBackPressed() {

                                return true;
                            }
                        }).asConfirm("提示", "确认拨打对方电话吗?",
                        "取消", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // A missing registered user gives a toast instead of dialing.
                                if (offer.getRegisterUser() != null) {
                                    callPhone(offer.getRegisterUser().phone);
                                } else {
                                    getvDelegate().toastShort("联系电话不存在");
                                }
                            }
                        }, null, false)
                        .show();
            }
        });


        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //刷新
                pageNo = 1;
                getP().getMessageList(1);
                // The refresh spinner is ended right after the request is issued, not when the
                // result arrives.
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // Loading ends in resultData once this page is handled, or in notifyClearUI if it
                // fails, so a further scroll meanwhile asks for nothing.
                getP().getMessageList(pageNo);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    public void callPhone(String phone) {
        // ACTION_CALL dials at once rather than opening the dialer, so CALL_PHONE must be granted
        // before startActivity.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            // When the permission is missing, it is requested and the method returns; no call is
            // placed this time even if it is granted, and only a refusal shows a toast.
            getRxPermissions().request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (!aBoolean) {
                        getvDelegate().toastShort("取消将不能进行拨打电话");
                    }
                }
            });
            return;
        }
        startActivity(intent);
    }
}
