/*
 * Shows a paged, pull-to-refresh list of driver vehicles, filtered by one start address, up to two
 * end addresses and up to three lengths and three vehicle types, with a marquee of pinned vehicles
 * above it. initView restores the saved selections from the greenDAO tables into the address
 * views' tags and into filterVehicle, and initData loads the province tree from the disk cache or
 * asks the presenter for it before calling getPage. getPage triggers the list's refresh listener,
 * which copies those tags and filter strings into driverVehicle and asks the presenter for the
 * page and for the pinned vehicles. The presenter answers through resultData, keyed by postType.
 * Three popups, built on first click and then reused, edit the selections: each writes the DAO
 * rows, updates its anchor view's text and tag, and reloads through getPage.
 */
package cn.melnonix.team.demo.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.router.Router;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.App;
import cn.melnonix.team.demo.adapter.CargoCityAdapter;
import cn.melnonix.team.demo.adapter.DayVehicleAdapter;
import cn.melnonix.team.demo.adapter.VehicleAddressAdapter;
import cn.melnonix.team.demo.adapter.VehicleTypeAdapter;
import cn.melnonix.team.demo.greendao.FilterVehicleDao;
import cn.melnonix.team.demo.greendao.LocalCityDao;
import cn.melnonix.team.demo.greendao.VehicleEndAddressDao;
import cn.melnonix.team.demo.greendao.VehicleStartAddressDao;
import cn.melnonix.team.demo.model.Datas;
import cn.melnonix.team.demo.model.DriverVehicle;
import cn.melnonix.team.demo.model.FilterVehicle;
import cn.melnonix.team.demo.model.LocalCity;
import cn.melnonix.team.demo.model.Province;
import cn.melnonix.team.demo.model.RegisterUser;
import cn.melnonix.team.demo.model.UserAddress;
import cn.melnonix.team.demo.model.Vehicle;
import cn.melnonix.team.demo.model.VehicleEndAddress;
import cn.melnonix.team.demo.model.VehicleStartAddress;
import cn.melnonix.team.demo.present.PBaseFragment;
import cn.melnonix.team.demo.ui.AuthActivity;
import cn.melnonix.team.demo.ui.BaiduMapActivity;
import cn.melnonix.team.demo.ui.DriverVehicleDetailsActivity;
import cn.melnonix.team.demo.ui.OpenMemberActivity;
import cn.melnonix.team.demo.ui.SendVehicleActivity;
import cn.melnonix.team.demo.ui.TopChargeActivity;

import com.allen.library.SuperButton;
import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.sunfusheng.marqueeview.MarqueeView;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Vehicle list screen with start, end and filter popups. The filter state lives in the text views'
 * tags and in filterVehicle, and every reload goes through getPage or the refresh listener.
 */
public class DayVehicleFragment extends BaseLazyFragment<PBaseFragment> {
    /**
     * Pull-to-refresh list; calling refresh() on it runs the onRefresh listener installed in
     * setAdapter, which is where every request is actually sent.
     */
    @BindView(R.id.xRecyclerView)
    XRecyclerView mRecyclerView;
    /**
     * Scrolls one line per pinned vehicle; the lines are rebuilt from scratch in resultData case 4
     * on every refresh or load-more.
     */
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    /**
     * The tag holds the saved end address ids joined by commas, or "" for nationwide, and is sent
     * as the end address filter; the text holds the matching names.
     */
    @BindView(R.id.end_address)
    TextView endAddress;
    /**
     * The tag holds one start address id, or "" for nationwide; getPage and the refresh listener
     * call toString on it, so it must be set before the first reload.
     */
    @BindView(R.id.start_address)
    TextView startAddress;
    /**
     * Shows the current length and type filter as text, or "筛选" when none is set; it is the anchor
     * of the filter popup.
     */
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    /**
     * Wraps the list field itself, so each change to list followed by notifyDataSetChanged is what
     * the user sees.
     */
    private DayVehicleAdapter adapter;
    private String title;
    /**
     * Backing data of the adapter; replaced for page 1 and appended to for later pages in
     * resultData case 0.
     */
    private List<DriverVehicle> list = new ArrayList<>();
    /**
     * Next page number to request: onRefresh sets it to 1 and each page result adds one, so
     * onLoadMore asks for the page after the last one received.
     */
    private int pageNo = 1;
    /**
     * Province tree for the address pickers; stays null until read from the cache or received in
     * resultData case 1, and the start and end popups refuse to open while it is null or empty.
     */
    private List<Province> citys;
    /**
     * Marquee lines, cleared and refilled for each pinned-vehicle result; the click handler reads
     * them by the marquee position.
     */
    private List<String> messages = new ArrayList<>();
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat sdf1 = new SimpleDateFormat("MM日dd日");
    private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * One query object reused for all requests; its start, end, model and conductor fields are
     * overwritten from the view tags and filterVehicle just before each request.
     */
    private DriverVehicle driverVehicle;//条件查询

    /**
     * Each save deletes all rows before inserting one, and initView reads only the first row back
     * as the saved filter.
     */
    private FilterVehicleDao filterVehicleDao;
    /**
     * Each save deletes all rows before inserting one, and initView reads only the first row as
     * the saved start address.
     */
    private VehicleStartAddressDao vehicleStartAddressDao;
    /**
     * Holds the chosen end addresses; the end picker stops at two rows and joins all rows into the
     * end address tag.
     */
    private VehicleEndAddressDao vehicleEndAddressDao;
    /**
     * City hierarchy rows queried by id and parent id, which the end picker uses to drop saved
     * parents or children of a newly chosen city.
     */
    private LocalCityDao localCityDao;

    /**
     * Created on the first tap of its anchor view and reused on later taps.
     */
    private CustomPartShadowPopupView popupView;
    private CustomPartShadowPopupView_new popupView_new;
    private CustomPartShadowPopupView_filter popupView_filter;
    /**
     * Current length and type filter: conductor and model are comma-joined strings, and an empty
     * string means no filter; it starts as a new object or as the first saved row.
     */
    private FilterVehicle filterVehicle;

    /**
     * Puts the given type under the "type" argument key; a null type throws on unboxing.
     */
    public static DayVehicleFragment newInstance(Integer type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        DayVehicleFragment fragment = new DayVehicleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stops both indicators; refreshComplete clears the no-more mark set before it. The loading
     * view is hidden only when there is data already on screen.
     */
    @Override
    public void notifyClearUI() {
        mRecyclerView.loadMoreComplete();
        //设置没有加载更多
        mRecyclerView.setNoMore(true);
        mRecyclerView.refreshComplete();
        if (!list.isEmpty()) {
            hideLoading();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The province tree is cached as JSON under "citys"; a parse failure leaves citys null, so
        // the branch below fetches it again.
        String vCache = DiskCache.getInstance(getActivity()).get("citys");
        if (vCache != null) {
            try {
                citys = new Gson().fromJson(vCache, new TypeToken<List<Province>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (citys == null) {
            // The answer arrives in resultData case 1, which also writes it back to the cache.
            getP().getCityList();
        }
        // This relies on initView having already set the address tags, filterVehicle and driverVehicle.
        // getPage dereferences all three.
        getPage(1);


    }

    /**
     * Reloads the list from the current selections and also reloads the pinned vehicles for the
     * marquee, both through the refresh listener, which asks for page 1. The page argument is not
     * used.
     */
    public void getPage(int page) {
        driverVehicle.setStartAddress(startAddress.getTag().toString());
        driverVehicle.setEndAddress(endAddress.getTag().toString());
        driverVehicle.setModel(filterVehicle.getModel());
        driverVehicle.setConductor(filterVehicle.getConductor());
        // refresh() runs onRefresh, which resets pageNo to 1 and copies the same four values again
        // before calling the presenter.
        mRecyclerView.refresh();
    }

    @Override
    public void getNetData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_day_vehicle;
    }

    @Override
    public PBaseFragment newP() {
        return new PBaseFragment();
    }

    @Override
    public void initView() {
        // Sticky subscription, so an "authVehicle" event posted before this fragment subscribed is
        // still delivered and shows the same identity-verification prompt as resultData case 2.
        RxBus.getDefault().subscribeSticky(this, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String event) {
                if (event.equals("authVehicle"))
                    new XPopup.Builder(getContext()).autoDismiss(true).asConfirm("认证提示", "你还未实名认证，立刻认证享受发布车源权限！", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            Router.newIntent(getActivity())
                                    .to(AuthActivity.class)
                                    .launch();
                        }
                    }).show();
            }
        });


        // Must exist before setAdapter installs the refresh listener and before initData calls
        // getPage, since both write into it.
        driverVehicle = new DriverVehicle();
        // Installs the refresh and load-more listeners that all later reloads go through.
        setAdapter();
        vehicleStartAddressDao = App.getInstance().getDaoSession().getVehicleStartAddressDao();
        vehicleEndAddressDao = App.getInstance().getDaoSession().getVehicleEndAddressDao();
        localCityDao = App.getInstance().getDaoSession().getLocalCityDao();
        filterVehicleDao = App.getInstance().getDaoSession().getFilterVehicleDao();
        // Joins the saved end addresses: rows (name A, id 11) and (name B, id 22) give text "A,B"
        // and tag "11,22" once the trailing comma is cut.
        List<VehicleEndAddress> addressList = vehicleEndAddressDao.queryBuilder().list();
        if (addressList != null && !addressList.isEmpty()) {
            String addressId = "";
            String addressName = "";
            for (int i = 0; i < addressList.size(); i++) {
                addressName += addressList.get(i).getName() + ",";
                addressId += addressList.get(i).getAddressId() + ",";
            }
            endAddress.setText(addressName.substring(0, addressName.length() - 1));
            endAddress.setTag(addressId.substring(0, addressId.length() - 1));
        } else {
            endAddress.setText("全国");
            endAddress.setTag("");
        }


        startAddress.setTag("");
        // Only the first saved start row is used; the start picker keeps at most one by deleting
        // all rows before each insert.
        List<VehicleStartAddress> addressList1 = vehicleStartAddressDao.queryBuilder().list();
        if (addressList1 != null && !addressList1.isEmpty()) {
            startAddress.setText(addressList1.get(0).getName());
            startAddress.setTag(addressList1.get(0).getAddressId());
        } else {
            startAddress.setText("全国");
            startAddress.setTag("");
        }

        // Default empty filter, replaced below by the first saved row when one exists.
        filterVehicle = new FilterVehicle();

        List<String> conductor = new ArrayList<>();
        List<String> model = new ArrayList<>();
        List<FilterVehicle> savedFilters = filterVehicleDao.queryBuilder().list();
        String filterStr = "";
        // Builds the button label from the saved strings: conductor "4.2,6.8" and model "平板" give
        // "4.2,6.8米,平板,", shown as "4.2,6.8米,平板" after the last comma is cut.
        if (savedFilters != null && !savedFilters.isEmpty()) {
            filterVehicle = savedFilters.get(0);
            if (!TextUtils.isEmpty(filterVehicle.getConductor())) {
                filterStr += filterVehicle.getConductor() + "米,";
                // The split values are matched against lengthOptions below to pre-select grid
                // items.
                conductor = Arrays.asList(filterVehicle.getConductor().split(","));
            }

            if (!TextUtils.isEmpty(filterVehicle.getModel())) {
                filterStr += filterVehicle.getModel() + ",";
                model = Arrays.asList(filterVehicle.getModel().split(","));
            }
            if (!TextUtils.isEmpty(filterStr)) {
                tvFilter.setText(filterStr.substring(0, filterStr.length() - 1));
            } else {
                tvFilter.setText("筛选");
            }
        } else {
            tvFilter.setText("筛选");
        }

        // Builds the grid models for the filter popup and seeds selectedLengths and selectedTypes
        // with the saved values, so the popup opens with the stored filter already ticked.
        for (String s : Arrays.asList(lengthOptions)) {
            Vehicle item = new Vehicle();
            if (conductor.contains(s)) {
                item.setSelect(true);
                selectedLengths.add(s);
            }
            item.setName(s);
            lengthItems.add(item);
        }
        for (String s : Arrays.asList(typeOptions)) {
            Vehicle item = new Vehicle();
            item.setName(s);
            if (model.contains(s)) {
                item.setSelect(true);
                selectedTypes.add(s);
            }
            typeItems.add(item);
        }

        // A sticky "GETLOAD" event from elsewhere in the app triggers a full reload from page 1.
        RxBus.getDefault().subscribeSticky(this, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String event) {
                if (event.equals("GETLOAD")) {
                    getPage(1);
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2000 is the request code used when resultData case 2 opens SendVehicleActivity; a result
        // code of 1000 from it reloads the list.
        if (requestCode == 2000) {
            if (resultCode == 1000) {
                getPage(1);
            }

        }
    }

    @Override
    public void resultData(int postType, int pageType, Object object) {
        // postType picks the presenter call that answered: 0 a page of vehicles, 1 the city tree,
        // 2 the user's verification and membership, 3 a finished delete, 4 the pinned vehicles.
        switch (postType) {
            case 0:
                Datas content = (Datas) object;
                // Page 1 replaces the list and ends the refresh spinner; any other page is
                // appended and ends the load-more spinner.
                if (pageType == 1) {
                    list.clear();
                    list.addAll(content.data);
                    mRecyclerView.refreshComplete();
                    adapter.notifyDataSetChanged();
                } else {
                    list.addAll(content.data);
                    mRecyclerView.loadMoreComplete();
                    adapter.notifyDataSetChanged();
                }

                // pageNo still equals the page just received here, so with maxPizes 3 the third
                // page sets no-more, and the increment below leaves pageNo at 4.
                if (content.maxPizes <= pageNo) {
                    mRecyclerView.setNoMore(true);
                }
                pageNo++;
                break;

            case 1://获取城市列表
                if (citys == null || !citys.isEmpty()) {
                }
                // Stores the tree and caches it as JSON, so the next initData can skip the
                // request.
                citys = (List<Province>) object;
                String json = new Gson().toJson(citys);
                DiskCache.getInstance(getActivity()).put("citys", json);
                break;
            case 2://校验实名认证、会员

                RegisterUser user = (RegisterUser) object;
                // An authType of "0" shows the verification prompt; otherwise a fee-paying account
                // with member 0 gets the membership prompt, and only the remaining case opens the
                // publish screen.
                if (user.authType.equals("0")) {
                    new XPopup.Builder(getContext()).autoDismiss(true).asConfirm("认证提示", "你还未实名认证，立刻认证享受发布车源权限！", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            Router.newIntent(getActivity())
                                    .to(AuthActivity.class)
                                    .launch();
                        }
                    }).show();
                } else {
                    if (user.fee && user.member.intValue() == 0) {
                        new XPopup.Builder(getContext()).asConfirm("会员提示", "开通会员享受更多发布车源次数!", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Router.newIntent(getActivity())
                                        .to(OpenMemberActivity.class)
                                        .launch();
                            }
                        }).show();
                    } else {

                        // Launched with request code 2000, so onActivityResult reloads when the
                        // screen returns 1000.
                        Router.newIntent(getActivity())
                                .to(SendVehicleActivity.class)
                                .requestCode(2000)
                                .launch();
                    }
                }
                break;
            case 3:
                getvDelegate().toastShort("删除成功");
                // Reloads from page 1 so the deleted vehicle leaves the list.
                getPage(1);
                break;
            case 4://置顶车源
                List<DriverVehicle> vehicles = (List<DriverVehicle>) object;
                messages.clear();
                for (DriverVehicle vehicle : vehicles) {
                    try {
                        // Each line reads as "start->end brand/model/length米/weight吨"; a line that
                        // throws while being built is skipped.
                        String message = vehicle.getStartAddress() + "->" + vehicle.getEndAddress() + " " + vehicle.getBrand() + "/"
                                + vehicle.getModel() + "/" + vehicle.getConductor() + "米/"
                                + vehicle.getWeight() + "吨";
                        messages.add(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // With no pinned vehicles a single placeholder line is shown, and the click
                // handler below recognises it by its text.
                if (messages.isEmpty())
                    messages.add("置顶每日可曝光24小时!");
                marqueeView.startWithList(messages, cn.droidlover.xdroidmvp.R.anim.anim_right_in, cn.droidlover.xdroidmvp.R.anim.anim_left_out);
                marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, TextView textView) {
                        // Any other line opens the details of the vehicle at the same index in the
                        // result list.
                        if (!messages.get(position).equals("置顶每日可曝光24小时!")) {
                            Router.newIntent(getActivity())
                                    .to(DriverVehicleDetailsActivity.class)
                                    .putString("vehicleId", "" + vehicles.get(position).getVehicleId())
                                    .launch();
                        }
                    }
                });
                break;

        }
    }

    private void setAdapter() {
        // Vertical list; the refresh header shows the time of the last refresh.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        //刷新动画
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallRotate);
        // The adapter shares the list field, so resultData only needs to change list and notify.
        adapter = new DayVehicleAdapter(list);
        //上拉加载footview修改
        mRecyclerView.getDefaultFootView().setLoadingHint("正在加载中...");
        mRecyclerView.getDefaultFootView().setNoMoreHint("我是有底线的...");
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The reported position is one past the data index, so one is subtracted before
                // reading the vehicle.
                DriverVehicle vehicle = (DriverVehicle) adapter.getData().get(position - 1);
                switch (view.getId()) {
                    case R.id.tv_edit:

                        // Opens the publish screen with the vehicle for editing; it has no request
                        // code, so its result never reaches onActivityResult.
                        Router.newIntent(getActivity())
                                .to(SendVehicleActivity.class)
                                .putSerializable("vehicle", vehicle)
                                .launch();
                        break;
                    case R.id.tv_top:
                        Router.newIntent(getActivity())
                                .to(TopChargeActivity.class)
                                .putString("id", "" + vehicle.getVehicleId())
                                .launch();
                        break;
                    case R.id.tv_delete:
                        // Deletes only after confirmation; the presenter reports success as
                        // postType 3, which reloads the list.
                        new XPopup.Builder(getContext()).autoDismiss(true).asConfirm("提示", "确认删除吗？", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                getP().deteltVehicle("" + vehicle.getVehicleId());
                            }
                        }).show();
                        break;
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Same one-off position mapping as the other list listeners.
                DriverVehicle vehicle = (DriverVehicle) adapter.getData().get(position - 1);
                switch (view.getId()) {
                    case R.id.tv_address:
                        String lat = "";
                        String lng = "";
                        // latLng is expected in the form "lat,lng". Without a comma, coordinates[1]
                        // throws, and a null latLng throws on trim.
                        if (!TextUtils.isEmpty(vehicle.getLatLng().trim())) {
                            String[] coordinates = vehicle.getLatLng().split(",");
                            lat = coordinates[0];
                            lng = coordinates[1];
                        }
                        // A vehicle with an empty location gets a toast instead of the map screen.
                        if (lat.equals("")) {
                            getvDelegate().toastShort("定位不存在");
                            return;
                        }
                        // Opens the map at the vehicle's coordinates, passed as the two strings
                        // split from latLng.
                        Router.newIntent(getActivity())
                                .to(BaiduMapActivity.class)
                                .putString("Lat", lat)
                                .putString("Lng", lng)
                                .launch();
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the tapped vehicle with the same one-off position mapping.
                DriverVehicle vehicle = (DriverVehicle) adapter.getData().get(position - 1);
            }
        });
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Every refresh restarts at page 1 and also reloads the pinned vehicles for the
                // marquee.
                pageNo = 1;
                driverVehicle.setStartAddress(startAddress.getTag().toString());
                driverVehicle.setEndAddress(endAddress.getTag().toString());
                driverVehicle.setModel(filterVehicle.getModel());
                driverVehicle.setConductor(filterVehicle.getConductor());
                getP().getVehicleList(pageNo, driverVehicle);
                getP().getTopVehicleList(driverVehicle);
            }

            @Override
            public void onLoadMore() {
                // Asks for the current pageNo, which the last page result already advanced, and
                // reloads the pinned vehicles as well.
                driverVehicle.setStartAddress(startAddress.getTag().toString());
                driverVehicle.setEndAddress(endAddress.getTag().toString());
                driverVehicle.setModel(filterVehicle.getModel());
                driverVehicle.setConductor(filterVehicle.getConductor());
                getP().getVehicleList(pageNo, driverVehicle);
                getP().getTopVehicleList(driverVehicle);
            }
        });

        mRecyclerView.setAdapter(adapter);
    }


    /**
     * The anchor view is passed to the popup as its title, which the popup writes the chosen start
     * address into.
     */
    private void showPartShadow(final View refView) {
        if (popupView == null) {
            popupView = (CustomPartShadowPopupView) new XPopup.Builder(getContext())
                    .atView(refView) //依附于所点击的View
                    .autoOpenSoftInput(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                        }

                        @Override
                        public void onDismiss() {
                        }
                    })
                    .asCustom(new CustomPartShadowPopupView(getContext(), (TextView) refView));
        }
        // A popup built on an earlier tap is shown again instead of being rebuilt.
        popupView.show();
    }

    /**
     * End address picker, built once like the start picker and anchored to the end address view.
     */
    private void showPartShadow1(final View refView) {
        if (popupView_new == null) {
            popupView_new = (CustomPartShadowPopupView_new) new XPopup.Builder(getContext())
                    .atView(refView) //依附于所点击的View
                    .autoOpenSoftInput(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                        }

                        @Override
                        public void onDismiss() {
                        }
                    })
                    .asCustom(new CustomPartShadowPopupView_new(getContext(), (TextView) refView));
        }
        popupView_new.show();
    }


    @OnClick({R.id.start_address, R.id.end_address, R.id.tv_filter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_address:
                // The address pickers need the province tree, so until it arrives they only show a
                // "syncing" toast.
                if (citys != null && !citys.isEmpty()) {
                    showPartShadow(view);
                } else {
                    getvDelegate().toastShort("正在同步数据");
                }

                break;
            case R.id.tv_filter:
                // The filter popup needs no city data and always opens.
                showPartShadow2(view);
                break;
            case R.id.end_address:
                if (citys != null && !citys.isEmpty()) {
                    showPartShadow1(view);
                } else {
                    getvDelegate().toastShort("正在同步数据");
                }
                break;
        }

    }

    /**
     * Filter popup, built once and anchored to the filter text view, which it updates with the
     * chosen label.
     */
    private void showPartShadow2(final View refView) {
        if (popupView_filter == null) {
            popupView_filter = (CustomPartShadowPopupView_filter) new XPopup.Builder(getContext())
                    .atView(refView) //依附于所点击的View
                    .autoOpenSoftInput(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                        }

                        @Override
                        public void onDismiss() {
                        }
                    })
                    .asCustom(new CustomPartShadowPopupView_filter(getContext(), (TextView) refView));
        }
        popupView_filter.show();
    }

    /**
     * Start address picker: a four-column grid that drills down the province tree and saves one
     * leaf as the start address.
     */
    public class CustomPartShadowPopupView extends PartShadowPopupView {

        /**
         * The anchor view; its text and tag are set to the chosen name and id.
         */
        TextView title;

        public CustomPartShadowPopupView(@NonNull Context context, TextView title) {
            super(context);
            this.title = title;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            RecyclerView recyclerView1 = findViewById(R.id.menuRv);
            // Resets the drill-down state kept in the fragment fields step, stepList1 and
            // stepList2 before the grid is filled with the top level.
            stepList1.clear();
            stepList2.clear();
            step = 0;
            TextView tv_back = findViewById(R.id.tv_back);
            TextView city_name = findViewById(R.id.city_name);
            findViewById(R.id.btn_empty).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The "全国" button clears the start address back to nationwide and reloads.
                    vehicleStartAddressDao.deleteAll();
                    title.setText("全国");
                    title.setTag("");
                    getPage(1);
                    dismiss();

                }
            });

            tv_back.setVisibility(View.GONE);
            // Shows the top level of the tree four items per row.
            recyclerView1.setLayoutManager(new GridLayoutManager(getContext(), 4));
            CargoCityAdapter cityGridAdapter = new CargoCityAdapter(citys);
            recyclerView1.setAdapter(cityGridAdapter);

            tv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At depth 1 it goes back to the top level saved in stepList1; at depth 2 it
                    // goes back to the second level saved in stepList2. Province, then city, then
                    // back twice returns to the top with the back button hidden.
                    if (step == 1) {
                        cityGridAdapter.setNewData(stepList1);
                    } else {
                        cityGridAdapter.setNewData(stepList2);
                    }
                    step--;
                    if (step < 1) {
                        tv_back.setVisibility(View.GONE);
                    }
                }
            });

            cityGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Province item = (Province) adapter.getData().get(position);
                    // "全市" and "全省" entries stand for the whole parent area, so the parent name
                    // from getSbuName is shown instead.
                    if (item.getName().equals("全市") || item.getName().equals("全省")) {
                        city_name.setText("当前选择：" + item.getSbuName());
                    }
                    // A leaf replaces the saved start row, updates the anchor view, sends the city
                    // to the presenter as a type 2 user address and reloads.
                    if (item.getChildren() == null || item.getChildren().isEmpty()) {
                        title.setText(item.getName());
                        title.setTag(item.getCityId());
                        VehicleStartAddress newAddress = new VehicleStartAddress();


                        vehicleStartAddressDao.deleteAll();

                        // The city id must be numeric; parseLong throws on any other string.
                        newAddress.setAddressId(Long.parseLong(item.getCityId()));
                        newAddress.setName(item.getName());
                        if (item.getName().equals("全市") || item.getName().equals("全省")) {

                            // For the whole-area entries the parent name is used both on screen
                            // and in the saved row.
                            title.setText(item.getSbuName());

                            newAddress.setName(item.getSbuName());
                        }
                        vehicleStartAddressDao.insert(newAddress);

                        UserAddress userAddress = new UserAddress();
                        userAddress.setCityId(item.getCityId());
                        userAddress.setType(2);
                        getP().setUserCity(userAddress);
                        getPage(1);
                        dismiss();

                    } else {
                        // A node with children moves one level down, remembering the current list
                        // so the back button can return to it.
                        step += 1;
                        tv_back.setVisibility(View.VISIBLE);
                        if (step == 1) {
                            stepList1 = adapter.getData();
                        } else {
                            stepList2 = adapter.getData();
                        }
                        cityGridAdapter.setNewData(item.getChildren());
                        cityGridAdapter.notifyDataSetChanged();

                    }

                }
            });
        }


        @Override
        protected int getImplLayoutId() {
            return R.layout.cargo_city;
        }

        @Override
        protected void onShow() {
            super.onShow();
            Log.e("tag", "CustomPartShadowPopupView onShow");
        }

        @Override
        protected void onDismiss() {
            super.onDismiss();
            Log.e("tag", "CustomPartShadowPopupView onDismiss");
        }
    }

    /**
     * Drill-down depth of the start picker, from 0 at the top level to 2; the two lists hold the
     * levels above the current one.
     */
    int step = 0;
    private List<Province> stepList1 = new ArrayList<>();
    private List<Province> stepList2 = new ArrayList<>();

    /**
     * End address picker: drills down the same province tree and keeps up to two saved end
     * addresses, listed in a second grid where tapping one removes it.
     */
    public class CustomPartShadowPopupView_new extends PartShadowPopupView {
        TextView title;

        public CustomPartShadowPopupView_new(@NonNull Context context, TextView title) {
            super(context);
            this.title = title;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.cargo_new_city;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            SuperButton btn_empty = findViewById(R.id.btn_empty);
            SuperButton btn_login = findViewById(R.id.btn_login);
            RecyclerView recyclerView1 = findViewById(R.id.menuRv);
            RecyclerView recyclerView = findViewById(R.id.menuRv1);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));

            // Read once when the popup is built; later changes are pushed into this adapter with
            // setNewData.
            List<VehicleEndAddress> savedAddresses =
                    vehicleEndAddressDao.queryBuilder().list();

            VehicleAddressAdapter savedAddressAdapter = new VehicleAddressAdapter(savedAddresses);
            recyclerView.setAdapter(savedAddressAdapter);


            // Removes all saved end addresses, shows nationwide and reloads.
            btn_empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    vehicleEndAddressDao.deleteAll();
                    savedAddressAdapter.setNewData(new ArrayList<>());
                    title.setText("全国");
                    title.setTag("");
                    getPage(1);
                    dismiss();
                }
            });

            // Only re-reads the saved rows into the anchor view and closes; it does not reload,
            // since removing or adding an address in this popup has already done so.
            btn_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<VehicleEndAddress> addressList = vehicleEndAddressDao.queryBuilder().list();
                    if (addressList != null && !addressList.isEmpty()) {
                        String addressId = "";
                        String addressName = "";
                        for (int i = 0; i < addressList.size(); i++) {
                            addressName += addressList.get(i).getName() + ",";
                            addressId += addressList.get(i).getAddressId() + ",";
                        }
                        title.setText(addressName.substring(0, addressName.length() - 1));
                        title.setTag(addressId.substring(0, addressId.length() - 1));
                    } else {
                        title.setText("全国");
                        title.setTag("");
                    }
                    dismiss();
                }
            });

            savedAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping a saved address deletes it, refreshes the saved grid and the
                    // anchor's text and tag from what remains, and reloads.
                    VehicleEndAddress item = (VehicleEndAddress) adapter.getData().get(position);
                    vehicleEndAddressDao.delete(item);
                    List<VehicleEndAddress> addressList = vehicleEndAddressDao.queryBuilder().list();

                    savedAddressAdapter.setNewData(addressList);

                    if (addressList != null && !addressList.isEmpty()) {
                        String addressId = "";
                        String addressName = "";
                        for (int i = 0; i < addressList.size(); i++) {
                            addressName += addressList.get(i).getName() + ",";
                            addressId += addressList.get(i).getAddressId() + ",";
                        }
                        title.setText(addressName.substring(0, addressName.length() - 1));
                        title.setTag(addressId.substring(0, addressId.length() - 1));
                    } else {
                        title.setText("全国");
                        title.setTag("");
                    }

                    getPage(1);
                }
            });


            // Same drill-down reset as the start picker, kept in its own step_new fields.
            stepList1_new.clear();
            stepList2_new.clear();
            step_new = 0;
            TextView tv_back = findViewById(R.id.tv_back);
            TextView city_name = findViewById(R.id.city_name);
            tv_back.setVisibility(View.GONE);
            recyclerView1.setLayoutManager(new GridLayoutManager(getContext(), 4));
            CargoCityAdapter cityGridAdapter = new CargoCityAdapter(citys);
            recyclerView1.setAdapter(cityGridAdapter);

            tv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back navigation works as in the start picker, using the step_new lists.
                    if (step_new == 1) {
                        cityGridAdapter.setNewData(stepList1_new);
                    } else {
                        cityGridAdapter.setNewData(stepList2_new);
                    }
                    step_new--;
                    if (step_new < 1) {
                        tv_back.setVisibility(View.GONE);
                    }
                }
            });

            cityGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Province item = (Province) adapter.getData().get(position);


                    // A leaf is added as an end address after saved rows that overlap it are
                    // removed: its parent, its parent's parent and its children and grandchildren.
                    if (item.getChildren() == null || item.getChildren().isEmpty()) {
                        VehicleEndAddress newAddress = new VehicleEndAddress();
                        newAddress.setAddressId(Long.parseLong(item.getCityId()));
                        newAddress.setName(item.getName());
                        if (item.getName().equals("全市") || item.getName().equals("全省")) {
                            title.setText(item.getSbuName());
                            newAddress.setName(item.getSbuName());
                        }

                        //除重 删除父级
                        VehicleEndAddress vehicleEndAddress1 = vehicleEndAddressDao.queryBuilder().where(VehicleEndAddressDao.Properties.AddressId.eq(item.getPid())).unique();
                        if (vehicleEndAddress1 != null) {
                            vehicleEndAddressDao.delete(vehicleEndAddress1);
                        }

                        //除重 删除 第三级
                        List<LocalCity> cityList = localCityDao.queryBuilder().where(LocalCityDao.Properties.CityId.eq(item.getPid())).list();
                        if (cityList != null && !cityList.isEmpty()) {
                            VehicleEndAddress vehicleEndAddress = vehicleEndAddressDao.queryBuilder().where(VehicleEndAddressDao.Properties.AddressId.eq(cityList.get(0).getPid())).unique();
                            if (vehicleEndAddress != null) {
                                vehicleEndAddressDao.delete(vehicleEndAddress);
                            }

                        }

                        //除重 删除 第2级
                        List<LocalCity> cityList2 = localCityDao.queryBuilder().where(LocalCityDao.Properties.Pid.eq(item.getCityId())).list();

                        if (cityList2 != null) {
                            for (LocalCity i : cityList2) {
                                VehicleEndAddress vehicleEndAddress = vehicleEndAddressDao.queryBuilder().where(VehicleEndAddressDao.Properties.AddressId.eq(i.getCityId())).unique();
                                if (vehicleEndAddress != null) {
                                    vehicleEndAddressDao.delete(vehicleEndAddress);
                                }
                                List<LocalCity> cityList3 = localCityDao.queryBuilder().where(LocalCityDao.Properties.Pid.eq(i.getCityId())).list();

                                if (cityList3 != null) {
                                    for (LocalCity j : cityList3) {
                                        VehicleEndAddress vehicleEndAddress2 = vehicleEndAddressDao.queryBuilder().where(VehicleEndAddressDao.Properties.AddressId.eq(j.getCityId())).unique();
                                        if (vehicleEndAddress2 != null) {
                                            vehicleEndAddressDao.delete(vehicleEndAddress2);
                                        }
                                    }
                                }
                            }
                        }


                        //除重结束

                        List<VehicleEndAddress> endAddressList = vehicleEndAddressDao.queryBuilder().list();
                        // More than one row left means two addresses are already saved, so a third
                        // is refused; rows removed above stay removed.
                        if (endAddressList != null && endAddressList.size() > 1) {
                            getvDelegate().toastShort("最多选择2个");
                            return;
                        }

                        //添加新的
                        VehicleEndAddress vehicleEndAddress = vehicleEndAddressDao.queryBuilder().where(VehicleEndAddressDao.Properties.AddressId.eq(item.getCityId())).unique();
                        // A city already saved is not inserted a second time.
                        if (vehicleEndAddress == null) {
                            vehicleEndAddressDao.insert(newAddress);
                        }

                        city_name.setText("当前选择：" + item.getName());
                        List<VehicleEndAddress> v = vehicleEndAddressDao.queryBuilder().list();

                        savedAddressAdapter.setNewData(v);


                        // Rebuilds the anchor text and tag from all saved rows, then reloads; the
                        // popup stays open so a second address can be chosen.
                        if (v != null && !v.isEmpty()) {
                            String addressId = "";
                            String addressName = "";
                            for (int i = 0; i < v.size(); i++) {
                                addressName += v.get(i).getName() + ",";
                                addressId += v.get(i).getAddressId() + ",";
                            }
                            title.setText(addressName.substring(0, addressName.length() - 1));
                            title.setTag(addressId.substring(0, addressId.length() - 1));
                        } else {
                            title.setText("全国");
                            title.setTag("");
                        }

                        getPage(1);


                    } else {
                        // A non-leaf node drills down and, for whole-area entries, shows the
                        // parent name as the current choice.
                        if (item.getName().equals("全市") || item.getName().equals("全省")) {
                            city_name.setText("当前选择：" + item.getSbuName());
                        }
                        step_new += 1;
                        tv_back.setVisibility(View.VISIBLE);
                        if (step_new == 1) {
                            stepList1_new = adapter.getData();
                        } else {
                            stepList2_new = adapter.getData();
                        }
                        cityGridAdapter.setNewData(item.getChildren());
                        cityGridAdapter.notifyDataSetChanged();

                    }

                }
            });

        }


        @Override
        protected void onShow() {
            super.onShow();
            Log.e("tag", "CustomPartShadowPopupView onShow");
        }

        @Override
        protected void onDismiss() {
            super.onDismiss();
            Log.e("tag", "CustomPartShadowPopupView onDismiss");
        }
    }

    /**
     * Drill-down depth and saved levels of the end picker, kept apart from the start picker's.
     */
    int step_new = 0;
    private List<Province> stepList1_new = new ArrayList<>();
    private List<Province> stepList2_new = new ArrayList<>();


    /**
     * 一键拨打电话
     *
     * @param phone
     */
    public void callPhone(String phone) {
        // Dials the number directly with ACTION_CALL, which needs the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);

        // Without the permission it only requests it and returns; this call does not dial
        // afterwards, so dialing needs another call once it is granted.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            getRxPermissions().request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (!granted) {
                        getvDelegate().toastShort("取消将不能进行拨打电话");
                    }
                }
            });

            return;
        } else {
            startActivity(intent);
        }
    }


    /**
     * Grid models for the filter popup, filled in initView with each item's select flag taken from
     * the saved filter.
     */
    private List<Vehicle> lengthItems = new ArrayList<>();
    private List<Vehicle> typeItems = new ArrayList<>();
    /**
     * Length values are stored without a unit; the label and the initView text add "米" when shown.
     */
    private String[] lengthOptions = {"1.8", "2.7", "3.8", "4.2", "5", "6.2", "6.8", "7.7", "8.2", "8.7", "9.6", "11.7", "12.5", "13", "13.7", "15", "16", "17.5"}; // 长度选项
    private String[] typeOptions = {"平板", "高栏", "箱式", "集装箱", "自卸", "冷藏", "保温", "高低板", "面包车", "棉被车", "爬梯车", "飞翼车", "依维柯"}; // 车型选项

    private List<String> selectedFilters = new ArrayList<>();
    /**
     * Chosen lengths and types in the order they were ticked, which is the order they take in the
     * saved strings and the label.
     */
    private List<String> selectedLengths = new ArrayList<>();//已选长度
    private List<String> selectedTypes = new ArrayList<>();//已选车型

    /**
     * Filter popup: two four-column grids of lengths and types, each allowing three choices, with
     * a submit button that saves the filter and a clear button that resets it.
     */
    public class CustomPartShadowPopupView_filter extends PartShadowPopupView {

        /**
         * The filter text view; its text becomes the chosen label or "筛选".
         */
        TextView title;

        public CustomPartShadowPopupView_filter(@NonNull Context context, TextView title) {
            super(context);
            this.title = title;
        }


        @Override
        protected void onCreate() {
            super.onCreate();


            SuperButton btn_submit = findViewById(R.id.btn_submit);
            SuperButton btn_empty = findViewById(R.id.btn_empty);

            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // label is the text shown, and lengths and types are stored. Lengths 4.2 and
                    // 6.8 with type 平板 give the label "4.2米，6.8米，平板" and conductor "4.2,6.8".
                    String lengths = "";
                    String label = "";
                    for (int i = 0; i < selectedLengths.size(); i++) {
                        label += selectedLengths.get(i) + "米，";
                        lengths += selectedLengths.get(i) + ",";
                    }
                    if (!TextUtils.isEmpty(lengths)) {
                        // The trailing comma is cut, then any "米", full-width comma or space is
                        // normalised away; with no lengths chosen the conductor becomes "" so no
                        // length filter is sent.
                        filterVehicle.setConductor(lengths.substring(0, lengths.length() - 1).replaceAll("米", "").replaceAll("，", ",").replaceAll(" ", ""));
                    } else {
                        filterVehicle.setConductor("");
                    }
                    String types = "";

                    for (int i = 0; i < selectedTypes.size(); i++) {
                        label += selectedTypes.get(i) + "，";
                        types += selectedTypes.get(i) + ",";
                    }
                    if (!TextUtils.isEmpty(types)) {
                        // Types are joined the same way; an empty string means no type filter.
                        filterVehicle.setModel(types.substring(0, types.length() - 1).replaceAll(" ", "").replaceAll("，", ","));
                    } else {
                        filterVehicle.setModel("");
                    }
                    //保存筛选数据库

                    if (!TextUtils.isEmpty(label)) {
                        title.setText(label.substring(0, label.length() - 1));

                    } else {
                        title.setText("筛选");
                    }

                    // Only one filter row is kept, which initView reads back as the first row.
                    filterVehicleDao.deleteAll();

                    filterVehicleDao.insert(filterVehicle);

                    // getPage copies the new model and conductor into driverVehicle before the
                    // refresh sends them.
                    getPage(1);
                    dismiss();

                }
            });


            RecyclerView lengthRecycler = findViewById(R.id.menuRv1);
            lengthRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));

            VehicleTypeAdapter lengthAdapter = new VehicleTypeAdapter(lengthItems);
            lengthRecycler.setAdapter(lengthAdapter);
            lengthAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Counts the items already ticked; with three ticked a fourth tap shows the
                    // limit toast and changes nothing, while tapping a ticked item always unticks
                    // it.
                    List<Vehicle> lengthItems = adapter.getData();
                    Vehicle item = (Vehicle) adapter.getData().get(position);
                    if (item.isSelect()) {
                        item.setSelect(false);
                        selectedLengths.remove(item.getName());
                    } else {
                        int i = 0;
                        for (Vehicle t : lengthItems) {
                            if (t.isSelect()) {
                                i++;
                            }
                        }
                        if (i >= 3) {
                            getvDelegate().toastShort("最多选三项");
                            return;
                        }
                        item.setSelect(true);
                        selectedLengths.add(item.getName());
                    }
                    // Redraws the grid so the select flag change is visible.
                    lengthAdapter.notifyDataSetChanged();


                }
            });

            RecyclerView typeRecycler = findViewById(R.id.menuRv2);
            typeRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
            VehicleTypeAdapter typeAdapter = new VehicleTypeAdapter(typeItems);
            typeRecycler.setAdapter(typeAdapter);

            typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Same three-item limit as the length grid, counted over the type items.
                    List<Vehicle> typeItems = adapter.getData();
                    Vehicle item = (Vehicle) adapter.getData().get(position);
                    if (item.isSelect()) {
                        item.setSelect(false);
                        selectedTypes.remove(item.getName());
                    } else {
                        int i = 0;
                        for (Vehicle t : typeItems) {
                            if (t.isSelect()) {
                                i++;
                            }
                        }
                        if (i >= 3) {
                            getvDelegate().toastShort("最多选三项");
                            return;
                        }
                        item.setSelect(true);
                        selectedTypes.add(item.getName());
                    }
                    // Redraws the type grid after the flag change.
                    typeAdapter.notifyDataSetChanged();
                }
            });

            btn_empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clearing resets the selections, the saved row and filterVehicle to empty strings,
                    // which means no filter. It then reloads.
                    for (Vehicle t : typeAdapter.getData()) {
                        t.setSelect(false);
                    }
                    typeAdapter.notifyDataSetChanged();


                    for (Vehicle t : lengthAdapter.getData()) {
                        t.setSelect(false);
                    }
                    lengthAdapter.notifyDataSetChanged();
                    filterVehicleDao.deleteAll();

                    selectedFilters.clear();
                    selectedLengths.clear();
                    selectedTypes.clear();
                    title.setText("筛选");
                    filterVehicle.setModel("");
                    filterVehicle.setConductor("");

                    getPage(1);
                    dismiss();


                }
            });

        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.vehicle_filter;
        }

        @Override
        protected void onShow() {
            super.onShow();
            Log.e("tag", "CustomPartShadowPopupView onShow");
        }

        @Override
        protected void onDismiss() {
            super.onDismiss();
            Log.e("tag", "CustomPartShadowPopupView onDismiss");
        }

    }

}
