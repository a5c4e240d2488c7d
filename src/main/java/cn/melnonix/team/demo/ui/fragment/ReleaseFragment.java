/*
 * Shows a paged, pull-to-refresh list of Release records filtered by city, licence type and a
 * search text, and lets the user open an entry, call its number or start a new one. A single
 * Release object holds the current query. The city and licence popups store their choice in the
 * tags of tvCity and tvType, and getPage and the list's refresh and load-more listeners copy those
 * tags into it before the presenter is asked for a page. Results come back through resultData,
 * which replaces or extends the rows the adapter shows and advances pageNo. Code 0x01 delivers the
 * city tree, which is also cached on disk as JSON.
 */
package cn.melnonix.team.demo.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import cn.melnonix.team.demo.adapter.ReleaseInfoAdapter;
import cn.melnonix.team.demo.adapter.TypeAdapter;
import cn.melnonix.team.demo.model.Datas;
import cn.melnonix.team.demo.model.Province;
import cn.melnonix.team.demo.model.Release;
import cn.melnonix.team.demo.model.Vehicle;
import cn.melnonix.team.demo.present.PBaseFragment;
import cn.melnonix.team.demo.ui.ReleaseActivity;
import cn.melnonix.team.demo.ui.ReleaseInfoActivity;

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

/**
 * The inner popup classes are non-static, so they read and change this fragment's fields such as
 * citys, licenceItems, step and tvType directly.
 */
public class ReleaseFragment extends BaseLazyFragment<PBaseFragment> {

    /**
     * Nothing is read from the empty argument bundle.
     */
    public static ReleaseFragment newInstance() {
        Bundle args = new Bundle();
        ReleaseFragment fragment = new ReleaseFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @BindView(R.id.xRecyclerView)
    XRecyclerView mRecyclerView;

    /**
     * Built over list itself, so resultData changes list in place and then only has to notify the
     * adapter.
     */
    private ReleaseInfoAdapter adapter;
    private List<Release> list = new ArrayList<>();
    /**
     * Page to ask for on the next load-more; set to 1 before each first-page request and
     * incremented after each list result.
     */
    private int pageNo = 1;
    /**
     * Query sent with every list request; initView creates it with type 0, and driving, citys and
     * mark are copied in from the filter views and the search box.
     */
    private Release release;
    private List<String> list1 = new ArrayList<>();
    private String[] licenceOptions = {"全部", "A1", "A2", "A3", "B1", "B2", "C1", "C2", "C3", "C4"};
    /**
     * Each popup is built on first use and kept, so later taps reuse the same instance anchored to
     * the view from the first tap.
     */
    private CustomPartShadowPopupView popupView;
    private CustomPartShadowPopupView_filter popupView_filter;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(com.wang.avi.R.id.title)
    EditText title;
    /**
     * Depth of the drill-down in the city popup: 0 at the top level, 1 after one tap into a node
     * with children, and so on.
     */
    int step = 0;
    /**
     * Levels saved while drilling down: stepList1 holds the level left at step 1, stepList2 the
     * one left at any deeper step, and the back button restores from them.
     */
    private List<Province> stepList1 = new ArrayList<>();
    private List<Province> stepList2 = new ArrayList<>();
    /**
     * City tree from the disk cache or the presenter; it stays null until one of them succeeds,
     * which keeps the city popup from opening.
     */
    private List<Province> citys;
    private List<Vehicle> licenceItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_release;
    }

    /**
     * Copies the current filter tags into release and asks for page 1. The page argument is not
     * used. The request is the refresh() call's: it starts the list's pull-to-refresh path, which
     * sends the page-1 request.
     */
    public void getPage(int page) {
        if (tvType.getTag() != null) {
            release.setDriving((String) tvType.getTag());
        } else {
            release.setDriving(null);
        }
        if (tvCity.getTag() != null) {
            release.setCitys(tvCity.getTag().toString());
        } else {
            release.setCitys(null);
        }
        mRecyclerView.refresh();
    }

    /**
     * Stops both the refresh and load-more indicators and marks the list as having no more pages;
     * the loading view is hidden only when rows are already shown.
     */
    @Override
    public void notifyClearUI() {
        mRecyclerView.loadMoreComplete();
        mRecyclerView.setNoMore(true);
        mRecyclerView.refreshComplete();
        if (!list.isEmpty())
            hideLoading();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Cached JSON written by resultData code 0x01; a missing or unparsable entry leaves citys
        // null, which triggers the fresh fetch below.
        String body = DiskCache.getInstance(getActivity()).get("citys");
        if (body != null) {
            try {
                citys = new Gson().fromJson(body, new TypeToken<List<Province>>() {
                }.getType());

            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        if (citys == null) getP().getCityList();
        // pageNo is still 1 here, so this result takes the page == 1 branch in resultData and then
        // moves pageNo to 2.
        getP().getReleaseList(1, release);
    }

    @Override
    public PBaseFragment newP() {
        return new PBaseFragment();
    }

    /**
     * Left empty; the first load is started from initData.
     */
    @Override
    public void getNetData() {

    }

    @Override
    public void initView() {
        // Every request path sends release, so it has to exist before the list can refresh.
        release = new Release();
        release.setType(0);

        // Filter options are built from licenceOptions. The first entry, "全部" (all), is treated by
        // the filter popup as clearing the filter.
        for (String s : Arrays.asList(licenceOptions)) {
            Vehicle v = new Vehicle();
            v.setName(s);
            licenceItems.add(v);
        }
        hideLoading();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        layoutManager.setOrientation(OrientationHelper.VERTICAL);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);

        adapter = new ReleaseInfoAdapter(list, 2);


        mRecyclerView.getDefaultFootView().setLoadingHint("正在加载中...");
        mRecyclerView.getDefaultFootView().setNoMoreHint("我是有底线的...");
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position - 1 skips the XRecyclerView refresh header
                Release r = (Release) adapter.getData().get(position - 1);
                // Opens ReleaseActivity with the entry's id passed as a string extra.
                Router.newIntent(getActivity()).to(ReleaseActivity.class).putString("releaseId", "" + r.getReleaseId())
                        .launch();

            }
        });
        // A tap on a child view in a row asks for confirmation and then dials that row's tel.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Same header offset as in the item click handler.
                Release r = (Release) adapter.getData().get(position - 1);

                new XPopup.Builder(getActivity()).setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onCreated() {

                    }

                    @Override
                    public void onShow() {

                    }

                    @Override
                    public boolean onBackPressed() {
                        return true;
                    }

                    @Override
                    public void onDismiss() {
                    }
                }).asConfirm("提示", "确认拨打电话吗?", "取消", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Dialling starts only after the user confirms.
                                callPhone(r.getTel());

                            }
                        }, null, false)
                        .show();
            }
        });

        // Both paths copy the current filter tags into release first, so a choice made in a popup
        // applies to every following request.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reset so that after the page 1 result, load-more asks for page 2.
                pageNo = 1;
                if (tvType.getTag() != null) {
                    release.setDriving((String) tvType.getTag());
                } else {
                    release.setDriving(null);
                }
                if (tvCity.getTag() != null) {
                    release.setCitys(tvCity.getTag().toString());
                } else {
                    release.setCitys(null);
                }
                getP().getReleaseList(1, release);

            }

            @Override
            public void onLoadMore() {
                if (tvType.getTag() != null) {
                    release.setDriving((String) tvType.getTag());
                } else {
                    release.setDriving(null);
                }
                if (tvCity.getTag() != null) {
                    release.setCitys(tvCity.getTag().toString());
                } else {
                    release.setCitys(null);
                }
                // Asks for pageNo, which resultData has already advanced; e.g. after pages 1 and 2
                // have arrived, pageNo is 3.
                getP().getReleaseList(pageNo, release);

            }
        });

        // A sticky subscription also receives a message posted before this fragment subscribed. On
        // "colose" the first page is reloaded with release as it stands, without re-reading the
        // filter tags.
        RxBus.getDefault().subscribeSticky(this, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String msg) {
                if (msg.equals("colose")) {
                    pageNo = 1;
                    getP().getReleaseList(1, release);
                }
            }
        });

    }

    /**
     * A call is placed only when CALL_PHONE is already granted. Otherwise the permission is
     * requested and the method returns; a grant places no call here, so a later tap is needed, and
     * a denial shows a toast.
     */
    public void callPhone(String phoneNum) {

        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);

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

        }

        startActivity(intent);


    }

    /**
     * Presenter callback: code 0x00 carries a Datas page of releases, and code 0x01 carries the
     * city tree.
     */
    @Override
    public void resultData(int code, int page, Object data) {
        switch (code) {
            case 0x00:
                Datas datas = (Datas) data;
                // Page 1 replaces all rows and ends the refresh animation; any other page is
                // appended and ends the load-more animation.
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
                // Compares maxPizes with pageNo, the page just asked for, before incrementing it.
                // With maxPizes 3, page 1 arrives, 3 <= 1 is false and pageNo becomes 2; later
                // page 3 arrives, 3 <= 3 is true, so no-more is set and pageNo becomes 4.
                if (datas.maxPizes <= pageNo) mRecyclerView.setNoMore(true);
                ++pageNo;
                break;

            case 0x01:
                // Kept for the city popup and written to the disk cache that initData reads on the
                // next start.
                citys = (List<Province>) data;
                String citysJson = new Gson().toJson(citys);
                DiskCache.getInstance(getActivity()).put("citys", citysJson);
                break;

        }
    }


    @OnClick({R.id.search, R.id.send, R.id.tv_city, R.id.tv_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                // The city popup builds its grid from citys, so it opens only once the tree is
                // loaded; until then a toast is shown instead.
                if (citys != null && !citys.isEmpty()) {
                    showPartShadow(view);
                } else {
                    getvDelegate().toastShort("正在同步数据");
                }

                break;
            case R.id.tv_type:
                showPartShadow2(view);
                break;

            case R.id.send:
                Router.newIntent(getActivity()).to(ReleaseInfoActivity.class).launch();
                break;
            // Search asks for the first page directly rather than through refresh(), keeping the
            // driving and city values last copied into release.
            case R.id.search:

                String mark = title.getText().toString();
                release.setMark(mark);
                pageNo = 1;
                getP().getReleaseList(1, release);

                break;
        }
    }

    /**
     * Builds the city popup once, anchored to the tapped view, and then shows it; the popup edits
     * that view's text and tag.
     */
    private void showPartShadow(View view) {

        if (popupView == null) {
            popupView = (CustomPartShadowPopupView) new XPopup.Builder(getContext())
                    .atView(view)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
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
     * Same pattern for the licence-type popup.
     */
    private void showPartShadow2(View view) {
        if (popupView_filter == null) {
            popupView_filter = (CustomPartShadowPopupView_filter) new XPopup.Builder(getContext())
                    .atView(view)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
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

    @SuppressLint("ViewConstructor")
    public class CustomPartShadowPopupView extends PartShadowPopupView {

        TextView title;

        public CustomPartShadowPopupView(@NonNull Context context, TextView title) {
            super(context);
            this.title = title;

        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // 在这里可以获取控件做一些逻辑处理

            RecyclerView rv = findViewById(R.id.menuRv);
            // The drill-down state is reset before the top level of citys is shown in a
            // four-column grid.
            stepList1.clear();
            stepList2.clear();
            step = 0;

            TextView tv_back = findViewById(R.id.tv_back);
            TextView city_name = findViewById(R.id.city_name);
            TextView btn_empty = findViewById(R.id.btn_empty);
            TextView btn_login = findViewById(R.id.btn_login);
            btn_empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Choosing the whole country sets a non-null empty tag, so getPage passes an empty
            // string to setCitys rather than null.
            btn_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    title.setText("全国");
                    title.setTag("");
                    getPage(1);
                    dismiss();
                }
            });
            tv_back.setVisibility(View.GONE);
            rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
            CargoCityAdapter cityGridAdapter = new CargoCityAdapter(citys);
            rv.setAdapter(cityGridAdapter);
            // Back restores the saved level for the current step and goes up one. At step 2 it
            // shows stepList2, the level left at step 2, and sets step to 1; a second tap shows
            // stepList1, sets step to 0 and hides the button.
            tv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (step == 1) {
                        cityGridAdapter.setNewData(stepList1);
                    } else {
                        cityGridAdapter.setNewData(stepList2);
                    }
                    step--;
                    if (step < 1) tv_back.setVisibility(View.GONE);

                }
            });

            cityGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // No offset is applied here, since this grid has no refresh header.
                    Province p = (Province) adapter.getData().get(position);
                    if (p.getName().equals("全市") || p.getName().equals("全省")) {

                        city_name.setText("当前选择：" + p.getSbuName());
                    }
                    // A node without children is a final choice. Its name goes on the view and its
                    // cityId into the tag that getPage copies into release; the 全市 and 全省 entries
                    // show their sbuName instead.
                    if (p.getChildren() == null || p.getChildren().isEmpty()) {
                        title.setText(p.getName());
                        title.setTag(p.getCityId());
                        if (p.getName().equals("全市") || p.getName().equals("全省")) {
                            title.setText(p.getSbuName());
                            title.setTag(p.getCityId());
                        }

                        getPage(1);
                        dismiss();
                    } else {
                        // A node with children moves one level down; the level being left is saved
                        // for the back button before the grid switches to the children.
                        step++;
                        tv_back.setVisibility(View.VISIBLE);
                        if (step == 1) {
                            stepList1 = adapter.getData();
                        } else {
                            stepList2 = adapter.getData();
                        }
                        cityGridAdapter.setNewData(p.getChildren());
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

        // 返回自定义弹窗的布局
        @Override
        protected int getImplLayoutId() {
            return R.layout.cargo_city;
        }
    }

    @SuppressLint("ViewConstructor")
    public class CustomPartShadowPopupView_filter extends PartShadowPopupView {

        TextView title;

        public CustomPartShadowPopupView_filter(@NonNull Context context, TextView title) {
            super(context);
            this.title = title;

        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // 在这里可以获取控件做一些逻辑处理

            RecyclerView rv = findViewById(R.id.menuRv);
            rv.setLayoutManager(new LinearLayoutManager(getContext()));
            TypeAdapter adapter1 = new TypeAdapter(licenceItems);
            rv.setAdapter(adapter1);
            adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Vehicle p = (Vehicle) adapter.getData().get(position);
                    // Choosing 全部 restores the 驾照类型 label and clears the tag, so getPage sends no
                    // driving filter; any other choice uses its name as the tag.
                    tvType.setText(p.getName());
                    if (p.getName().equals("全部")) {
                        tvType.setText("驾照类型");
                        tvType.setTag(null);
                    } else {
                        tvType.setTag(p.getName());
                    }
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

        // 返回自定义弹窗的布局
        @Override
        protected int getImplLayoutId() {
            return R.layout.cargo_filter3;
        }
    }
}
