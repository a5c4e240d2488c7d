/*
 * Shows a paged, pull-to-refresh list of forum posts for one branch, with a city picker, a
 * solved-state filter and a publish button above it. Requests go through the presenter's
 * getBranchForumList, and its answers come back to resultData, which fills the shared list behind
 * the adapter and keeps pageNo one ahead of the last page received. The two popups store their
 * choices as tags on tvCity and tvType. getPage reads those tags into branchId and type and
 * triggers a refresh, so every later request uses them. The city tree is cached on disk and is
 * fetched from the presenter only when that cache is missing or cannot be parsed.
 */
package cn.melnonix.team.demo.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.router.Router;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.adapter.CargoCityAdapter;
import cn.melnonix.team.demo.adapter.SeekHelpAdapter;
import cn.melnonix.team.demo.adapter.TypeAdapter;
import cn.melnonix.team.demo.model.Datas;
import cn.melnonix.team.demo.model.Forum;
import cn.melnonix.team.demo.model.Province;
import cn.melnonix.team.demo.model.Vehicle;
import cn.melnonix.team.demo.present.PBaseFragment;
import cn.melnonix.team.demo.ui.BranchDetailedActivity;
import cn.melnonix.team.demo.ui.ForumActivity;
import cn.melnonix.team.demo.utils.PublishDialog;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.zhaoss.weixinrecorded.activity.RecordedActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class SeekHelpFragment extends BaseLazyFragment<PBaseFragment> {
    @BindView(R.id.xRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_type)
    TextView tvType;
    private SeekHelpAdapter adapter;
    private PublishDialog publishDialog;
    /**
     * Backing list handed to SeekHelpAdapter in initView; resultData clears or appends to this
     * same object, so the adapter keeps showing it.
     */
    private List<Forum> list = new ArrayList<>();
    /**
     * Province tree for the city popup, read from DiskCache or stored by resultData; while it is
     * null or empty, onViewClicked shows a toast instead of the popup.
     */
    private List<Province> citys;
    private CustomPartShadowPopupView popupView;
    private CustomPartShadowPopupView_filter popupView_filter;
    /**
     * Starts empty until initView reads the "id" argument; getPage later overwrites it from
     * tvCity's tag, or sets it back to the argument when that tag is null.
     */
    String branchId = "";
    /**
     * Page that the next load-more asks for; it is reset to 1 on refresh or on the close event,
     * and resultData raises it after each page.
     */
    private int pageNo = 1;
    /**
     * Solved-state filter passed to the presenter: null when no state is chosen, otherwise "0" or
     * "1" taken from tvType's tag.
     */
    private String type;
    /**
     * Labels for the state filter; stateItems is filled from these in initView, and the filter popup
     * maps their text to the tags "0" and "1".
     */
    private String[] stateOptions = new String[]{"全部", "未解决", "已解决"};

    /**
     * Stores id as the "id" argument, which initView and getPage read as the default branch.
     */
    public static SeekHelpFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        SeekHelpFragment fragment = new SeekHelpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void notifyClearUI() {
        // Ends both spinners; refreshComplete clears the no-more mark set just before it, so
        // load-more stays on.
        mRecyclerView.loadMoreComplete();
        mRecyclerView.setNoMore(true);
        mRecyclerView.refreshComplete();
        // The loading view is hidden here only once some posts are in the list.
        if (!list.isEmpty()) {
            hideLoading();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A JSON list written under "citys" by resultData on an earlier fetch lets the city tree
        // load without a network call.
        String citysJson = DiskCache.getInstance(getActivity()).get("citys");
        if (citysJson != null) {
            // A parse failure only prints the trace; citys then stays null, so the check below
            // fetches the list again.
            try {
                Type listType = new TypeToken<List<Province>>() {
                }.getType();
                citys = new Gson().fromJson(citysJson, listType);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (citys == null) {
            getP().getCityList();
        }
        // First page-1 request, made with type still null and with branchId as it stands when this
        // runs.
        getP().getBranchForumList(1, type, branchId);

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
        // Filled before either popup exists, because the filter popup builds its adapter from
        // stateItems once, on its first onCreate.
        for (String s : Arrays.asList(stateOptions)) {
            Vehicle vehicle = new Vehicle();
            vehicle.setName(s);
            stateItems.add(vehicle);
        }
        // Default branch; getPage falls back to it whenever tvCity has no tag.
        branchId = getArguments().getString("id");
        hideLoading();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置为垂直布局，这也是默认的
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);

        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        adapter = new SeekHelpAdapter(list);
        mRecyclerView.getDefaultFootView().setLoadingHint("正在加载中...");
        mRecyclerView.getDefaultFootView().setNoMoreHint("我是有底线的...");
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The one subtracted matches the refresh header row that XRecyclerView places
                // before the adapter's items, so position 1 opens the first post.
                Forum data = (Forum) adapter.getData().get(position - 1);
                // Opens the detail screen with the whole Forum passed as a Serializable extra
                // under "forum".
                Router.newIntent(getActivity()).to(BranchDetailedActivity.class).putSerializable("forum", data).launch();

            }

        });
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Asking for page 1 makes resultData replace the list instead of appending to it.
                pageNo = 1;
                getP().getBranchForumList(pageNo, type, branchId);
                // The refresh spinner stops at once, not when data arrives; notifyClearUI and
                // resultData follow up on the UI later.
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // pageNo is not raised here; resultData raises it after each page it receives,
                // and ends the loading there.
                getP().getBranchForumList(pageNo, type, branchId);

            }
        });
        // subscribeSticky also receives a sticky event posted before this subscription. On the
        // "colose" message, the list reloads from page 1 with the current filters and load-more is
        // turned back on.
        RxBus.getDefault().subscribeSticky(this, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String msg) {
                if (msg.equals("colose")) {
                    pageNo = 1;
                    mRecyclerView.setNoMore(false);
                    getP().getBranchForumList(1, type, branchId);
                }
            }
        });
    }


    @OnClick({R.id.tv_type, R.id.tv_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                showPartShadow2(view);
                break;
            case R.id.tv_city:
                // The city popup needs the tree from the cache or the network; until resultData
                // stores it, only a toast is shown.
                if(citys!=null&&!citys.isEmpty())
                {
                    showPartShadow(view);
                }
                else {
                    getvDelegate().toastShort("正在同步数据");
                }
                break;
        }
    }

    private void showPartShadow(View view) {
        // Built once and reused, so its drill-down state lives in the outer step fields; the
        // clicked view, tvCity, becomes its title label.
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
                    }) // 设置弹窗的显示和隐藏的回调监听
                    .asCustom(new CustomPartShadowPopupView(getContext(), (TextView) view));
        }
        popupView.show();

    }

    private void showPartShadow2(View view) {
        // Built once; its rows are the stateItems filled in initView.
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
                    }) // 设置弹窗的显示和隐藏的回调监听
                    .asCustom(new CustomPartShadowPopupView_filter(getContext(), (TextView) view));
        }

        popupView_filter.show();
    }

    /**
     * num is not used; this always reloads page 1, through the refresh listener, with the filters
     * stored in the two labels' tags. An empty tag from "全国" still gives a non-null branchId of "";
     * with no city chosen it is the argument's.
     */
    public void getPage(int num) {
        // A null tag means the "全部" choice, so no type is sent.
        if (tvType.getTag() != null) {
            type = (String) tvType.getTag();
        } else {
            type = null;
        }
        if (tvCity.getTag() != null) {
            branchId = tvCity.getTag() + "";
        } else {
            branchId = getArguments().getString("id");
        }
        mRecyclerView.refresh();
    }

    @Override
    public void resultData(int code, int page, Object data) {
        // Code 0 carries a Datas page of posts and code 1 carries the city tree; other codes are
        // ignored.
        switch (code) {
            case 0:
                Datas datas = (Datas) data;
                // Page 1 comes from a refresh, a filter change or the close event, and it replaces
                // the contents; later pages are added to the end.
                if (page == 1) {
                    this.list.clear();
                    this.list.addAll(datas.data);
                    adapter.setNewData(list);
                } else {
                    this.list.addAll(datas.data);
                    adapter.notifyDataSetChanged();

                }
                // Ends the load-more that asked for this page, before the no-more check can set it.
                mRecyclerView.loadMoreComplete();
                // With maxPizes 3: page 1 arrives with pageNo 1 and raises it to 2, and page 2
                // raises it to 3. Page 3 then matches, switches the footer to no-more and leaves
                // pageNo at 4. The test uses pageNo, not the page argument.
                if (datas.maxPizes == pageNo) {
                    mRecyclerView.setNoMore(true);
                    adapter.notifyDataSetChanged();

                }
                pageNo++;
                break;

            case 1:
                // Saved to disk so that initData can skip getCityList on a later start.
                citys = (List<Province>) data;
                DiskCache.getInstance(getActivity()).put("citys", new Gson().toJson(citys));
                break;
        }
    }

    /**
     * Request code shared by the recorder's result and by both permission requests.
     */
    private static final int PRC_PHOTO_PICKER = 1;


    @OnClick(R.id.send)
    public void onViewClicked() {

        // The dialog and its two listeners are built on the first click only, then reused.
        if (publishDialog == null) {
            publishDialog = new PublishDialog(getContext());
            publishDialog.setFabuClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Recording needs location, camera, microphone and storage. Without all four,
                    // the permissions are requested, the dialog stays open and this click does not
                    // open the recorder.
                    String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    if (EasyPermissions.hasPermissions(getContext(), perms)) {
                        // 已经申请过权限，做想做的事
                        Intent intent = new Intent(getContext(), RecordedActivity.class);
                        // The recorder's answer comes back in onActivityResult under
                        // PRC_PHOTO_PICKER.
                        startActivityForResult(intent, PRC_PHOTO_PICKER);
                        publishDialog.dismiss();
                    } else {
                        // 没有申请过权限，现在去申请
                        EasyPermissions.requestPermissions(getActivity(), "需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照,视频", PRC_PHOTO_PICKER, perms);
                    }


                }
            }).setHuishouClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The second button needs three permissions, leaving out the microphone, and
                    // opens ForumActivity with type 1 directly.
                    String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                    if (EasyPermissions.hasPermissions(getContext(), perms)) {
                        // 已经申请过权限，做想做的事
                        Router.newIntent(getActivity()).to(ForumActivity.class).putInt("type", 1).launch();
                        publishDialog.dismiss();
                    } else {
                        // 没有申请过权限，现在去申请
                        EasyPermissions.requestPermissions(getActivity(), "需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照,视频", PRC_PHOTO_PICKER, perms);
                    }

                }
            });

        }
        publishDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data, with the recorder's request code, is
        // handled.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (requestCode == PRC_PHOTO_PICKER) {
                    // A missing result_data_type extra counts as 1. The path then goes to
                    // ForumActivity as a type 2 post, while type 2 only toasts the path.
                    int type = data.getIntExtra("result_data_type", 1);
                    if (type == 1) {
                        String result = data.getStringExtra("intent_path");
                        Router.newIntent(getActivity()).to(ForumActivity.class).putString("path", result).putInt("type", 2).launch();
                    } else if (type == 2) {
                        String result = data.getStringExtra("intent_path");
                        getvDelegate().toastShort(result);
                    }

                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_seek_help;
    }

    /**
     * Depth of the city popup's drill-down. 0 shows the top list, each tap on an item with
     * children adds one, and back takes one away.
     */
    int step = 0;
    /**
     * stepList1 holds the top list, saved on entering depth 1. stepList2 holds the list shown just
     * before any deeper step, so only these two levels can be restored.
     */
    private List<Province> stepList1 = new ArrayList<>();
    private List<Province> stepList2 = new ArrayList<>();
    /**
     * Rows for the state filter, built in initView from stateOptions and shown by the filter
     * popup.
     */
    private List<Vehicle> stateItems = new ArrayList<>();

    /**
     * Popup that shows the Province tree in a four-column grid. A leaf choice writes its name and
     * city id onto the title label and reloads the list.
     */
    public class CustomPartShadowPopupView extends PartShadowPopupView {
        TextView title;

        public CustomPartShadowPopupView(@NonNull Context context, TextView textView) {
            super(context);
            this.title = textView;
        }

        // 返回自定义弹窗的布局
        @Override
        protected int getImplLayoutId() {
            return R.layout.cargo_city;
        }


        // 执行初始化操作，比如：findView，设置点击，或者任何你弹窗内的业务逻辑
        @Override
        protected void onCreate() {
            super.onCreate();
            RecyclerView drawerRv = findViewById(R.id.menuRv);
            // Resets the drill-down so the grid starts from the full city list with no saved
            // levels.
            stepList1.clear();
            stepList2.clear();
            step = 0;
            TextView tv_back = findViewById(R.id.tv_back);
            TextView city_name = findViewById(R.id.city_name);
            findViewById(R.id.btn_empty).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the popup without changing the current choice or reloading.
                    dismiss();
                }
            });
            findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    title.setText("全国");
                    title.setTag("");
                    getPage(1);
                    dismiss();
                }
            });

            tv_back.setVisibility(View.GONE);
            drawerRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
            CargoCityAdapter drawerAdapter = new CargoCityAdapter(citys);
            drawerRv.setAdapter(drawerAdapter);
            tv_back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: provinces, then cities, then districts puts step at 2. Back shows
                    // stepList2 (the cities) and sets step to 1; a second back shows stepList1 and
                    // hides the button at 0.
                    if (step == 1) {
                        drawerAdapter.setNewData(stepList1);
                    } else {
                        drawerAdapter.setNewData(stepList2);
                    }

                    step = step - 1;
                    if (step < 1) {
                        tv_back.setVisibility(View.GONE);
                    }
                }
            });
            drawerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Province province = (Province) adapter.getData().get(position);
                    // Only the summary entries named 全市 or 全省 update the header line, using their
                    // getSbuName.
                    if (province.getName().equals("全市") || province.getName().equals("全省")) {
                        city_name.setText("当前选择：" + province.getSbuName());
                    }
                    // An item with children drills down: the list on screen is saved for back,
                    // then replaced by the children.
                    if (province.getChildren() != null && !province.getChildren().isEmpty()) {
                        step = step + 1;
                        tv_back.setVisibility(View.VISIBLE);
                        if (step == 1) {
                            stepList1 = adapter.getData();
                        } else {
                            stepList2 = adapter.getData();
                        }
                        drawerAdapter.setNewData(province.getChildren());
                        drawerAdapter.notifyDataSetChanged();
                    } else {
                        // Leaf choice: the name and city id go onto the label, and summary entries
                        // show getSbuName as the text instead. getPage then reads the tag as
                        // branchId.
                        title.setText(province.getName());
                        title.setTag(province.getCityId());
                        if (province.getName().equals("全市") || province.getName().equals("全省")) {
                            title.setText(province.getSbuName());
                            title.setTag(province.getCityId());
                        }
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
    }

    /**
     * Popup listing the state options. A choice sets tvType's text and tag and reloads page 1.
     */
    public class CustomPartShadowPopupView_filter extends PartShadowPopupView {
        TextView title;

        public CustomPartShadowPopupView_filter(@NonNull Context context, TextView textView) {
            super(context);
            this.title = textView;
        }

        // 返回自定义弹窗的布局
        @Override
        protected int getImplLayoutId() {
            return R.layout.cargo_filter3;
        }

        // 执行初始化操作，比如：findView，设置点击，或者任何你弹窗内的业务逻辑
        @Override
        protected void onCreate() {
            super.onCreate();
            RecyclerView drawerRv = findViewById(R.id.menuRv);
            drawerRv.setLayoutManager(new LinearLayoutManager(getContext()));
            TypeAdapter drawerAdapter = new TypeAdapter(stateItems);
            drawerRv.setAdapter(drawerAdapter);
            drawerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Vehicle vehicle = (Vehicle) adapter.getData().get(position);
                    tvType.setText(vehicle.getName());
                    // "全部" clears the tag, so getPage sends a null type.
                    if (!vehicle.getName().equals("全部")) {
                        if (vehicle.getName().equals("未解决")) {
                            tvType.setTag("0");
                        }
                        if (vehicle.getName().equals("已解决")) {
                            tvType.setTag("1");
                        }
                    } else {
                        tvType.setText("全部");
                        tvType.setTag(null);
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
    }
}
