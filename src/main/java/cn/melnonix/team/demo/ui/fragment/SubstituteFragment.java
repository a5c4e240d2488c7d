/*
 * Shows a paginated pull-to-refresh list of Release records, filtered by city, licence type and a
 * search text, and lets the user open a record, phone its contact or start a new one. One shared
 * Release object holds the filters. The city and licence popups store their choice in the tags of
 * tvCity and tvType, and refresh, load-more and getPage copy those tags into it before asking the
 * presenter for a page. The presenter answers through resultData: code 0 is a page of records and
 * code 1 is the city tree, which is also cached on disk under "citys". pageNo is the next page to
 * request and advances only when a page arrives.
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
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.router.Router;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.adapter.CargoCityAdapter;
import cn.melnonix.team.demo.adapter.SubstituteAdapter;
import cn.melnonix.team.demo.adapter.TypeAdapter;
import cn.melnonix.team.demo.model.Datas;
import cn.melnonix.team.demo.model.Province;
import cn.melnonix.team.demo.model.Release;
import cn.melnonix.team.demo.model.Vehicle;
import cn.melnonix.team.demo.present.PBaseFragment;
import cn.melnonix.team.demo.ui.SubstituteActivity;
import cn.melnonix.team.demo.ui.SubstituteInfoActivity;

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

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SubstituteFragment extends BaseLazyFragment<PBaseFragment> {


    @BindView(R.id.xRecyclerView)
    XRecyclerView mRecyclerView;

    /**
     * Backing list shared with the adapter. resultData changes it in place and then notifies the
     * adapter, so it must not be reassigned, or the adapter would keep showing the old list.
     */
    private List<Release> list = new ArrayList<>();
    private SubstituteAdapter adapter;
    /**
     * Next page to request. It starts at 1 and is reset to 1 by refresh, search and the bus event.
     * resultData increases it after each page of records.
     */
    private int pageNo = 1;
    /**
     * Request filters reused for every list call. initView creates it with type 1. Its driving,
     * city and mark fields are overwritten in place, so a value stays set until something
     * overwrites or clears it.
     */
    private Release release;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.title)
    EditText title;
    /**
     * City tree for the city popup. It is null until loaded from the disk cache or delivered by
     * resultData code 1, and onViewClicked refuses to open the popup while it is null or empty.
     */
    private List<Province> citys;


    /**
     * Both popups are built on first use and then reused, so their views and adapters survive
     * between openings.
     */
    private CustomPartShadowPopupView popupView;
    private CustomPartShadowPopupView_filter popupView_filter;
    private List<String> list1 = new ArrayList<>();
    /**
     * Labels for the licence popup; initView wraps each one in a Vehicle. Choosing the first entry
     * clears the tag of tvType instead of storing the label, so it means no licence filter.
     */
    private String[] licenceOptions = new String[]{"全部", "A1", "A2", "A3", "B1", "B2", "C1", "C2", "C3", "C4"};


    /**
     * Creates the fragment with an empty arguments bundle; nothing in this class reads the
     * arguments.
     */
    public static SubstituteFragment newInstance() {
        Bundle args = new Bundle();
        SubstituteFragment fragment = new SubstituteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The page argument is ignored: this always reloads page 1, through the refresh listener, with
     * the current city and licence filters copied from the tags.
     */
    public void getPage(int page) {
        // A null tag means no licence filter, so the driving field is cleared rather than left at
        // the previous choice.
        if (tvType.getTag() != null) {
            release.setDriving((String) tvType.getTag());
        } else {
            release.setDriving(null);
        }

        // Only a missing tag clears the city field. The empty string set by the popup's nationwide
        // button is sent as it is.
        if (tvCity.getTag() != null) {
            release.setCitys((tvCity.getTag().toString()));
        } else {
            release.setCitys(null);
        }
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

    @Override
    public void getNetData() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The city tree is cached as JSON. A missing key or a parse failure leaves citys null,
        // which triggers a fresh download below.
        String s = DiskCache.getInstance(getActivity()).get("citys");

        if (s != null) {
            try {
                // The TypeToken keeps the generic element type, so Gson builds Province objects
                // rather than generic maps.
                citys = new Gson().fromJson(s, new TypeToken<List<Province>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        if (citys == null) {
            getP().getCityList();
        }
        // The first page is always requested here with the shared release, which initView creates
        // and fills with type 1.
        getP().getReleaseList(1, release);
    }

    @Override
    public PBaseFragment newP() {
        return new PBaseFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_substitute;
    }


    @Override
    public void initView() {
        release = new Release();
        release.setType(1);
        // Appends one Vehicle per licence label to licenceItems, which the licence popup's adapter
        // displays.
        for (String s : Arrays.asList(licenceOptions)) {
            Vehicle v = new Vehicle();
            v.setName(s);
            licenceItems.add(v);
        }
        hideLoading();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        // The adapter wraps list itself, so rows appear as soon as resultData fills the list and
        // notifies.
        adapter = new SubstituteAdapter(list, 2);
        mRecyclerView.getDefaultFootView().setLoadingHint("正在加载中...");
        mRecyclerView.getDefaultFootView().setNoMoreHint("我是有底线的...");
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The reported position is reduced by one before indexing the data, so position 1
                // maps to the first record. The child-click handler below does the same.
                Release release1 = (Release) adapter.getData().get(position - 1);

                // Opens the detail screen, passing the record id as a string extra under
                // releaseId.
                Router.newIntent(getActivity()).to(SubstituteActivity.class).putString("releaseId", release1.getReleaseId() + "").launch();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child click shows a confirmation dialog, and only its confirm button dials the
                // record's number through callPhone.
                Release item = (Release) adapter.getData().get(position - 1);
                new XPopup.Builder(getActivity())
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
                        })
                        .asConfirm("提示", "确认拨打电话吗?", "取消", "确定", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {

                                        callPhone(item.getTel());
                                    }
                                }, null
                                , false)
                        .show();

            }
        });
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1 and re-reads both filter tags, so a filter
                // chosen since the last request takes effect.
                pageNo = 1;

                if (tvType.getTag() != null) {
                    release.setDriving((String) tvType.getTag());
                } else {
                    release.setDriving(null);
                }

                if (tvCity.getTag() != null) {
                    release.setCitys((tvCity.getTag().toString()));
                } else {
                    release.setCitys(null);
                }


                getP().getReleaseList(1, release);

            }

            @Override
            public void onLoadMore() {


                // Load-more re-reads the tags too, but keeps pageNo, which resultData has already
                // moved past the last page received.
                if (tvType.getTag() != null) {
                    release.setDriving((String) tvType.getTag());
                } else {
                    release.setDriving(null);
                }

                if (tvCity.getTag() != null) {
                    release.setCitys((tvCity.getTag().toString()));
                } else {
                    release.setCitys(null);
                }

                // Example: after page 1 arrives pageNo is 2, so the first load-more requests page
                // 2.
                getP().getReleaseList(pageNo, release);

            }
        });

        // A sticky subscription also receives an event posted before this fragment subscribed. The
        // string "colose" reloads page 1 with whatever filters release already holds, without
        // re-reading the tags.
        RxBus.getDefault().subscribeSticky(this, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                if (s.equals("colose")) {
                    pageNo = 1;
                    getP().getReleaseList(1, release);
                }
            }
        });

    }


    /**
     * Places the call directly with ACTION_CALL when CALL_PHONE is granted. Otherwise it only
     * requests the permission and returns, so the user must tap again after granting; a denial
     * shows a toast.
     */
    public void callPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNumber));

        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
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

    @Override
    public void resultData(int code, int page, Object data) {
        // The code selects the payload type: 0 is a Datas page of records and 1 is the city tree.
        // Any other code is ignored.
        switch (code) {
            case 0:
                Datas datas = (Datas) data;
                // Page 1 replaces the list; any other page is appended to the rows already
                // shown.
                if (page == 1) {
                    list.clear();
                    list.addAll(datas.data);
                    mRecyclerView.refreshComplete();
                    adapter.notifyDataSetChanged();
                } else {
                    list.addAll(datas.data);
                    mRecyclerView.loadMoreComplete();
                    adapter.notifyDataSetChanged();
                }

                // The check uses pageNo before it is advanced, so the last page is detected as it
                // arrives. Example: with maxPizes 3, pages 1 and 2 leave load-more on, page 3
                // gives 3 <= 3 and stops it, and pageNo ends at 4.
                if (datas.maxPizes <= pageNo) {
                    mRecyclerView.setNoMore(true);
                }
                pageNo++;
                break;
            case 1:
                // Code 1 carries the city tree; it replaces the in-memory list and
                // refreshes the disk cache read in initData.
                citys = (List<Province>) data;
                // The tree is written back as JSON so that later initData calls can read it
                // instead of downloading it.
                String citysEntityJson = new Gson().toJson(citys);
                DiskCache.getInstance(getActivity()).put("citys", citysEntityJson);
                break;
            default:
                break;
        }

    }


    /**
     * Licence choices shown by the licence popup, filled by initView from licenceOptions.
     */
    private List<Vehicle> licenceItems = new ArrayList<>();


    @OnClick({R.id.tv_type, R.id.tv_city, R.id.send, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search:
                // Search stores the text as the mark filter and reloads page 1. The mark stays in
                // release for later refreshes and load-more calls until another search replaces
                // it.
                release.setMark(title.getText().toString());
                pageNo = 1;
                getP().getReleaseList(1, release);
                break;
            case R.id.tv_city:
                // The city popup needs the tree to build its grid, so until the tree arrives a
                // toast is shown instead.
                if (citys == null || citys.isEmpty()) {
                    getvDelegate().toastShort("正在同步数据");
                    return;
                }
                showPartShadow(view);
                break;
            case R.id.send:
                Router.newIntent(getActivity()).to(SubstituteInfoActivity.class).launch();
                break;
            case R.id.tv_type:
                showPartShadow2(view);
                break;
        }
    }


    /**
     * Drill-down depth in the city popup: 0 shows the top list, and each tap on an entry with
     * children goes one level deeper. stepList1 and stepList2 keep the lists shown at depths 0 and
     * 1 so the back button can restore them.
     */
    int step = 0;
    private List<Province> stepList1 = new ArrayList<>();
    private List<Province> stepList2 = new ArrayList<>();

    private void showPartShadow(View view) {
        // The popup is anchored to the view passed on the first call and reused afterwards; it is
        // only called with tvCity.
        if (popupView == null) {
            popupView = (CustomPartShadowPopupView) new XPopup.Builder(getContext())
                    .atView(view)   //依附于所点击的View，内部会自动判断在上方或者下方显示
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

    private void showPartShadow2(View view) {
        if (popupView_filter == null) {
            popupView_filter = (CustomPartShadowPopupView_filter) new XPopup.Builder(getContext())
                    .atView(view)   //依附于所点击的View，内部会自动判断在上方或者下方显示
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
     * City picker popup. Its title field is the TextView that opened it, tvCity, not the
     * fragment's search box of the same name. The chosen name goes into its text and the city id
     * into its tag, which getPage then reads.
     */
    public class CustomPartShadowPopupView extends PartShadowPopupView {

        public CustomPartShadowPopupView(@NonNull Context context, TextView title) {
            super(context);
            this.title = title;
        }

        TextView title;

        @Override
        protected void onCreate() {
            super.onCreate();
            RecyclerView recyclerView = findViewById(R.id.menuRv);
            final TextView tv_back = findViewById(R.id.tv_back);
            final TextView city_name = findViewById(R.id.city_name);
            // Clears the drill-down state so the grid starts at the top level.
            stepList1.clear();
            stepList2.clear();
            step = 0;
            TextView empty = findViewById(R.id.btn_empty);
            empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            TextView login = findViewById(R.id.btn_login);

            login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    title.setText("全国");
                    // The nationwide choice sets an empty tag rather than null, so getPage sends
                    // an empty city value instead of clearing the field.
                    title.setTag("");
                    getPage(1);
                    dismiss();
                }
            });
            tv_back.setVisibility(View.GONE);

            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));

            // The grid starts on the fragment's full city tree; deeper levels are swapped in with
            // setNewData.
            final CargoCityAdapter cityGridAdapter = new CargoCityAdapter(citys);

            recyclerView.setAdapter(cityGridAdapter);
            tv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back restores the list saved for the level being left: at depth 1 the top
                    // list, and at depth 2 the depth-1 list.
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
                    // This grid is a plain RecyclerView, so the position indexes the data
                    // directly, with no offset.
                    Province province = (Province) adapter.getData().get(position);
                    // Entries named 全市 or 全省 stand for a whole region, and their label comes from
                    // getSbuName instead of getName.
                    if (province.getName().equals("全市") || province.getName().equals("全省")) {
                        city_name.setText("当前选择：" + province.getSbuName());
                    }

                    // An entry without children is a final choice: it updates tvCity, reloads page
                    // 1 through getPage and closes the popup. An entry with children saves the
                    // current list for the back button and shows the children instead.
                    if (province.getChildren() == null || province.getChildren().isEmpty()) {
                        title.setText(province.getName());
                        title.setTag(province.getCityId());
                        if (province.getName().equals("全市") || province.getName().equals("全省")) {
                            title.setText(province.getSbuName());
                            title.setTag(province.getCityId());
                        }
                        getPage(1);
                        dismiss();
                    } else {
                        step++;
                        tv_back.setVisibility(View.VISIBLE);
                        if (step == 1)
                            stepList1 = adapter.getData();
                        else
                            stepList2 = adapter.getData();

                        cityGridAdapter.setNewData(province.getChildren());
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
     * Licence picker popup over licenceItems. The title field is stored, but the click handler
     * writes to the fragment's tvType directly.
     */
    public class CustomPartShadowPopupView_filter extends PartShadowPopupView {

        public CustomPartShadowPopupView_filter(@NonNull Context context, TextView title) {
            super(context);
            this.title = title;
        }

        TextView title;

        @Override
        protected void onCreate() {
            super.onCreate();
            RecyclerView typeRv = findViewById(R.id.menuRv);
            typeRv.setLayoutManager(new LinearLayoutManager(getContext()));

            final TypeAdapter typeAdapter = new TypeAdapter(licenceItems);
            typeRv.setAdapter(typeAdapter);

            typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Vehicle vehicle = (Vehicle) adapter.getData().get(position);
                    tvType.setText(vehicle.getName());
                    // Any choice other than the first option stores its label as the tag. The
                    // first option restores the placeholder text and clears the tag, so the next
                    // request sends no licence filter.
                    if (!vehicle.getName().equals("全部"))
                        tvType.setTag(vehicle.getName());
                    else {
                        tvType.setText("驾照类型");
                        tvType.setTag(null);
                    }
                    getPage(1);
                    dismiss();

                }

            });

        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.cargo_filter3;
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
