/*
 * Screen that estimates the cost of a trip between two chosen places. initData asks the presenter
 * for a nested list of areas, which comes back through resultData. PagerBottomPopup shows that
 * list in three linked columns and turns the chosen entry into a start or end coordinate. Once
 * both coordinates are set, search runs a Baidu driving route search and writes the distance of
 * the first route line into one of three labels; type decides which label and which driving
 * policy. btn_ok multiplies the entered price by the number in the current label and shows the
 * result in a confirm popup.
 */
package cn.melnonix.team.demo.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.adapter.CityAdapter;
import cn.melnonix.team.demo.adapter.CityQuAdapter;
import cn.melnonix.team.demo.adapter.ScrollLeftAdapter;
import cn.melnonix.team.demo.model.Province;
import cn.melnonix.team.demo.present.PBase;
import cn.melnonix.team.demo.widget.DrivingRouteOverlay;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RoutePlanningActivity extends BaseActivity<PBase> {

    @BindView(R.id.mapView)
    MapView mBaiduMap;
    @BindView(R.id.start_address)
    TextView startAddress;
    @BindView(R.id.end_address)
    TextView endAddress;
    @BindView(R.id.tv_zd)
    TextView tvZd;
    @BindView(R.id.zd)
    LinearLayout zd;
    @BindView(R.id.tv_zs)
    TextView tvZs;
    @BindView(R.id.zs)
    LinearLayout zs;
    @BindView(R.id.tv_zy)
    TextView tvZy;
    @BindView(R.id.zy)
    LinearLayout zy;
    @BindView(R.id.price)
    EditText price;
    /**
     * Null until resultData receives code 1; the start picker refuses to open until this list is
     * non-empty.
     */
    private List<Province>  citys;
    /**
     * Positions chosen in the popup: shengIndex indexes the top list, shiIndex that entry's
     * children, and quIndex the children of that child. They must be changed together, so that
     * each index stays inside the list picked by the one above it.
     */
    private int shiIndex, shengIndex, quIndex;
    private  String  city,resultCity;
    private LatLng startLatLng;
    private LatLng endLatLng;
    /**
     * Always 1, 2 or 3. It chooses the label (1 tvZy, 2 tvZd, 3 tvZs) and is also passed to search
     * as the policy index. The default of 2 matches the zd tab.
     */
    private int type = 2;
    /**
     * Replaced by each call to search; onDestroy destroys only the instance held at that moment.
     */
    private RoutePlanSearch mSearch;
    private OnGetRoutePlanResultListener listener;

    /**
     * Starts the area list request; the list arrives later in resultData, so citys can still be
     * null while the user taps.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        getP().getCityListNew();

    }

    @Override
    public PBase newP() {
        return new PBase();
    }

    /**
     * Sets the title and paints the root view of the window holding R.id.root5 white.
     */
    @Override
    public void initView() {
        hideLoading();
        setTitlebarText("里程计算");
       View view =findViewById(R.id.root5).getRootView();
        view.setBackgroundColor(getResources().getColor(com.allen.library.R.color.white));

    }

    /**
     * 发起驾车路线规划搜索
     */
    private void search(int policy) {
        // 清除地图上已有的路线
        mBaiduMap.getMap().clear();
        // Each search gets a new RoutePlanSearch and listener; the result arrives asynchronously
        // in onGetDrivingRouteResult.
        mSearch = RoutePlanSearch.newInstance();
        // Only the driving callback does anything, because only drivingSearch is issued here.
        listener = new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                // Draws the first route line, zooms the map to it and shows its length rounded to
                // one decimal.
                DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap.getMap());
                // A failed search (no route lines) leaves the distance labels unchanged; nothing
                // is drawn and no text is set.
                if (result.getRouteLines() != null && result.getRouteLines().size() > 0) {
                    overlay.setData(result.getRouteLines().get(0));
                    overlay.addToMap();
                    overlay.zoomToSpan();
                    // getDistance is divided by 1000 to give kilometres. For example, 12345
                    // becomes 12.345, which "#.0" formats as "12.3"; 500 gives ".5" because "#"
                    // shows no leading zero.
                    double distance = (double) result.getRouteLines().get(0).getDistance() / 1000;
                    DecimalFormat df = new DecimalFormat("#.0");
                    String kmText = df.format(distance);
                    // Reads type when the result arrives, not when the search was issued, so a tab
                    // change during a search writes into the newer tab's label.
                    switch (type) {
                        case 1:
                            tvZy.setText("约" + kmText + "公里");
                            break;
                        case 2:
                            tvZd.setText("约" + kmText + "公里");
                            break;
                        case 3:
                            tvZs.setText("约" + kmText + "公里");
                            break;
                    }
                }

            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        };
        mSearch.setOnGetRoutePlanResultListener(listener);
        PlanNode stNode = PlanNode.withLocation(startLatLng);
        PlanNode enNode = PlanNode.withLocation(endLatLng);

        DrivingRoutePlanOption option = new DrivingRoutePlanOption();
        // policy is an index into the DrivingPolicy enum values; this screen passes only 1, 2 or
        // 3.
        option.policy(DrivingRoutePlanOption.DrivingPolicy.values()[policy]);
        mSearch.drivingSearch(option.from(stNode).to(enNode));
    }



    /**
     * Gives PagerBottomPopup, an inner class, the same list that resultData stored.
     */
    public List<Province> getCity() {
        return citys;
    }

    /**
     * Releases the most recent route search object after the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSearch != null)
            mSearch.destroy();
    }

    /**
     * Any code other than 1 leaves citys as it was, so the pickers stay blocked while it is still
     * null.
     */
    @Override
    public void resultData(int code, int requestType, Object resultData) {
        if (code == 1) {
            citys = (List<Province>) resultData;
        }

    }

    /**
     * All six clickable views are handled here; the three tabs and btn_ok do nothing until both
     * coordinates exist.
     */
    @OnClick({R.id.zd, R.id.btn_ok, R.id.start_address, R.id.end_address, R.id.zs, R.id.zy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_address:
                if (citys == null || citys.isEmpty()) {
                    getvDelegate().toastShort("请稍等，获取城市中");
                    return;
                }
                new XPopup.Builder(this).moveUpToKeyboard(false).asCustom((new PagerBottomPopup(this, "选择起点", startAddress))).show();
                break;
            case R.id.end_address:
                // The end picker is only gated on a start being chosen; the start picker already
                // required citys to be loaded.
                if (startLatLng == null) {
                    getvDelegate().toastShort("青先选择起点");
                    return;
                }
                new XPopup.Builder(this).moveUpToKeyboard(false).asCustom((new PagerBottomPopup(this, "选择装终点", endAddress))).show();
                break;
            // Each tab highlights its own layout, resets the other two to white, sets type and
            // searches again with the matching policy index.
            case R.id.zd:
                if (startLatLng == null || endLatLng == null)
                    return;
                type = 2;
                zd.setBackground(ContextCompat.getDrawable(this,com.allen.library.R.color.line));
                zs.setBackground(ContextCompat.getDrawable(this,com.allen.library.R.color.white));
                zy.setBackground(ContextCompat.getDrawable(this,com.allen.library.R.color.white));
                search(2);
                break;
            case R.id.zs:
                if (startLatLng == null || endLatLng == null)
                    return;
                type = 3;
                zd.setBackground(ContextCompat.getDrawable(this,com.allen.library.R.color.white));
                zs.setBackground(ContextCompat.getDrawable(this,com.allen.library.R.color.line));
                zy.setBackground(ContextCompat.getDrawable(this,com.allen.library.R.color.white));
                search(3);
                break;
            case R.id.zy:
                if (startLatLng == null || endLatLng == null)
                    return;
                zd.setBackground(ContextCompat.getDrawable(this,com.allen.library.R.color.white));
                zs.setBackground(ContextCompat.getDrawable(this,com.allen.library.R.color.white));
                zy.setBackground(ContextCompat.getDrawable(this,com.allen.library.R.color.line));
                type = 1;
                search(1);
                break;
            case R.id.btn_ok:
                // The fee is the entered price times the number parsed back out of the label for
                // the current type. For example, price 2 and "约12.3公里" give 2 × 12.3 = 24.6. An
                // empty or non-numeric price (such as a lone ".") or an empty label shows no popup.
                String priceText = price.getText().toString();
                // Checks that both coordinates have been chosen before anything is parsed.
                if (startLatLng == null || endLatLng == null)
                    return;
                try {
                    // new Double throws on an empty or non-numeric price, and the catch returns
                    // silently.
                    new Double(priceText);
                } catch (NumberFormatException e) {
                    return;
                }
                // Uses only the label of the current type, so a distance shown in another tab is
                // ignored.
                switch (type) {
                    case 1:
                        String km = tvZy.getText().toString().replace("约", "").replace("公里", "");
                        // new Double throws NumberFormatException if the stripped label text is
                        // not numeric.
                        if (!TextUtils.isEmpty(priceText) && !TextUtils.isEmpty(km))
                            tanq(new Double(priceText) * new Double(km));
                        break;
                    case 2:
                        String km1 = tvZd.getText().toString().replace("约", "").replace("公里", "");
                        if (!TextUtils.isEmpty(priceText) && !TextUtils.isEmpty(km1))
                            tanq(new Double(priceText) * new Double(km1));
                        break;
                    case 3:
                        String km2 = tvZs.getText().toString().replace("约", "").replace("公里", "");
                        if (!TextUtils.isEmpty(priceText) && !TextUtils.isEmpty(km2))
                            tanq(new Double(priceText) * new Double(km2));
                        break;
                }
                break;
        }
    }

    /**
     * Shows the estimate in a confirm dialog: a title, the amount in the message, no cancel text,
     * and a confirm button whose listener does nothing, so the dialog only informs.
     */
    private void tanq(Double res) {
        new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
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
                })
                .asConfirm("提示", "大约需要" + res.toString() + "元费用", null, "知道了",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                            }
                        }, null, false)
                .show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_route_planning;
    }

    @Override
    public void getNetData() {
    }

    @Override
    public void notifyClearUI() {
    }

    /**
     * A non-static inner class, so its clicks write straight into the activity's fields (city,
     * resultCity, the three indexes and the coordinates). It can then trigger search.
     */
    public class PagerBottomPopup extends BottomPopupView {
        private String titles;
        private TextView textView;

        /**
         * textView is the label that receives the chosen name, and its id decides whether the
         * choice sets the start or the end.
         */
        public PagerBottomPopup(@NonNull Context context, String title, TextView textView) {
            super(context);
            this.titles = title;
            this.textView = textView;
        }

        /**
         * Caps the popup at 75% of the window height; for example, a 2000-pixel window gives 1500.
         */
        @Override
        protected int getMaxHeight() {
            return (int) (XPopupUtils.getWindowHeight(getContext()) * .75f);
        }

        /**
         * Sets up the three columns with the first entry of each level preselected. This requires
         * that the first top-level entry has a child and that the child has a child of its own.
         */
        @Override
        protected void onCreate() {
            super.onCreate();
            // The activity shares data by reference, so the type marks set below stay on the
            // Province objects after the popup closes.
            List<Province> data = getCity();
            TextView cancel = findViewById(cn.droidlover.xdroidmvp.R.id.tv_cancel);
            TextView title = findViewById(com.wang.avi.R.id.title);
            title.setText(titles);
            TextView ok = findViewById(R.id.btn_ok);
            cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            ok.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Joins the three chosen names with spaces; with all indexes at 0 this is the
                    // first name of each level.
                    city = data.get(shengIndex).getName() + " " + data.get(shengIndex).getChildren().
                            get(shiIndex).getName() + " " + data.get(shengIndex).getChildren().
                            get(shiIndex).getChildren().get(quIndex).getName();
                    textView.setText(city);
                    // Only the lowest-level name is kept in resultCity.
                    resultCity= data.get(shengIndex).getChildren().
                            get(shiIndex).getChildren().get(quIndex).getName();
                    if (textView.getId() == R.id.start_address) {
                        String lat = data.get(shengIndex).getChildren().
                                get(shiIndex).getChildren().get(quIndex).getLat();
                        String lng = data.get(shengIndex).getChildren().
                                get(shiIndex).getChildren().get(quIndex).getLng();
                        // The lowest-level entry's lat and lng strings are parsed with new Double,
                        // which throws if either is not numeric.
                        startLatLng = new LatLng(new Double(lat), new Double(lng));
                        // A new start with an end already chosen searches again, as a new end
                        // does, so the distance and fee are of the new route.
                        if (endLatLng != null) {
                            tvZy.setText("");
                            tvZd.setText("");
                            tvZs.setText("");
                            search(type);
                        }
                    } else if (textView.getId() == R.id.end_address) {
                        String lat = data.get(shengIndex).getChildren().
                                get(shiIndex).getChildren().get(quIndex).getLat();
                        String lng = data.get(shengIndex).getChildren().
                                get(shiIndex).getChildren().get(quIndex).getLng();
                        // Choosing an end always clears the three labels and searches again with
                        // the current type, so the labels never show a distance for the old end.
                        endLatLng = new LatLng(new Double(lat), new Double(lng));
                        tvZy.setText("");
                        tvZd.setText("");
                        tvZs.setText("");
                        search(type);
                    }
                    dismiss();
                }

            });
            RecyclerView sheng = findViewById(R.id.sheng);
            RecyclerView shi = findViewById(R.id.shi);
            RecyclerView qu = findViewById(R.id.qu);
            sheng.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            shi.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            qu.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            // Resets every index to 0 so that the preselected first entries match what ok reads if
            // the user confirms without tapping anything.
            shengIndex = 0;
            data.get(0).setType(1);
            ScrollLeftAdapter tuAdapter = new ScrollLeftAdapter(R.layout.scroll_left, data);
            sheng.setAdapter(tuAdapter);
            List<Province> data1 = new ArrayList<>();
            data.get(0).getChildren().get(0).setType(1);
            data1 = data.get(0).getChildren();
            shiIndex = 0;
            CityAdapter cityAdapter = new CityAdapter(R.layout.item_city, data1);
            shi.setAdapter(cityAdapter);
            List<Province> data2 = new ArrayList<>();
            data.get(0).getChildren().get(0).getChildren().get(0).setType(1);
            data2 = data.get(0).getChildren().get(0).getChildren();
            CityQuAdapter cityQuAdapter = new CityQuAdapter(R.layout.item_city, data2);
            qu.setAdapter(cityQuAdapter);
            quIndex = 0;
            // Clearing every mark before setting the tapped one leaves exactly one district in
            // this list marked.
            cityQuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Province who = ((Province) adapter.getData().get(position));
                    DeliverGoodsActivity.RecyclerViewScrollHelper.scrollToPosition(qu, position);
                    for (Province t : ((List<Province>) adapter.getData())) {
                        t.setType(0);
                    }
                    quIndex = position;
                    who.setType(1);
                    cityQuAdapter.notifyDataSetChanged();
                }
            });
            // Switches the third column to the tapped entry's children and marks the first one.
            // quIndex goes back to 0 to match that list.
            cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Province who = ((Province) adapter.getData().get(position));
                    who.getChildren().get(0).setType(1);
                    List<Province> data2 = who.getChildren();
                    cityQuAdapter.setNewData(data2);
                    for (Province t : ((List<Province>) adapter.getData())) {
                        t.setType(0);
                    }
                    shiIndex = position;
                    DeliverGoodsActivity.RecyclerViewScrollHelper.scrollToPosition(shi, position);
                    who.setType(1);
                    cityAdapter.notifyDataSetChanged();
                    quIndex = 0;
                }
            });
            // Refills both lower columns from the tapped entry's first child and resets shiIndex
            // and quIndex to 0, so the indexes stay valid for the new lists.
            tuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Province who = ((Province) adapter.getData().get(position));
                    shengIndex = position;
                    Province firstCity = who.getChildren().get(0);
                    firstCity.setType(1);
                    shi.setAdapter(cityAdapter);
                    DeliverGoodsActivity.RecyclerViewScrollHelper.scrollToPosition(sheng, position);
                    // Clears the marks on the first child's children before marking the first of
                    // them.
                    for (Province v : firstCity.getChildren()) {
                        v.setType(0);
                    }
                    List<Province> data2 = who.getChildren();
                    cityAdapter.setNewData(data2);
                    shiIndex = 0;
                    quIndex = 0;
                    firstCity.getChildren().get(0).setType(1);
                    data2 = firstCity.getChildren();
                    cityQuAdapter.setNewData(data2);
                    qu.setAdapter(cityQuAdapter);
                    for (Province t : ((List<Province>) adapter.getData())) {
                        t.setType(0);
                    }
                    who.setType(1);
                    tuAdapter.notifyDataSetChanged();
                }
            });
        }

        /**
         * Supplies the layout that must contain the cancel, title, ok and three RecyclerView ids
         * looked up in onCreate.
         */
        @Override
        protected int getImplLayoutId() {
            return R.layout.city;
        }

        @Override
        protected void onDismiss() {
            super.onDismiss();
        }

        @Override
        protected void onShow() {
            super.onShow();
        }

    }

}
