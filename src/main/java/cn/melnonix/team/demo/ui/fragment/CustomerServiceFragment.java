/*
 * Lists customer-service contacts in pages and lets the user phone one. The list is filtered by a
 * type from the arguments and by the text in the name box. initData asks the presenter for page 1;
 * the search button and pull-to-refresh also restart at page 1, while load-more asks for pageNo.
 * Pages return through resultData with what 0, where flag 1 replaces the list and other flags
 * append, and then pageNo advances. Tapping a child view of a row opens a confirm dialog that
 * leads to callPhone.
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
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.adapter.CustomerServiceAdapter;
import cn.melnonix.team.demo.model.Customer;
import cn.melnonix.team.demo.model.Datas;
import cn.melnonix.team.demo.present.PBaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * description:  客服fragment
 */
public class CustomerServiceFragment  extends BaseLazyFragment<PBaseFragment> {
    @BindView(R.id.btn)
    ImageView btn;
    @BindView(R.id.name)
    EditText name;
    /**
     * Read from the arguments in initData and passed with every request.
     */
    private int type;
    private CustomerServiceAdapter adapter;
    @BindView(R.id.xRecyclerView)
    XRecyclerView mRecyclerView;
    /**
     * Shared with the adapter; resultData fills this same list object.
     */
    List<Customer> list=new ArrayList<>();
    /**
     * Next page to request: reset to 1 on refresh and search, and advanced after each result.
     */
    private  int pageNo=1;
    public static CustomerServiceFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        CustomerServiceFragment fragment = new CustomerServiceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stops both indicators without marking no-more, so load-more stays possible.
     */
    @Override
    public void notifyClearUI() {
        mRecyclerView.loadMoreComplete();
        mRecyclerView.refreshComplete();
    }

    @Override
    public void initData(Bundle bundle) {
        // Runs after initView, so the name box is bound and its current text can be sent as the
        // filter.
        type = getArguments().getInt("type");
        // Runs after initView, once the name view is bound.
        getP().getCustomerService(1,name.getText().toString(),type);
    }

    @Override
    public void initView() {
        setAdapter();
    }

    /**
     * Configures the list and its listeners, and attaches the adapter last.
     */
    private void setAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        // Refresh and load-more use different progress styles.
        mRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallRotate);
        adapter=new CustomerServiceAdapter(list);
        mRecyclerView.getDefaultFootView().setLoadingHint("正在加载中...");
        mRecyclerView.getDefaultFootView().setNoMoreHint("我是有底线的...");
        // Row taps do nothing; only child views react.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The data index is position minus one: a reported position of 1 gives the first
                // contact.
                Customer customer=(Customer) adapter.getData().get(position-1);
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
                        .asConfirm("提示", "确认拨打对方电话吗?",
                                "取消", "确定",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        callPhone(customer.getTel());
                                    }
                                }, null, false)
                        .show();
            }
        });
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The refresh indicator stays until resultData handles the flag-1 page.
                pageNo=1;
                getP().getCustomerService(pageNo,name.getText().toString(),type );
            }

            @Override
            public void onLoadMore() {
                // Sends the current name text, so editing the box between pages changes the filter
                // mid-list.
                getP().getCustomerService(pageNo,name.getText().toString(),type);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void getNetData() {

    }

    @Override
    public PBaseFragment newP() {
        return new PBaseFragment();
    }
    @Override
    public void resultData(int what, int flag, Object result) {
        switch(what){
            case  0:
                Datas datas=(Datas)result;
                if (flag==1) {
                    list.clear();
                    list.addAll(datas.data);
                    // Each indicator is stopped when its result arrives; CommentFragemnt stops its
                    // refresh indicator at once.
                    mRecyclerView.refreshComplete();
                    adapter.notifyDataSetChanged();
                }else{
                    list.addAll(datas.data);
                    mRecyclerView.loadMoreComplete();
                    adapter.notifyDataSetChanged();
                }
                // Example: with maxPizes 2, page 1 leaves pageNo at 2, then page 2 meets 2 <= 2
                // and sets no-more. Using <= also ends paging when maxPizes is 0 or already below
                // pageNo.
                if (datas.maxPizes<=pageNo) {
                    mRecyclerView.setNoMore(true);
                }
                ++pageNo;
                break;
        }
    }
    //拨打电话
    public void callPhone(String tel) {
        // Builds an ACTION_CALL intent with a tel: URI holding the number as given.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + tel);
        intent.setData(data);
        // Without CALL_PHONE the permission is requested instead. A denial shows a toast, and a
        // grant starts no call, so the user has to confirm the dialog again.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            getRxPermissions().request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (!granted) {
                        getvDelegate().toastShort("取消将不能进行拨打电话");
                    }
                }
            });
        }else{
            startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_service;
    }

    /**
     * Search button: restarts at page 1 with the current name text and type.
     */
    @OnClick(R.id.btn)
    public void onClick() {
        pageNo=1;
        getP().getCustomerService(1,name.getText().toString(),type);
    }
}
