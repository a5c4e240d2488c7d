/*
 * Shows a paged list of cargo offers for a chosen route and vehicle filter, with a scrolling
 * marquee of top-listed cargo above it. initView reads the saved start and end places and the
 * saved filter from greenDAO tables into the two address views' tags and into the FilterCargo
 * field, and marks the matching filter options. initData loads the province tree from the disk
 * cache or asks the presenter for it. getPage starts a list refresh whose listener sends presenter
 * requests, and every presenter answer comes back through resultData, keyed by a code. Three
 * lazily built popups edit the start place, the end places and the filter, save the choices and
 * call getPage, so all reloads go through the shared fields cargo, cargos, citys and pageNo.
 */
package cn.melnonix.team.demo.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.App;
import cn.melnonix.team.demo.adapter.AddressAdapter;
import cn.melnonix.team.demo.adapter.CargoCityAdapter;
import cn.melnonix.team.demo.adapter.DayCargoAdapter;
import cn.melnonix.team.demo.adapter.VehicleTypeAdapter;
import cn.melnonix.team.demo.greendao.FilterCargoDao;
import cn.melnonix.team.demo.greendao.LocalCityDao;
import cn.melnonix.team.demo.greendao.UserEndAddressDao;
import cn.melnonix.team.demo.greendao.UserStartAddressDao;
import cn.melnonix.team.demo.model.Cargo;
import cn.melnonix.team.demo.model.Datas;
import cn.melnonix.team.demo.model.FilterCargo;
import cn.melnonix.team.demo.model.LocalCity;
import cn.melnonix.team.demo.model.Province;
import cn.melnonix.team.demo.model.RegisterUser;
import cn.melnonix.team.demo.model.UserAddress;
import cn.melnonix.team.demo.model.UserEndAddress;
import cn.melnonix.team.demo.model.UserStartAddress;
import cn.melnonix.team.demo.model.Vehicle;
import cn.melnonix.team.demo.present.PBaseFragment;
import cn.melnonix.team.demo.ui.AuthActivity;
import cn.melnonix.team.demo.ui.CargoDetailsActivity;
import cn.melnonix.team.demo.ui.DeliverGoodsActivity;
import cn.melnonix.team.demo.ui.OpenMemberActivity;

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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps one request object (cargos) and one page counter (pageNo) for the list, so refresh,
 * load-more and every popup share the same paging and filter state.
 */
public class DayCargoFragment  extends BaseLazyFragment<PBaseFragment>{

    @BindView(R.id.start_address)
    TextView startAddress; //出发地

    @BindView(R.id.end_address)
    TextView endAddress; //目的地

    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;

    @BindView(R.id.tv_filter)
    TextView tvFilter;

    @BindView(R.id.city_name)
    TextView cityName; // 线路名
    @BindView(R.id.xRecyclerView)
    XRecyclerView mRecyclerView;
    /**
     * Each popup field stays null until its address or filter view is first tapped; after that the
     * same instance is shown again, so selections made inside it survive between openings.
     */
    private CustomPartShadowPopupView popupView;
    private CustomPartShadowPopupView_new popupView_new;
    private CustomPartShadowPopupView_filter popupView_filter;
    private DayCargoAdapter adapter;
    /**
     * Backing list handed to DayCargoAdapter; resultData clears or appends to it in place and then
     * notifies, so the adapter never needs a new list.
     */
    private List<Cargo> list=new ArrayList<>();
    /**
     * Next page to request: onRefresh sets it to 1, and each cargo page result adds one, so
     * onLoadMore asks for the page after the last one received.
     */
    private int pageNo=1;
    /**
     * Request object reused for every cargo and top-list call; its route and filter fields are
     * overwritten from the view tags and cargo just before each request.
     */
    private Cargo cargos=new Cargo();
    private LocalCityDao localCityDao;
    private FilterCargoDao filterCargoDao;


    /**
     * The title goes into the arguments under the key "title"; nothing else in this class reads
     * it.
     */
    public static DayCargoFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        DayCargoFragment fragment = new DayCargoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Ends both refresh and load-more; refreshComplete clears the no-more mark. The loading view is
     * hidden only if some cargo is shown.
     */
    @Override
    public void notifyClearUI() {
        mRecyclerView.loadMoreComplete();
        mRecyclerView.setNoMore(true);
        mRecyclerView.refreshComplete();
        if(!list.isEmpty()){
            hideLoading();
        }
    }

    /**
     * A cached tree lets the pickers open at once; when the cache is missing or its JSON fails to
     * parse, citys stays null and the presenter fetches the list, which comes back as code 1 in
     * resultData.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //获取省市地址
        String str= DiskCache.getInstance(getActivity()).get("citys");
        if(str!=null){
            try{
                citys=new Gson().fromJson(str, new TypeToken<List<Province>>() {}.getType());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // The city fetch is asynchronous, so until it answers the address views show a syncing
        // toast instead of their pickers.
        if(citys==null){
            getP().getCityList();
        }
        // The first cargo page is requested whether or not the city tree is ready, because the
        // cargo query only uses the ids held in the view tags.
        getPage(1);
    }

    /**
     * Rebuilds citys as a three-level tree from the LocalCity table: top rows have Pid "0", and
     * each child level is the rows whose Pid equals the parent's cityId, so it runs one query per
     * province and one per city.
     */
    public void getLocalCity(){
        citys=new ArrayList<>();
        List<LocalCity> citys1=localCityDao.queryBuilder().where(LocalCityDao.Properties.Pid.eq("0")).list();
        for(LocalCity c: citys1){
            Province province=new Province();
            province.setCityId(c.getCityId());
            province.setName(c.getName());
            province.setPid(c.getPid());
            citys.add(province);
            // Second-level rows for this province; each of them gets its own third-level list,
            // which is empty when no row points to it.
            List<LocalCity>citys2=localCityDao.queryBuilder().where(LocalCityDao.Properties.Pid.eq(c.getCityId())).list();
            if(citys2!=null){
                List<Province> children2=new ArrayList<>();
                for(LocalCity c1:citys2){
                    Province province2=new Province();
                    province2.setCityId(c1.getCityId());
                    province2.setName(c1.getName());
                    province2.setPid(c1.getPid());
                    children2.add(province2);
                    List<LocalCity> children3s=localCityDao.queryBuilder().where(LocalCityDao.Properties.Pid.eq(c1.getCityId())).list();
                    List<Province> children3=new ArrayList<>();
                    for(LocalCity c2:children3s){
                        Province province3=new Province();
                        province3.setCityId(c2.getCityId());
                        province3.setPid(c2.getPid());
                        province3.setName(c2.getName());
                        children3.add(province3);
                    }
                    province2.setChildren(children3);
                }
                province.setChildren(children2);
            }else {
                province.setChildren(new ArrayList<>());
            }

        }
    }

    /**
     * Reloads page 1 with the current route and filter: the refresh listener sends it, and the
     * argument is not used. Both address views carry their ids in the tag: "" means nationwide,
     * and several ids are comma-joined. It needs initView to have run first, because that sets the
     * tags and cargo.
     */
    public void getPage(int refresh){
        // The start tag holds one id or "", because the start picker keeps a single place; the end
        // tag may hold two comma-joined ids.
        cargos.setLoadingName(startAddress.getTag().toString());
        cargos.setUnloadingName(endAddress.getTag().toString());
        cargos.setModel(cargo.getModel());
        cargos.setConductor(cargo.getConductor());
        cargos.setVehicleType(cargo.getVehicleType());
        // refresh() fires the listener's onRefresh, which copies the same fields again, resets
        // pageNo and sends the page-1 and top-list requests.
        mRecyclerView.refresh();
    }


    @Override
    public PBaseFragment newP() {
        return new PBaseFragment();
    }

    /**
     * Destroying the list and dropping the reference releases the refresh and load-more views with
     * the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRecyclerView != null) {
            mRecyclerView.destroy();
            mRecyclerView = null;
        }
    }

    private UserStartAddressDao userStartAddressDao;
    private UserEndAddressDao userEndAddressDao;
    @Override
    public void initView() {
        // Sticky subscription, so an "authCargo" event posted before this fragment subscribed is
        // still delivered; it opens a confirm dialog whose confirm button starts AuthActivity.
        RxBus.getDefault().subscribeSticky(this,  new RxBus.Callback<String>() {
            @Override
            public void onEvent(String o) {
                if(o.equals("authCargo")){
                    new XPopup.Builder(getContext())
                            .autoDismiss(true)
                            .asConfirm("认证提示", "你还未实名认证，立刻认证享受发布货源权限！",new OnConfirmListener() {

                                @Override
                                public void onConfirm() {
                                    Router.newIntent(getActivity()).to(AuthActivity.class).launch();
                                }
                            })
                            .show();
                }
            }
        });
        // The adapter and refresh listener are set before the tags exist, which is fine because
        // the listener reads the tags only when a refresh fires.
        setAdapter();
        userStartAddressDao=App.getInstance().getDaoSession().getUserStartAddressDao();
        userEndAddressDao=App.getInstance().getDaoSession().getUserEndAddressDao();
        localCityDao=App.getInstance().getDaoSession().getLocalCityDao();
        filterCargoDao=App.getInstance().getDaoSession().getFilterCargoDao();
        // 到达地
        List<UserEndAddress> endAds=userEndAddressDao.queryBuilder().list();
        if(endAds==null||endAds.isEmpty()){
            endAddress.setText("全国");
            endAddress.setTag("");
        }else {
            String name="";
            String nameAddress="";
            for(int i=0;i<endAds.size();i++){
                name+=endAds.get(i).getName()+",";
                nameAddress+=endAds.get(i).getAddressId()+",";
            }
            endAddress.setText(name.substring(0,name.length()-1));
            endAddress.setTag(nameAddress.substring(0,nameAddress.length()-1));
        }

        // 出发地
        startAddress.setTag("");
        List<UserStartAddress> startAds=userStartAddressDao.queryBuilder().list();
        if(startAds!=null&&!startAds.isEmpty()){
            startAddress.setText(startAds.get(0).getName());
            startAddress.setTag(startAds.get(0).getAddressId());
        }else {
            startAddress.setText("全国");
            startAddress.setTag("");
        }
        // Route label in the form "start - end", built from the two views' current texts; every
        // popup that changes a place rebuilds it the same way.
        cityName.setText(startAddress.getText().toString()+" - "+endAddress.getText().toString());
        // Fresh empty filter used when no row is saved; otherwise it is replaced by the first
        // saved FilterCargo row, which the filter popup later edits in place.
        cargo=new FilterCargo();
        String model="";
        List<String> moLlist=new ArrayList<>();
        String conductor="";
        List<String> conductorlist=new ArrayList<>();
        String vehicleType="";
        List<String> vehicleTypelist=new ArrayList<>();
        String all="";
        // The filter label joins type, lengths and models: vehicleType "整车", conductor "4.2,5" and
        // model "平板" give "整车,4.2,5米,平板," and then "整车,4.2,5米,平板", because "米" is added once after
        // the whole length string.
        List<FilterCargo> filterCargos=filterCargoDao.queryBuilder().list();
        if(filterCargos!=null&&!filterCargos.isEmpty()){
            cargo=filterCargos.get(0);
            String pipeiX = cargo.getVehicleType();
            if(!TextUtils.isEmpty(pipeiX)){
                vehicleType=cargo.getVehicleType()+",";
                vehicleTypelist.add(pipeiX);
            }
            String chang = cargo.getConductor();
            if(!TextUtils.isEmpty(chang)) {
                conductor = cargo.getConductor()+"米,";
                // The split lists are only used for contains checks when the option items are
                // marked, so their fixed size does not matter.
                conductorlist = Arrays.asList(chang.split(","));
            }
            String pipeilX = cargo.getModel();
            if(!TextUtils.isEmpty(pipeilX)) {
                model = cargo.getModel()+",";
                moLlist = Arrays.asList(pipeilX.split(","));
            }
            all = vehicleType+conductor+model;
            if(!TextUtils.isEmpty(all)){
                tvFilter.setText(all.substring(0,all.length()-1));
            }else {
                tvFilter.setText("筛选");
            }
        }else {
            tvFilter.setText("筛选");
        }

        // Builds the filter options and marks those found in the saved filter as selected.
        // selectedVehicleTypes, selectedLengths and selectedTypes then hold the current choices.
        for(String str : Arrays.asList(vehicleTypeOptions)){
            Vehicle v = new Vehicle();
            if(vehicleTypelist.contains(str)){
                v.setSelect(true);
                selectedVehicleTypes.add(str);
            }
            v.setName(str);
            vehicleTypeItems.add(v);
        }
        for(String str : Arrays.asList(lengthOptions)){
            Vehicle v = new Vehicle();
            if(conductorlist.contains(str)){
                v.setSelect(true);
                selectedLengths.add(str);
            }
            v.setName(str);
            lengthItems.add(v);
        }
        for(String str : Arrays.asList(typeOptions)){
            Vehicle v = new Vehicle();
            v.setName(str);
            if(moLlist.contains(str)){
                v.setSelect(true);
                selectedTypes.add(str);
            }
            typeItems.add(v);
        }

        // A sticky "GETLOAD" event reloads page 1 with the current route and filter.
        RxBus.getDefault().subscribeSticky(this, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String o) {
                if(o.equals("GETLOAD")){
                    getPage(1);
                }
            }
        });
    }

    /**
     * The marquee flips only between onStart and onStop; the null check covers a view that is not
     * bound yet.
     */
    @Override
    public void onStart() {
        super.onStart();
        if(marqueeView!=null){
            marqueeView.startFlipping();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(marqueeView!=null){
            marqueeView.stopFlipping();
        }

    }
    /**
     * Sets up the vertical list, its refresh header and footer styles, item clicks that open
     * CargoDetailsActivity with the cargo id, and the refresh/load-more listener that sends the
     * presenter requests.
     */
    private void setAdapter(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallRotate);
        adapter=new DayCargoAdapter(list);
        mRecyclerView.getDefaultFootView().setLoadingHint("正在加载中...");
        mRecyclerView.getDefaultFootView().setNoMoreHint("我是有底线的...");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cargo is read from the adapter's data one position before the clicked
                // position, and its id is passed as a string under "cargoId".
                Cargo cargo= (Cargo) adapter.getData().get(position-1);
                Router
                        .newIntent(getActivity())
                        .to(CargoDetailsActivity.class)
                        .putString("cargoId",cargo.getCargoId().toString())
                        .launch();
            }
        });
        // Both callbacks copy the tags and filter into cargos before sending, so a change made in
        // any popup takes effect on the next refresh or load-more; both also fetch the top list
        // again.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Only refresh resets the page counter; load-more sends the pageNo that the last
                // cargo result already moved forward.
                pageNo=1;
                cargos.setLoadingName(startAddress.getTag().toString());
                cargos.setUnloadingName(endAddress.getTag().toString());
                cargos.setModel(cargo.getModel());
                cargos.setConductor(cargo.getConductor());
                cargos.setVehicleType(cargo.getVehicleType());
                getP().getCargoList(pageNo,cargos);
                getP().getTopList(cargos);
            }

            @Override
            public void onLoadMore() {
                cargos.setLoadingName(startAddress.getTag().toString());
                cargos.setUnloadingName(endAddress.getTag().toString());
                cargos.setModel(cargo.getModel());
                cargos.setConductor(cargo.getConductor());
                cargos.setVehicleType(cargo.getVehicleType());
                getP().getCargoList(pageNo,cargos);
                getP().getTopList(cargos);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * thread1 is set once the city table rebuild starts, and while it is set, later city results
     * are cached but start no second rebuild.
     */
    private Thread thread1,thread;
    /**
     * Data version from the latest cargo page; a city result rebuilds the local table only when
     * this is higher than the saved "v".
     */
    private int versions;

    @Override
    public void resultData(int code, int page, Object object) {
        // Code 0 is a cargo page. Page 1 replaces the list (refresh); any other page appends to
        // it (load more).
        switch (code){
            case 0:
                Datas datas= (Datas) object;
                if(page==1){
                    list.clear();
                    list.addAll(datas.data);
                    mRecyclerView.refreshComplete();
                    adapter.notifyDataSetChanged();
                }else {
                    list.addAll(datas.data);
                    mRecyclerView.loadMoreComplete();
                    adapter.notifyDataSetChanged();
                }
                // Paging stops once the server's page count is reached: with maxPizes 3, the
                // result for page 3 meets 3 <= 3 and sets no-more, and pageNo then becomes 4.
                if(datas.maxPizes<=pageNo)
                    mRecyclerView.setNoMore(true);
                pageNo++;
                versions=datas.versions;
                // A tree that came before the version is handled again now that the version is known.
                if(citys!=null&&versions>SharedPref.getInstance(getActivity()).getInt("v",0))
                    resultData(1,0,citys);
                break;
            // City list result. It is first cached to disk as JSON under "citys", the key initData
            // reads. The local LocalCity table is rebuilt only when versions (set by the code 0
            // result) is higher than the saved "v".
            case 1:
                // The incoming tree replaces citys whether or not one was already loaded, and it
                // is written to the disk cache at once, so the next initData can start from the
                // cache.
                if(citys!=null&&!citys.isEmpty()){
                }
                citys= (List<Province>) object;
                DiskCache.getInstance(getActivity()).put("citys",new Gson().toJson(citys));

                // This return leaves resultData at once, so "v" is not written again while a
                // rebuild thread exists.
                if(thread1!=null){
                    return;
                }
                int savedVersions= SharedPref.getInstance(getActivity()).getInt("v",0);
                // The old rows are deleted on the calling thread and the new ones inserted on a
                // background thread, three levels deep, with each child's Pid set to its parent's
                // cityId.
                if(versions>savedVersions){
                    localCityDao.deleteAll();
                    thread1=new Thread(new Runnable() {
                        @Override
                        public void run() {
                            for(Province c:citys){
                                LocalCity childrend1=new LocalCity();
                                childrend1.setCityId(c.getCityId());
                                childrend1.setName(c.getName());
                                childrend1.setSbuName(c.getSbuName());
                                childrend1.setLat(c.getLat());
                                childrend1.setLng(c.getLng());
                                childrend1.setPid(c.getPid());
                                localCityDao.save(childrend1);
                                for(Province c1:c.getChildren()){
                                    LocalCity childrend2=new LocalCity();
                                    childrend2.setCityId(c1.getCityId());
                                    childrend2.setName(c1.getName());
                                    childrend2.setSbuName(c1.getSbuName());
                                    childrend2.setLat(c1.getLat());
                                    childrend2.setLng(c1.getLng());
                                    childrend2.setPid(childrend1.getCityId());
                                    localCityDao.save(childrend2);
                                    for(Province c2:c1.getChildren()){
                                        LocalCity childrend3=new LocalCity();
                                        childrend3.setCityId(c2.getCityId());
                                        childrend3.setName(c2.getName());
                                        childrend3.setPid(childrend2.getCityId());
                                        childrend2.setSbuName(c1.getSbuName());
                                        childrend2.setLat(c1.getLat());
                                        childrend2.setLng(c1.getLng());
                                        localCityDao.save(childrend3);
                                    }
                                }
                            }
                        }
                    });
                    thread1.start();
                }
                // The version is saved as soon as the thread is started, before its inserts
                // finish, and also when no rebuild was needed.
                SharedPref.getInstance(getActivity()).putInt("v",versions);

                break;
            // Code 2 answers the verification from the deliver button: authType "0" shows the auth
            // dialog; if authenticated, fee true with member 0 shows the membership dialog;
            // otherwise DeliverGoodsActivity opens.
            case 2:
                RegisterUser user = (RegisterUser) object;
                if(user.authType.equals("0")){ //未认证
                    new XPopup.Builder(getContext())
                            .autoDismiss(true)
                            .asConfirm("认证提示", "你还未实名认证，立刻认证享受发货权限！",new OnConfirmListener() {

                                @Override
                                public void onConfirm() {
                                    Router.newIntent(getActivity()).to(AuthActivity.class).launch();
                                }
                            })
                            .show();
                }else {
                    if(user.fee&&user.member==0){
                        new XPopup.Builder(getContext())
                                .asConfirm("会员提示", "开通会员享受更多发货次数!",new OnConfirmListener() {

                                    @Override
                                    public void onConfirm() {
                                        Router.newIntent(getActivity()).to(OpenMemberActivity.class).launch();
                                    }
                                })
                                .show();
                    }else {
                        Router.newIntent(getActivity()).to(DeliverGoodsActivity.class).launch();
                    }
                }
                break;
            // Code 4 is the top list: each cargo becomes a line "from->to type /loadingUnloading
            // MM日dd日装货", whose date is the loading time parsed as yyyy-MM-dd and printed with
            // sdf1.
            case 4:
                List<Cargo> topCargos= (List<Cargo>) object;
                messages.clear();
                for(Cargo topCargo:topCargos){
                    // SimpleDateFormat.parse(String) reads from the start of the text, so a time
                    // with extra text after the date still parses; a cargo whose time cannot be
                    // parsed gives no line.
                    try {
                        messages.add(topCargo.getLoadingNameStr()+"->"+topCargo.getUnloadingNameStr()+" "+topCargo.getVehicleType()+" /"+topCargo.getLoadingUnloading()+" "+sdf1.format(sdf2.parse(topCargo.getLoadingTime()))+ "装货");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // With no lines, one placeholder line is shown; the click listener below compares
                // against the same text to ignore it.
                if(messages.isEmpty()){
                    messages.add("置顶每日可曝光24小时!");
                }
                // Restarting the marquee with the rebuilt list replaces any lines from an earlier
                // top-list result.
                marqueeView.startWithList(messages, cn.droidlover.xdroidmvp.R.anim.anim_right_in, cn.droidlover.xdroidmvp.R.anim.anim_left_out);
                marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, TextView textView) {
                        // The placeholder line opens nothing. Any other line opens the cargo at
                        // the same index in topCargos.
                        if(!messages.get(position).equals("置顶每日可曝光24小时!")){
                            Router
                                    .newIntent(getActivity())
                                    .to(CargoDetailsActivity.class)
                                    .putString("cargoId","" +topCargos.get(position).getCargoId())
                                    .launch();
                        }
                    }
                });
                break;
        }

    }

    /**
     * Province tree shared by initData, resultData and both address pickers; null until the cache
     * or the presenter supplies it.
     */
    private List<Province> citys;
    private SimpleDateFormat sdf=new SimpleDateFormat("HH:mm");
    /**
     * Output format for the marquee's loading date; sdf2 is the matching input format for
     * getLoadingTime().
     */
    private SimpleDateFormat sdf1=new SimpleDateFormat("MM日dd日");
    private SimpleDateFormat sdf2=new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat sdf3=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Marquee lines, kept as a field because the item click listener reads them by position after
     * resultData returns.
     */
    private List<String> messages=new ArrayList<>();

    /**
     * Builds the start picker once, anchored under the tapped view, which is passed in as the
     * TextView the picker writes the chosen name and id into.
     */
    private void showPartShadow(View view) {
        if (popupView == null) {
            popupView = (CustomPartShadowPopupView) new XPopup.Builder(getContext())
                    .atView(view)
                    .autoOpenSoftInput(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onDismiss() {

                        }
                    })
                    .asCustom(new CustomPartShadowPopupView(getContext(), (TextView) view));
        }
        popupView.show();
    }


    /**
     * Drill-down depth in the start picker: 0 shows provinces, 1 a province's cities, 2 a city's
     * districts; stepList1 and stepList2 keep the lists shown at depth 0 and 1 for the back
     * button.
     */
    int step=0;
    private List<Province> stepList1=new ArrayList<>();
    private List<Province> stepList2=new ArrayList<>();

    //出发地
    public class CustomPartShadowPopupView extends PartShadowPopupView {
        TextView title;
        public CustomPartShadowPopupView(@NonNull Context context, TextView titile) {
            super(context);
            title=titile;
        }
        @Override
        protected void onCreate() {
            // Navigation state is reset here so the picker starts again at the province list each
            // time its content is created.
            super.onCreate();
             RecyclerView menuRv = findViewById(R.id.menuRv);
            stepList1.clear();
            stepList2.clear();
            step=0;
            TextView tv_back=findViewById(R.id.tv_back);
            TextView city_name=findViewById(R.id.city_name);
            TextView btn_login=findViewById(R.id.btn_login);
            TextView btn_empty=findViewById(R.id.btn_empty);
            btn_empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Clears the saved start so the route is nationwide with an empty tag, then reloads
            // page 1.
            btn_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    userStartAddressDao.deleteAll();
                    title.setText("全国");
                    title.setTag("");
                    getPage(1);
                    dismiss();
                    cityName.setText(startAddress.getText().toString()+" - "+endAddress.getText().toString());
                }
            });

            tv_back.setVisibility(GONE);
            menuRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
            CargoCityAdapter menuAdapter = new CargoCityAdapter(citys);
            menuRv.setAdapter(menuAdapter);
            // Back restores the list saved for the level being left (depth 1 goes back to
            // provinces, depth 2 to cities) and hides itself again at depth 0.
            tv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(step==1)
                        menuAdapter.setNewData(stepList1);
                    else
                        menuAdapter.setNewData(stepList2);
                    step--;
                    if(step<1){
                        tv_back.setVisibility(GONE);
                    }
                }
            });
            menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Province province = (Province) adapter.getData().get(position);
                    // "全市" and "全省" entries stand for a whole area, so their sbuName is shown as
                    // the current choice and saved as the name.
                    if(province.getName().equals("全市")||province.getName().equals("全省")){
                        city_name.setText("当前选择："+province.getSbuName());
                    }
                    // A place with no children is final: the start table is emptied and one row is
                    // inserted, so there is only ever one start place.
                    if(province.getChildren()==null||province.getChildren().isEmpty()){
                        title.setText(province.getName());
                        title.setTag(province.getCityId());
                        UserStartAddress ad1=new UserStartAddress();
                        userStartAddressDao.deleteAll();
                        // The cityId string is parsed to a long for the address id, so it must be
                        // numeric.
                        ad1.setAddressId(Long.parseLong(province.getCityId()));
                        ad1.setName(province.getName());
                        if(province.getName().equals("全市")||province.getName().equals("全省")){
                            title.setText(province.getSbuName());
                            ad1.setName(province.getSbuName());
                        }
                        userStartAddressDao.insert(ad1);
                        cityName.setText(startAddress.getText().toString()+" - "+endAddress.getText().toString());
                        getPage(1);
                        UserAddress userAddress=new UserAddress();
                        userAddress.setCityId(province.getCityId());
                        userAddress.setType(1);
                        // The chosen city is also sent to the presenter with type 1.
                        getP().setUserCity(userAddress);
                        dismiss();
                    }else {
                        // A place with children goes one level down: the current list is saved for
                        // the back button and the grid shows the children.
                        step++;
                        tv_back.setVisibility(VISIBLE);
                        if(step==1)
                            stepList1=adapter.getData();
                        else
                            stepList2=adapter.getData();
                        menuAdapter.setNewData(province.getChildren());
                        menuAdapter.notifyDataSetChanged();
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

        @Override
        protected int getImplLayoutId() {
            return R.layout.cargo_city;
        }
    }

    /**
     * Depth and back-button lists for the end picker, the same as step, stepList1 and stepList2
     * for the start picker.
     */
    int step_new=0;
    private List<Province> stepList1_new=new ArrayList<>();
    private List<Province> stepList2_new=new ArrayList<>();

    //目的地
    public class CustomPartShadowPopupView_new extends PartShadowPopupView {
        TextView title;
        public CustomPartShadowPopupView_new(@NonNull Context context,TextView titile) {
            super(context);
            title=titile;
        }
        @Override
        protected void onCreate() {
            super.onCreate();
            TextView btn_empty=findViewById(R.id.btn_empty);
            TextView btn_login=findViewById(R.id.btn_login);

            RecyclerView menuTopRv = findViewById(R.id.menuRv);
             RecyclerView menuRv = findViewById(R.id.menuRv1);
            menuRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
            List<UserEndAddress> l=userEndAddressDao.queryBuilder().list();
            AddressAdapter addressAdapter = new AddressAdapter(l);
            menuRv.setAdapter(addressAdapter);

            // Empties the end table and the saved-place grid, sets the route to nationwide with an
            // empty tag and reloads.
            btn_empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    userEndAddressDao.deleteAll();
                    addressAdapter.setNewData(new ArrayList<>());
                    title.setText("全国");
                    title.setTag("");
                    getPage(1);
                    dismiss();
                    cityName.setText(startAddress.getText().toString()+" - "+endAddress.getText().toString());
                }
            });

            // Only rebuilds the label and tag from the table; this button does not reload, because
            // each add or remove in the picker has already called getPage.
            btn_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<UserEndAddress> endAds1=userEndAddressDao.queryBuilder().list();
                    if(endAds1==null||endAds1.isEmpty()){
                        title.setText("全国");
                        title.setTag("");
                    }else {
                        String name1="";
                        String nameAddress1="";
                        for(int i=0;i<endAds1.size();i++){
                            name1+=endAds1.get(i).getName()+",";
                            nameAddress1+=endAds1.get(i).getAddressId()+",";
                        }
                        title.setText(name1.substring(0,name1.length()-1));
                        title.setTag(nameAddress1.substring(0,nameAddress1.length()-1));
                    }
                    cityName.setText(startAddress.getText().toString()+" - "+endAddress.getText().toString());
                    dismiss();
                }
            });

            // Tapping a saved end place deletes its row, then the grid, label, tag and list are
            // rebuilt from what is left.
            addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    UserEndAddress oid= (UserEndAddress) adapter.getData().get(position);
                    userEndAddressDao.delete(oid);
                    List<UserEndAddress> endAds=userEndAddressDao.queryBuilder().list();
                    addressAdapter.setNewData(endAds);
                    if(endAds==null||endAds.isEmpty()){
                        title.setText("全国");
                        title.setTag("");
                    }else {
                        String name="";
                        String nameAddress="";
                        for(int i=0;i<endAds.size();i++){
                            name+=endAds.get(i).getName()+",";
                            nameAddress+=endAds.get(i).getAddressId()+",";
                        }
                        title.setText(name.substring(0,name.length()-1));
                        title.setTag(nameAddress.substring(0,nameAddress.length()-1));
                    }
                    cityName.setText(startAddress.getText().toString()+" - "+endAddress.getText().toString());
                    getPage(1);
                }
            });

            stepList1_new.clear();
            stepList2_new.clear();
            step_new=0;
            TextView tv_back=findViewById(R.id.tv_back);
            TextView city_name=findViewById(R.id.city_name);
            tv_back.setVisibility(GONE);
            menuTopRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
            CargoCityAdapter menuAdapter = new CargoCityAdapter(citys);
            menuTopRv.setAdapter(menuAdapter);
            tv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(step_new==1)
                        menuAdapter.setNewData(stepList1_new);
                    else
                        menuAdapter.setNewData(stepList2_new);
                    step_new--;
                    if(step_new<1){
                        tv_back.setVisibility(GONE);
                    }
                }
            });
            menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Province province = (Province) adapter.getData().get(position);

                    // Before a final place is added, any saved place that contains it or lies
                    // inside it is deleted: its parent, its grandparent (the parent's Pid from
                    // LocalCity), its children and its grandchildren. Choosing a district, for
                    // example, removes its city or province if either was saved.
                    if(province.getChildren()==null||province.getChildren().isEmpty()){
                        UserEndAddress ad1=new UserEndAddress();
                        ad1.setAddressId(Long.parseLong(province.getCityId()));
                        ad1.setName(province.getName());
                        if(province.getName().equals("全市")||province.getName().equals("全省")){
                            title.setText(province.getSbuName());
                            ad1.setName(province.getSbuName());
                        }

                        UserEndAddress userEndAddress=userEndAddressDao.queryBuilder().where(UserEndAddressDao.Properties.AddressId.eq(province.getPid())).unique();
                        if(userEndAddress!=null){
                            userEndAddressDao.delete(userEndAddress);
                        }
                        // The parent's own row is looked up in LocalCity to get the grandparent
                        // id, so this step depends on the local city table having been built.
                        List<LocalCity> localCities=localCityDao.queryBuilder().where(LocalCityDao.Properties.CityId.eq(province.getPid())).list();
                        if(localCities!=null&&!localCities.isEmpty()){
                            userEndAddress=userEndAddressDao.queryBuilder().where(UserEndAddressDao.Properties.AddressId.eq(localCities.get(0).getPid())).unique();
                            if(userEndAddress!=null){
                                userEndAddressDao.delete(userEndAddress);
                            }
                        }

                        List<LocalCity> localCities1=localCityDao.queryBuilder().where(LocalCityDao.Properties.Pid.eq(province.getCityId())).list();
                        if(localCities1!=null){
                            for(LocalCity lc:localCities1){
                                userEndAddress=userEndAddressDao.queryBuilder().where(UserEndAddressDao.Properties.AddressId.eq(lc.getCityId())).unique();
                                if(userEndAddress!=null){
                                    userEndAddressDao.delete(userEndAddress);
                                }
                                // 遍历子分类
                                List<LocalCity> localCities2=localCityDao.queryBuilder().where(LocalCityDao.Properties.Pid.eq(lc.getCityId())).list();
                                if(localCities2!=null){
                                    for(LocalCity lc1 :localCities2){
                                        userEndAddress=userEndAddressDao.queryBuilder().where(UserEndAddressDao.Properties.AddressId.eq(lc1.getCityId())).unique();
                                        if(userEndAddress!=null){
                                            userEndAddressDao.delete(userEndAddress);
                                        }
                                    }
                                }
                            }
                        }


                        // The limit is checked after the pruning above, so rows already deleted
                        // stay deleted even when two places remain and the new one is refused.
                        List<UserEndAddress> endAddresses=userEndAddressDao.queryBuilder().list();
                        if(endAddresses!=null&&endAddresses.size()>1){
                            getvDelegate().toastShort("最多选择2个");
                            return;
                        }

                        // A place that is already saved is not inserted twice, so picking it again
                        // only refreshes the label and list.
                        UserEndAddress existAddress =userEndAddressDao.queryBuilder().where(UserEndAddressDao.Properties.AddressId.eq(province.getCityId())).unique();
                        if(existAddress==null)
                            userEndAddressDao.insert(ad1);
                        city_name.setText("当前选择："+province.getName());

                        // The label and tag are rebuilt from the table in the same comma-joined
                        // form used in initView, and the list reloads with them.
                        List<UserEndAddress> endAds=userEndAddressDao.queryBuilder().list();
                         addressAdapter.setNewData(endAds);
                        if(endAds==null||endAds.isEmpty()){
                            title.setText("全国");
                            title.setTag("");
                        }else {
                            String name="";
                            String nameAddress="";
                            for(int i=0;i<endAds.size();i++){
                                name+=endAds.get(i).getName()+",";
                                nameAddress+=endAds.get(i).getAddressId()+",";
                            }
                            title.setText(name.substring(0,name.length()-1));
                            title.setTag(nameAddress.substring(0,nameAddress.length()-1));
                        }
                        cityName.setText(startAddress.getText().toString()+" - "+endAddress.getText().toString());
                        getPage(1);
                    }else {
                        // Same drill-down as the start picker, with its own depth counter and
                        // saved lists.
                        if(province.getName().equals("全市")||province.getName().equals("全省")){
                            city_name.setText("当前选择："+province.getSbuName());
                        }
                        step_new++;
                        tv_back.setVisibility(VISIBLE);
                        if(step_new==1)
                            stepList1_new=adapter.getData();
                        else
                            stepList2_new=adapter.getData();
                        menuAdapter.setNewData(province.getChildren());
                        menuAdapter.notifyDataSetChanged();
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

        @Override
        protected int getImplLayoutId() {
            return R.layout.cargo_new_city;
        }
    }


    /**
     * The two address pickers need the city tree and show a syncing toast until citys holds
     * entries; the filter picker uses only fixed option lists, so it always opens.
     */
    @OnClick({R.id.start_address,R.id.end_address,R.id.tv_filter})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.start_address:
                if(citys==null||citys.isEmpty()){
                    getvDelegate().toastShort("正在同步数据");
                }else {
                    showPartShadow(view);
                }
                break;
            case R.id.end_address:
                if(citys==null||citys.isEmpty()){
                    getvDelegate().toastShort("正在同步数据");
                }else {
                    showPartShadow1(view);
                }
               break;
            case R.id.tv_filter:
                showPartShadow2(view);
                break;
        }
    }
    /**
     * Builds the end picker once, anchored under the tapped view, and reuses it on later taps.
     */
    private void showPartShadow1(View view) {
        if (popupView_new == null) {
            popupView_new = (CustomPartShadowPopupView_new) new XPopup.Builder(getContext())
                    .atView(view)
                    .autoOpenSoftInput(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onDismiss() {

                        }
                    })
                    .asCustom(new CustomPartShadowPopupView_new(getContext(), (TextView) view));
        }
        popupView_new.show();
    }

    /**
     * Builds the filter picker once; its option items and selected lists are fragment fields, so
     * its choices stay the same after it is dismissed.
     */
    private void showPartShadow2(View view) {
        if (popupView_filter == null) {
            popupView_filter = (CustomPartShadowPopupView_filter) new XPopup.Builder(getContext())
                    .atView(view)
                    .autoOpenSoftInput(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onDismiss() {

                        }
                    })
                    .asCustom(new CustomPartShadowPopupView_filter(getContext(), (TextView) view));
        }
        popupView_filter.show();
    }
    /**
     * Current filter: the saved row or an empty one. The filter popup writes into it, and getPage
     * and the load listener copy its fields into cargos.
     */
    private FilterCargo cargo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_day_cargo;
    }

    @Override
    public void getNetData() {

    }
    /**
     * The deliver button asks the presenter to verify the user; the answer arrives as code 2 in
     * resultData, which decides which dialog or screen opens.
     */
    @OnClick(R.id.btn_deliver)
    public void onClick(){
        getP().verification();
    }

    /**
     * Option labels for the three filter grids; initView turns each into a Vehicle item and marks
     * it selected when it appears in the saved filter.
     */
    private String[] vehicleTypeOptions = {"整车","零担"};
    private String[] lengthOptions = {"1.8","2.7","3.8","4.2","5","6.2","6.8","7.7","8.2","8.7","9.6","11.7","12.5","13","13.7","15","16","17.5"};
    private String[] typeOptions = {"平板","高栏","箱式","集装箱","自卸","冷藏","保温","高低板","面包车","棉被车","爬梯车","飞翼车","依维柯"};
    /**
     * Item lists shown by the filter grids; their select flags and the matching selected lists
     * below must change together, as both the item clicks and the clear button do.
     */
    private List<Vehicle> vehicleTypeItems = new ArrayList<>();
    private List<Vehicle> lengthItems = new ArrayList<>();
    private List<Vehicle> typeItems = new ArrayList<>();
    /**
     * Chosen values read by the submit button: at most one vehicle type, and at most three lengths
     * and three models.
     */
    private List<String> selectedVehicleTypes=new ArrayList<>();
    private List<String> selectedLengths=new ArrayList<>();
    private List<String> selectedTypes=new ArrayList<>();

    /**
     * Filter picker with three grids (vehicle type, length, model); submit writes the selection
     * into cargo, saves it as the only FilterCargo row and reloads page 1.
     */
    public class CustomPartShadowPopupView_filter extends PartShadowPopupView {
        TextView title;
        public CustomPartShadowPopupView_filter(@NonNull Context context,TextView titile) {
            super(context);
            title=titile;
        }
        @Override
        protected void onCreate() {
            super.onCreate();
            SuperButton btn_submit = findViewById(R.id.btn_submit);
            SuperButton btn_empty = findViewById(R.id.btn_empty);
            // Builds the label and the stored fields together: type 整车, lengths 4.2 and 5 and
            // model 平板 give the label "整车,4.2米，5米，平板" after the last character is dropped, with
            // vehicleType "整车", conductor "4.2,5" and model "平板".
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String str="";
                     if(!selectedVehicleTypes.isEmpty()){
                         str=selectedVehicleTypes.get(0)+",";
                     }
                    // Removing the comma leaves just the selected type name, or "" when none is
                    // selected.
                    cargo.setVehicleType(str.replaceAll(",",""));
                    String pipeiX="";
                    for(String vs:selectedLengths){
                        str+=vs+"米，";
                        pipeiX+=vs+",";
                    }
                    if(!TextUtils.isEmpty(pipeiX)){
                        cargo.setConductor(pipeiX.substring(0,pipeiX.length()-1).replaceAll("米","").replaceAll("，", ",").replaceAll(" ","") );
                    }else {
                        cargo.setConductor("");
                    }
                    String pipeilX="";
                    for(String vs:selectedTypes){
                        str+=vs+"，";
                        pipeilX+=vs+",";
                    }
                    if(!TextUtils.isEmpty(pipeilX)) {
                        cargo.setModel( pipeilX.substring(0, pipeilX.length() - 1).replaceAll(" ", "").replaceAll("，", ","));
                    }else {
                        cargo.setModel("");
                    }
                    // With nothing selected the label falls back to "筛选".
                    if(!TextUtils.isEmpty(str)){
                        title.setText(str.substring(0,str.length()-1));
                    }else {
                        title.setText("筛选");
                    }

                    // The table always holds one filter row at most, so initView can read the
                    // first row as the saved filter.
                    filterCargoDao.deleteAll();
                    filterCargoDao.insert(cargo);
                    cityName.setText(startAddress.getText().toString()+" - "+endAddress.getText().toString());
                    getPage(1);
                    dismiss();
                }
            });
            RecyclerView menuRv = findViewById(R.id.menuRv);
            menuRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
            VehicleTypeAdapter vehicleTypeAdapter = new VehicleTypeAdapter(vehicleTypeItems);
            menuRv.setAdapter(vehicleTypeAdapter);
            // Vehicle type is single-choice: tapping the selected item clears it, and tapping
            // another clears every item first, so the selected list holds at most one name.
            vehicleTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Vehicle vehicle = (Vehicle)adapter.getData().get(position);
                    List<Vehicle> datas = adapter.getData();
                    selectedVehicleTypes.clear();
                    if(vehicle.isSelect()){
                        vehicle.setSelect(false);
                    }else {
                        for (Vehicle vehicle1 : datas) {
                            vehicle1.setSelect(false);
                        }
                        vehicle.setSelect(true);
                        selectedVehicleTypes.add(vehicle.getName());
                    }
                    vehicleTypeAdapter.notifyDataSetChanged();
                }
            });
            RecyclerView menuRv1 = findViewById(R.id.menuRv1);
            menuRv1.setLayoutManager(new GridLayoutManager(getContext(), 4));
            VehicleTypeAdapter vehicleTypeAdapter1 = new VehicleTypeAdapter(lengthItems);
            menuRv1.setAdapter(vehicleTypeAdapter1);
            // Length is multi-choice up to three: the count of already-selected items is taken
            // before selecting, so a fourth tap only shows a toast and changes nothing.
            vehicleTypeAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<Vehicle> datas = adapter.getData();
                    Vehicle vehicle = (Vehicle)adapter.getData().get(position);
                    if(vehicle.isSelect()){
                        vehicle.setSelect(false);
                        selectedLengths.remove(vehicle.getName());
                    }else {
                        //统计已选数量，最多选三项
                        int count = 0;
                        for(Vehicle vehicle1 : datas){
                            if(vehicle1.isSelect()){
                                count++;
                            }
                        }
                        if(count>=3){
                            getvDelegate().toastShort("最多选三项");
                            return;
                        }
                        vehicle.setSelect(true);
                        selectedLengths.add(vehicle.getName());
                    }
                    vehicleTypeAdapter1.notifyDataSetChanged();
                }
            });
            RecyclerView menuRv2 = findViewById(R.id.menuRv2);
            menuRv2.setLayoutManager(new GridLayoutManager(getContext(), 4));
            VehicleTypeAdapter vehicleTypeAdapter2 = new VehicleTypeAdapter(typeItems);
            menuRv2.setAdapter(vehicleTypeAdapter2);
            // Model uses the same three-item limit as length, with selectedTypes kept in step with
            // the items' select flags.
            vehicleTypeAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<Vehicle> datas = adapter.getData();
                    Vehicle vehicle = (Vehicle)adapter.getData().get(position);
                    if(vehicle.isSelect()){
                        vehicle.setSelect(false);
                        selectedTypes.remove(vehicle.getName());
                    }else {
                        int count = 0;
                        for(Vehicle vehicle1 : datas){
                            if(vehicle1.isSelect()){
                                count++;
                            }
                        }
                        if(count>=3){
                            getvDelegate().toastShort("最多选三项");
                            return;
                        }
                        vehicle.setSelect(true);
                        selectedTypes.add(vehicle.getName());
                    }
                    vehicleTypeAdapter2.notifyDataSetChanged();
                }
            });
            // Clears all three grids, the selected lists, the saved filter row and cargo's fields,
            // resets the label to "筛选" and reloads page 1 without a filter.
            btn_empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (Vehicle vehicle : vehicleTypeAdapter2.getData()) {
                        vehicle.setSelect(false);
                    }
                    vehicleTypeAdapter2.notifyDataSetChanged();

                    for (Vehicle vehicle : vehicleTypeAdapter1.getData()) {
                        vehicle.setSelect(false);
                    }
                    vehicleTypeAdapter1.notifyDataSetChanged();

                    for (Vehicle vehicle : vehicleTypeAdapter.getData()) {
                        vehicle.setSelect(false);
                    }
                    vehicleTypeAdapter.notifyDataSetChanged();

                    filterCargoDao.deleteAll();
                    selectedVehicleTypes.clear();
                    selectedLengths.clear();
                    selectedTypes.clear();
                    title.setText("筛选");

                    cityName.setText(startAddress.getText().toString()+" - "+endAddress.getText().toString());
                    cargo.setModel("");
                    cargo.setConductor("");
                    cargo.setVehicleType("");
                    getPage(1);

                    dismiss();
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

        @Override
        protected int getImplLayoutId() {
            return R.layout.cargo_filter;
        }
    }
}
