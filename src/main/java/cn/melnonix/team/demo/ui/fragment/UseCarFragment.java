/*
 * Shows a paged, pull-to-refresh list of used cars filtered by registered city, vehicle type and
 * brand. Each filter is kept as the tag of its header TextView. A popup picker sets that text and
 * tag, then getPage copies all three tags into the shared UsedCar query and starts a refresh,
 * whose listener requests page 1 from the presenter. Results come back through resultData by type
 * code: 0 is a page of cars, 1 is the province tree (also cached on disk as JSON) and 3 is the
 * brand list. getPage relies on the tags set in initView and on the UsedCar created in initData,
 * and the city and brand pickers open only once their data has arrived.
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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.router.Router;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.App;
import cn.melnonix.team.demo.CitySelect.adapter.CityListAdapter;
import cn.melnonix.team.demo.CitySelect.bean.City;
import cn.melnonix.team.demo.CitySelect.util.PinyinUtils;
import cn.melnonix.team.demo.CitySelect.widget.SideLetterBar;
import cn.melnonix.team.demo.adapter.CargoCityAdapter;
import cn.melnonix.team.demo.adapter.ReleaseUsedCarsAdapter;
import cn.melnonix.team.demo.adapter.VehicleTypeAdapter;
import cn.melnonix.team.demo.greendao.UsedCarCityDao;
import cn.melnonix.team.demo.model.CatBrand;
import cn.melnonix.team.demo.model.Datas;
import cn.melnonix.team.demo.model.Province;
import cn.melnonix.team.demo.model.UsedCar;
import cn.melnonix.team.demo.model.UsedCarCity;
import cn.melnonix.team.demo.model.Vehicle;
import cn.melnonix.team.demo.present.PBaseFragment;
import cn.melnonix.team.demo.ui.ReleaseUsedCarsActivity;
import cn.melnonix.team.demo.ui.ReleaseUsedCarsDeailsActivity;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UseCarFragment extends BaseLazyFragment<PBaseFragment> {
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_brand)
    TextView tvBrand;


    @BindView(R.id.xRecyclerView)
    XRecyclerView mRecyclerView;

    /**
     * Backing list handed to ReleaseUsedCarsAdapter in initView. resultData clears or appends to
     * this same object, so the adapter only needs notifyDataSetChanged.
     */
    private List<UsedCar> list = new ArrayList<>();
    /**
     * Filter sent with every list request. It is created in initData and filled by getPage from
     * the three header tags.
     */
    private UsedCar usedCar;
    /**
     * Next page to request. onRefresh resets it to 1 and resultData advances it after each page of
     * cars, so onLoadMore asks for the page after the last one received.
     */
    private  int pageNo = 1;
    private ReleaseUsedCarsAdapter adapter;

    /**
     * The arguments Bundle is empty, and nothing in this class reads it.
     */
    public static UseCarFragment newInstance() {
        Bundle bundle = new Bundle();
        UseCarFragment fragment = new UseCarFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The refresh listener decides the page, always starting at 1, not the argument. Tags are
     * turned into text with toString, so the city tag may be a Long from the database or a String.
     * A cleared filter sends an empty string. usedCar and all three tags must be non-null here.
     */
    public void getPage(int pageNo) {
        usedCar.setVehicleType(tvType.getTag().toString());
        usedCar.setBrand(tvBrand.getTag().toString());
        usedCar.setHouseholdRegister(tvCity.getTag().toString());
        // Starts the pull-to-refresh, whose listener asks for page 1 with the filter set above.
        // resultData or notifyClearUI is expected to end it with refreshComplete.
        mRecyclerView.refresh();
    }

    @Override
    public void notifyClearUI() {

        mRecyclerView.loadMoreComplete();
        mRecyclerView.setNoMore(true);
        mRecyclerView.refreshComplete();

        if (!list.isEmpty()) {
            hideLoading();
        }
    }

    /**
     * Province tree for the city picker, where a node may hold children. It stays null until it is
     * read from the disk cache or delivered as result type 1.
     */
    private List<Province> citys;

    @Override
    public void initData(Bundle savedInstanceState) {

        // A copy cached by resultData avoids the network request. A parse failure leaves citys
        // null, so the list is fetched below.
        String citysJson = DiskCache.getInstance(getActivity()).get("citys");
        if (citysJson != null) {
            try {
                citys = new Gson().fromJson(citysJson, new TypeToken<List<Province>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (citys == null) {
            getP().getCityList();
        }
        // usedCar must exist before getPage, which writes the filters into it.
        usedCar = new UsedCar();
        getPage(1);

        // The brand list arrives later as result type 3. Until then onViewClicked refuses to open
        // the brand picker.
        getP().getCatBrandList();
    }


    @Override
    public PBaseFragment newP() {
        return new PBaseFragment();
    }

    /**
     * Each popup is built on first use in its showPartShadow method and then kept, so later taps
     * reuse the same instance.
     */
    private CustomPartShadowPopupView popupView;
    private CustomPartShadowPopupView_filter popupView_filter;
    private CustomPartShadowPopupView_Braner popupView_brane;
    /**
     * Shared between the brand popup's letter bar and getCityData, which fills it.
     */
    private CityListAdapter mCityAdapter;
    private List<CatBrand> catBrandList;

    /**
     * City picker that walks the province tree one level per tap, with a back button to climb up.
     * A leaf tap sets the city filter and saves it as the single UsedCarCity row, which initView
     * reads to restore the filter next time.
     */
    public class CustomPartShadowPopupView extends PartShadowPopupView {

        TextView title;

        public CustomPartShadowPopupView(@NonNull Context context, TextView title) {
            super(context);
            this.title = title;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            RecyclerView recyclerView = findViewById(R.id.menuRv);
            // The drill-down state lives in fragment fields, so it is reset here. The picker
            // starts at the top level, step 0, with the back button hidden.
            stepList1.clear();
            stepList2.clear();
            step = 0;
            TextView tv_back = findViewById(R.id.tv_back);
            TextView city_name = findViewById(R.id.city_name);
            TextView btn_empty = findViewById(R.id.btn_empty);
            TextView btn_login = findViewById(R.id.btn_login);
            // btn_empty only closes the popup, and the current city filter stays.
            btn_empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            // Clears the saved city and resets the filter to nationwide (全国) with an empty tag
            // before reloading.
            btn_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    usedCarCityDao.deleteAll();
                    title.setText("全国");
                    title.setTag("");
                    getPage(1);
                    dismiss();
                }
            });
            tv_back.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            CargoCityAdapter linkLabelAdapter = new CargoCityAdapter(citys);
            recyclerView.setAdapter(linkLabelAdapter);
            // stepList1 holds the top-level list and stepList2 the list one level down. Example:
            // provinces, then a city list, then a leaf list at step 2. Back shows the city list
            // and step becomes 1. Back again shows the provinces, step becomes 0 and the button
            // hides.
            tv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (step == 1) {
                        linkLabelAdapter.setNewData(stepList1);
                    } else {
                        linkLabelAdapter.setNewData(stepList2);
                    }
                    step--;
                    if (step < 1) {
                        tv_back.setVisibility(View.GONE);
                    }
                }
            });
            linkLabelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Province province = (Province) adapter.getData().get(position);
                    // For the whole-city (全市) or whole-province (全省) entries, the header line
                    // shows getSbuName instead of the entry's own name.
                    if (province.getName().equals("全市") || province.getName().equals("全省")) {
                        city_name.setText("当前选择：" + province.getSbuName());
                    }
                    // A node with children opens the next level. The list shown now is kept in
                    // stepList1 when entering step 1 and in stepList2 when entering step 2, so the
                    // back button can restore it.
                    if (province.getChildren() != null && !province.getChildren().isEmpty()) {
                        step++;
                        tv_back.setVisibility(View.VISIBLE);
                        if (step == 1) {
                            stepList1 = adapter.getData();
                        } else {
                            stepList2 = adapter.getData();
                        }
                        linkLabelAdapter.setNewData(province.getChildren());
                        linkLabelAdapter.notifyDataSetChanged();
                    } else {
                        title.setText(province.getName());
                        title.setTag(province.getCityId());
                        UsedCarCity usedCarCity =new UsedCarCity();
                        usedCarCityDao.deleteAll();
                        usedCarCity.setAddressId(Long.parseLong(province.getCityId()));
                        usedCarCity.setName(province.getName());
                        // Same whole-city or whole-province case as above. Both the header and the
                        // saved name use getSbuName, so the restored header reads the same.
                        if (province.getName().equals("全市") || province.getName().equals("全省")) {
                            title.setText(province.getSbuName());
                            usedCarCity.setName(province.getSbuName());
                        }
                        usedCarCityDao.insert(usedCarCity);
                        getPage(1);
                        dismiss();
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
     * Brand picker. It shows an alphabetical list built from catBrandList by getCityData, with a
     * side letter bar that jumps to a letter's entries. Picking an entry sets tvBrand's text and
     * stores the entry's id, which is the brand's typeId, as its tag.
     */
    public class CustomPartShadowPopupView_Braner extends PartShadowPopupView {

        TextView title;


        public CustomPartShadowPopupView_Braner(@NonNull Context context, TextView title) {
            super(context);
            this.title = title;

        }

        @Override
        protected void onCreate() {
            super.onCreate();
            SuperButton btn_empty = findViewById(R.id.btn_empty);
            btn_empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing resets the header to the placeholder 品牌 (brand) and the tag to
                    // empty.
                    tvBrand.setText("品牌");
                    tvBrand.setTag("");
                    getPage(1);
                    dismiss();
                }
            });
            final ListView mListView = findViewById(R.id.listview_all_city);
            final TextView letterOverlay = findViewById(R.id.tv_letter_overlay);
            SideLetterBar mLetterBar = findViewById(R.id.side_letter_bar);

            mLetterBar.setOverlay(letterOverlay);
            mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
                @Override
                public void onLetterChanged(String letter) {
                    // mCityAdapter is assigned a few lines below. This listener runs only on
                    // touch, after that assignment.
                    int position = mCityAdapter.getLetterPosition(letter);
                    mListView.setSelection(position);
                }

            });
            mCityAdapter = new CityListAdapter(getContext());
            mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
                @Override
                public void onCityClick(String name, Long cityId) {
                    tvBrand.setText(name);
                    tvBrand.setTag(cityId);
                    getPage(1);
                    dismiss();
                }

                @Override
                public void onLocateClick() {

                }
            });
            mListView.setAdapter(mCityAdapter);
            // catBrandList is non-empty here because onViewClicked refuses to open this popup
            // otherwise.
            getCityData(catBrandList);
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
            return R.layout.cargo_filter2;
        }
    }

    /**
     * Vehicle-type picker. Only one type can be selected at a time, so selectedTypes holds at most
     * one name.
     */
    public class CustomPartShadowPopupView_filter extends PartShadowPopupView {

        TextView title;

        public CustomPartShadowPopupView_filter(@NonNull Context context, TextView title) {
            super(context);
            this.title = title;
        }

        @Override
        protected void onCreate() {
            super.onCreate();

            SuperButton btn_click = findViewById(R.id.btn_submit);
            SuperButton btn_empty = findViewById(R.id.btn_empty);
            // Builds the name plus a trailing comma, then strips it. Selecting 轻卡 gives type
            // "轻卡,", and vehicleType, tag and header all become "轻卡". With nothing selected, the
            // header returns to 类型 (type) and the tag to empty. getPage then rereads vehicleType
            // from the tag, so the tag is what reaches the request.
            btn_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String type = "";
                    if (!selectedTypes.isEmpty()) {
                        type += selectedTypes.get(0) + ",";
                    }
                    usedCar.setVehicleType(type.replaceAll(",", ""));
                    if (!TextUtils.isEmpty(type)) {
                        title.setText(type.substring(0, type.length() - 1));
                        tvType.setTag(type.substring(0, type.length() - 1));
                    } else {
                        title.setText("类型");
                        tvType.setTag("");
                    }

                    getPage(1);
                    dismiss();
                }
            });
            RecyclerView recyclerView = findViewById(R.id.menuRv);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            VehicleTypeAdapter linkLabelAdapter = new VehicleTypeAdapter(typeItems);
            recyclerView.setAdapter(linkLabelAdapter);
            linkLabelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Vehicle item = (Vehicle) adapter.getData().get(position);
                    List<Vehicle> data = adapter.getData();
                    // selectedTypes is cleared on every tap. Tapping the selected item again unselects
                    // it and leaves selectedTypes empty.
                    selectedTypes.clear();
                    if (item.isSelect()) {
                        item.setSelect(false);
                    } else {
                        // Deselects every item before selecting the tapped one, so only one stays
                        // selected.
                        for (Vehicle vehicle : data) {
                            vehicle.setSelect(false);
                        }
                        item.setSelect(true);

                        selectedTypes.add(item.getName());

                    }

                    linkLabelAdapter.notifyDataSetChanged();

                }
            });
            // Clearing deselects every item, empties selectedTypes and drops the type filter at
            // once, without the submit button.
            btn_empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (Vehicle item : linkLabelAdapter.getData()) {
                        item.setSelect(false);
                    }
                    linkLabelAdapter.notifyDataSetChanged();
                    selectedTypes.clear();
                    title.setText("类型");
                    tvType.setTag("");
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
            return R.layout.cargo_filter1;
        }
    }

    /**
     * Choices for the type picker, built from typeOptions in initView.
     */
    private List<Vehicle> typeItems = new ArrayList<>();
    /**
     * Tractor unit, dump truck, cargo truck, special-purpose vehicle, medium truck, mini truck,
     * light truck. These names are also the values sent as the vehicleType filter.
     */
    private String[] typeOptions = new String[]{"牵引车", "自卸车", "载货车", "特种车", "中卡", "微卡", "轻卡"};


    /**
     * The city popup keeps at most one row here by deleting all rows before each insert. initView
     * reads the first row.
     */
    private UsedCarCityDao usedCarCityDao;
    @Override
    public void initView() {
        hideLoading();
        for (String s : Arrays.asList(typeOptions)) {
            Vehicle vehicle = new Vehicle();
            vehicle.setName(s);
            typeItems.add(vehicle);
        }

        usedCarCityDao = App.getInstance().getDaoSession().getUsedCarCityDao();
        List<UsedCarCity> savedCities = usedCarCityDao.queryBuilder().list();
        // A saved city restores both name and id. Otherwise the filter is nationwide with an empty
        // tag.
        if(savedCities != null && !savedCities.isEmpty()){
            tvCity.setText(savedCities.get(0).getName());
            tvCity.setTag(savedCities.get(0).getAddressId());
        }else {
            tvCity.setText("全国");
            tvCity.setTag("");
        }

        tvType.setTag("");
        tvBrand.setTag("");

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        adapter = new ReleaseUsedCarsAdapter(this.list, 1);
        mRecyclerView.getDefaultFootView().setLoadingHint("正在加载中...");
        mRecyclerView.getDefaultFootView().setNoMoreHint("我是有底线的...");
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // the list has a refresh header, so positions are shifted by one
                UsedCar item = (UsedCar) adapter.getData().get(position - 1);
                Router.newIntent(getActivity()).to(ReleaseUsedCarsDeailsActivity.class).putSerializable("entity", item).launch();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UsedCar item = (UsedCar) adapter.getData().get(position - 1);

            }
        });

        // Both callbacks send the current usedCar filter. onRefresh always starts from page 1.
        // onLoadMore reuses pageNo, which resultData has already moved past the last page
        // received.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                getP().getUseCarList(pageNo,usedCar);
            }

            @Override
            public void onLoadMore() {
                getP().getUseCarList(pageNo,usedCar);
            }
        });

    }

    @Override
    public void resultData(int type, int page, Object result) {
        switch (type) {
            case 0: {
                Datas datas = (Datas) result;
                if (page == 1) {
                    this.list.clear();
                    this.list.addAll(datas.data);
                    mRecyclerView.refreshComplete();
                    adapter.notifyDataSetChanged();
                } else {
                    this.list.addAll(datas.data);
                    mRecyclerView.loadMoreComplete();
                    adapter.notifyDataSetChanged();
                }
                // The end test uses the field pageNo, not the page argument. Example with maxPizes
                // 3: page 1 arrives with pageNo 1, loading continues and pageNo becomes 2. Page 3
                // arrives with pageNo 3, 3 <= 3 marks no more, and pageNo becomes 4.
                if (datas.maxPizes <= pageNo) {
                    mRecyclerView.setNoMore(true);
                }
                pageNo++;
                break;
            }
            case 1: {
                if (citys != null) {
                    citys.isEmpty();
                }
                // Caches the tree as JSON so the next initData can read it from disk instead of
                // requesting it.
                citys = (List<Province>) result;
                String json = new Gson().toJson(citys);
                DiskCache.getInstance(getActivity()).put("citys", json);
                break;
            }
            case 3:
                // Brand list for getCityData. Its arrival lets the brand popup open.
                catBrandList = (List<CatBrand>) result;
                break;
            default:
                break;
        }
    }

    @Override
    public void getNetData() {

    }

    @OnClick({R.id.tv_city, R.id.tv_type, R.id.tv_brand})
    public void onViewClicked(View view) {
        // The city and brand pickers need their data first and show a wait toast until it arrives.
        // The type picker uses fixed local options.
        switch (view.getId()) {
            case R.id.tv_city:
                if (citys == null || citys.isEmpty()) {
                    getvDelegate().toastShort("正在同步数据");
                    return;
                }
                showPartShadow(view);
                break;
            case R.id.tv_type:
                showPartShadow2(view);
                break;
            case R.id.tv_brand:
                if (catBrandList == null || catBrandList.isEmpty()) {
                    getvDelegate().toastShort("正在获取品牌，请稍等...");
                    return;
                }
                showPartShadow3(view);
                break;
        }
    }

    private void showPartShadow2(View view) {
        // Built once and anchored below the tapped header, which also becomes the popup's title.
        // Later taps show the same instance.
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

    private void showPartShadow3(View view) {
        // Same build-once pattern as the type picker, anchored at the brand header.
        if (popupView_brane == null) {
            popupView_brane = (CustomPartShadowPopupView_Braner) new XPopup.Builder(getContext())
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
                    .asCustom(new CustomPartShadowPopupView_Braner(getContext(), (TextView) view));
        }
        popupView_brane.show();
    }

    private void showPartShadow(View view) {
        // Same build-once pattern, anchored at the city header, which the leaf tap and the
        // nationwide button update.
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

    @Override
    public int getLayoutId() {
        return R.layout.fragment_use_car;
    }

    /**
     * Set by taps in the type popup and read by its submit button. A tap alone does not change the
     * filter.
     */
    private List<String> selectedTypes = new ArrayList<>();
    /**
     * Depth of the city picker's drill-down: 0 is the top level, 1 and 2 are deeper levels.
     */
    int step = 0;
    /**
     * Lists saved when entering depth 1 and depth 2, restored by the back button.
     */
    private List<Province> stepList1 = new ArrayList<>();
    private List<Province> stepList2 = new ArrayList<>();

    /**
     * Opens ReleaseUsedCarsActivity with no extras.
     */
    @OnClick({R.id.button})
    public void onViewClicked() {
        Router.newIntent(getActivity()).to(ReleaseUsedCarsActivity.class).launch();
    }

    /**
     * Turns brands into City entries for the letter-indexed list. Full-width spaces are removed
     * from each name, the brand's typeId becomes the entry id, and the name's pinyin is stored
     * with it. The HashSet merges entries that City's equals treats as the same and loses order,
     * so the final order comes only from the pinyin sort. brands must not be null.
     */
    public void getCityData(List<CatBrand> brands) {
        Set<City> set = new HashSet<>();

        for (CatBrand brand : brands) {
            String name = brand.getName().replace("　", "");
            City city = new City(brand.getTypeId(), name, PinyinUtils.getPinYin(name), false, "");
            set.add(city);
        }

        List<City> cityList = new ArrayList<>(set);

        Collections.sort(cityList, new Comparator<City>() {
            @Override
            public int compare(City c1, City c2) {
                return c1.getPinyin().compareTo(c2.getPinyin());
            }

        });

        // Needs mCityAdapter to exist, so this is called only after the brand popup has created
        // it.
        mCityAdapter.setData(cityList);
    }
}
