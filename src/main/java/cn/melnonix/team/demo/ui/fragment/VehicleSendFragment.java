/*
 * Lists the user's own vehicles page by page in a pull-to-refresh list, with pin, delete, edit and
 * detail actions on each row. The presenter is asked for pages using pageNo and the list type from
 * the arguments, and it answers through resultData. Code 0 brings a page, code 2 a verification
 * result for the send button, and code 3 a successful delete. pageNo is shared state: a refresh, a
 * "Refresh" bus event and a delete reset it to 1, and each delivered page advances it. A vehicle
 * saved from the send form triggers a refresh through onActivityResult.
 */
package cn.melnonix.team.demo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.adapter.VehicleAdapter;
import cn.melnonix.team.demo.model.Datas;
import cn.melnonix.team.demo.model.DriverVehicle;
import cn.melnonix.team.demo.model.RegisterUser;
import cn.melnonix.team.demo.present.PBaseFragment;
import cn.melnonix.team.demo.ui.AuthActivity;
import cn.melnonix.team.demo.ui.DriverVehicleDetailsActivity;
import cn.melnonix.team.demo.ui.OpenMemberActivity;
import cn.melnonix.team.demo.ui.SendVehicleActivity;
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

/**
 * Lists the user's own vehicles for one list type passed in as "type"; type 2 hides the send
 * button, and editing a type 2 item hands the form a copy without its vehicle id.
 */
public class VehicleSendFragment extends BaseLazyFragment<PBaseFragment>  {
    @BindView(R.id.xRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.send)
    TextView send;
    /**
     * Backing list handed to the adapter; resultData changes it in place and then notifies the
     * adapter.
     */
    private List<DriverVehicle> list=new ArrayList<>();
    /**
     * Next page to request; it starts at 1 and is advanced after each delivered page.
     */
    private int pageNo=1;
    private String title;
    private VehicleAdapter adapter;

    /**
     * type lives in the arguments and is read back wherever the list type is needed; a null type
     * throws when putInt unboxes it.
     */
    public static VehicleSendFragment newInstance(Integer type) {
        Bundle args = new Bundle();
        args.putInt("type",type);
        VehicleSendFragment fragment = new VehicleSendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vehicle_send;
    }

    @Override
    public PBaseFragment newP() {
        return new PBaseFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first page is requested here, and its result arrives in resultData with code 0.
        getP().getMyVehicleList(pageNo,getArguments().getInt("type"));
    }

    @Override
    public void initView() {
        if (getArguments().getInt("type")==2){
            send.setVisibility(View.GONE);
        }
        setAdapter();

        // A "Refresh" string on the bus reloads from page 1; being sticky, the subscription also
        // gets one posted before it was made.
        RxBus.getDefault().subscribeSticky(this, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                if (s.equals("Refresh")){
                    pageNo = 1;
                    getP().getMyVehicleList(1,getArguments().getInt("type"));
                }
            }
        });

    }

    private void setAdapter() {
        LinearLayoutManager manager=new LinearLayoutManager(context);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The header shows the last refresh time, and the footer hints set below are shown while
        // loading more and after the last page.
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallRotate);
        // The adapter holds the same list instance, so editing list and calling
        // notifyDataSetChanged is enough to redraw.
        adapter=new VehicleAdapter(list,getArguments().getInt("type"));
        mRecyclerView.getDefaultFootView().setLoadingHint("正在加载中...");
        mRecyclerView.getDefaultFootView().setNoMoreHint("我是有底线的...");
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position passed here is one more than the data index, so position 1 reads
                // element 0.
                DriverVehicle data= (DriverVehicle) adapter.getData().get(position-1);
                switch (view.getId()){
                    case R.id.tv_top:
                        // The vehicle id is passed as a string, so a null id arrives as "null".
                        Router.newIntent(getActivity()).to(TopChargeActivity.class).putString("id",data.getVehicleId()+"").launch();
                        break;
                    case R.id.tv_delete:
                        // The delete runs only on confirm, and its success comes back to
                        // resultData as code 3.
                        new XPopup.Builder(getContext())
                                .autoDismiss(true)
                                .asConfirm("提示", "确认删除吗？",
                                        new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                getP().deteltVehicle(data.getVehicleId()+"");
                                            }
                                        })
                                .show();
                        break;
                    case R.id.tv_edit:
                        // The form gets a copy of the item, so the row keeps its id and length.
                        DriverVehicle copy = new Gson().fromJson(new Gson().toJson(data), DriverVehicle.class);
                        if (getArguments().getInt("type")==2){
                            copy.setVehicleId(null);
                            // Both branches append "米/" for the form.
                            copy.setConductor(copy.getConductor()+"米/");
                            Router.newIntent(getActivity()).to(SendVehicleActivity.class)
                                    .putSerializable("vehicle",copy).launch();
                        }else {
                            // For example, a conductor of 9.6 reaches the form as "9.6米/".
                            copy.setConductor(copy.getConductor()+"米/");
                            Router.newIntent(getActivity()).to(SendVehicleActivity.class)
                                    .putSerializable("vehicle",copy).launch();
                        }

                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the same one-row offset as the child-click handler.
                DriverVehicle data= (DriverVehicle) adapter.getData().get(position-1);
                Router.newIntent(getActivity()).to(DriverVehicleDetailsActivity.class)
                        .putString("vehicleId",data.getVehicleId()+"").launch();
            }
        });

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh requests page 1 and ends the spinner at once, before the page arrives;
                // resultData then replaces the list.
                pageNo = 1;
                getP().getMyVehicleList(pageNo,getArguments().getInt("type"));
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // Load-more requests the current pageNo, which resultData has already advanced
                // past the last page shown.
                getP().getMyVehicleList(pageNo,getArguments().getInt("type"));
            }

        });

        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void resultData(int code, int page, Object obj) {
        switch (code){
            case 0:
                // page is the page number the presenter reports with the result, not pageNo.
                Datas data= (Datas) obj;
                // Page 1 replaces the list and any other page appends to it, so refreshes must
                // report 1 and load-more another page.
                if (page==1){
                    list.clear();
                    list.addAll(data.data);
                    adapter.notifyDataSetChanged();
                }else {
                    list.addAll(data.data);
                    adapter.notifyDataSetChanged();
                }
                // The page is handled, so another load-more may ask for the next one.
                mRecyclerView.loadMoreComplete();
                // For example, with maxPizes 3, page 1 leaves pageNo at 2 and page 2 leaves it at
                // 3. Page 3 then meets 3<=3, turns load-more off and leaves pageNo at 4.
                if (data.maxPizes<=pageNo)
                    mRecyclerView.setNoMore(true);
                pageNo++;
                break;
            case 2:
                RegisterUser user= (RegisterUser) obj;
                // authType "0" sends the user to verification first. Otherwise, when fee is true
                // and member is 0, a membership prompt is shown; every other case opens the send
                // form.
                if (user.authType.equals("0")){
                    new XPopup.Builder(getContext())
                            .autoDismiss(true)
                            .asConfirm("认证提示", "你还未认证，立刻认证享受发布车源权限！",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            Router.newIntent(getActivity()).to(AuthActivity.class).launch();
                                        }
                                    })
                            .show();
                }else {
                    if (user.fee&&user.member==0){
                    new XPopup.Builder(getContext())
                            .asConfirm("会员提示", "开通会员享受更多发布车源次数!",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            Router.newIntent(getActivity()).to(OpenMemberActivity.class).launch();
                                        }
                                    })
                            .show();
                }else {
                    // Request code 2000 lets onActivityResult recognise the return from this form.
                    Router.newIntent(getActivity()).to(SendVehicleActivity.class).requestCode(2000).launch();
                }
                }
                break;
            case 3:
                // After a delete the list is reloaded from page 1, so the removed row disappears.
                getvDelegate().toastShort("删除成功");
                pageNo = 1;
                getP().getMyVehicleList(1,getArguments().getInt("type"));
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is only refreshed when SendVehicleActivity returns result 1000 for request
        // 2000; refresh asks for page 1 itself.
        if (requestCode==2000&&resultCode==1000){
            mRecyclerView.refresh();
        }
    }

    @Override
    public void getNetData() {

    }

    @OnClick(R.id.send)
    public void onClick() {
        /**
         *  发车
         */
        getP().verification();
    }

    @Override
    public void notifyClearUI() {
        // Ends both the refresh and load-more states; refreshComplete clears the no-more mark set
        // just before it, so load-more stays on.
        mRecyclerView.loadMoreComplete();
        mRecyclerView.setNoMore(true);
        mRecyclerView.refreshComplete();
        if (!list.isEmpty()){
            // The loading view is hidden only when rows exist; an empty list leaves it as it is.
            hideLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering drops the "Refresh" subscription made in initView, so bus events stop
        // reaching a destroyed fragment.
        RxBus.getDefault().unregister(this);
    }
}
