/*
 * Shows one cargo's details and lets the user act on them. initData asks the presenter for the
 * cargo by the id taken from the intent, and results come back to resultData keyed by a request
 * code. Code 0 stores the cargo, fills the views through ui and then requests the call log. Code 1
 * builds the call-log list, where confirming a driver sends receivingOrders. Code 2 reports that
 * confirmation and reloads the cargo, so the chain runs again. The click handlers use the stored
 * cargo to start map navigation, to log and place a phone call, or to open the evaluation screen
 * for the cargo's user.
 */
package cn.melnonix.team.demo.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.adapter.CallLogAdapter;
import cn.melnonix.team.demo.model.CallLog;
import cn.melnonix.team.demo.model.Cargo;
import cn.melnonix.team.demo.present.PBase;

import com.allen.library.SuperButton;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import io.reactivex.functions.Consumer;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 货物详情页面
 */

public class CargoDetailsActivity extends BaseActivity<PBase> {

    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.loadingName)
    TextView loadingName;
    @BindView(R.id.unloadingName)
    TextView unloadingName;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.freight)
    TextView freight;
    @BindView(R.id.loadingNameV1)
    TextView loadingNameV1;
    @BindView(R.id.loadingAddress)
    TextView loadingAddress;
    @BindView(R.id.channelLoadingName)
    TextView channelLoadingName;
    @BindView(R.id.channelLoadingAddress)
    TextView channelLoadingAddress;
    @BindView(R.id.channelUnloadingName)
    TextView channelUnloadingName;
    @BindView(R.id.channelUnloadingAddress)
    TextView channelUnloadingAddress;
    @BindView(R.id.unloadingNameV1)
    TextView unloadingNameV1;
    @BindView(R.id.unloadingAddress)
    TextView unloadingAddress;
    @BindView(R.id.che)
    TextView che;
    @BindView(R.id.huo)
    TextView huo;
    @BindView(R.id.mark)
    TextView mark;
    @BindView(R.id.btn_tel)
    SuperButton btnTel;
    @BindView(R.id.btn_submit)
    SuperButton btnSubmit;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.kilometers)
    TextView kilometers;
    @BindView(R.id.loadingTime)
    TextView loadingTime;
    @BindView(R.id.loadingHour)
    TextView loadingHour;

    /**
     * Read from the "cargoId" intent extra in initView; every presenter request in this class is
     * keyed by it.
     */
    private String cargoId;
    @BindView(R.id.root1)
    LinearLayout root1;
    @BindView(R.id.root2)
    LinearLayout root2;
    @BindView(R.id.menuRv1)
    RecyclerView menuRv;
    @BindView(R.id.siji)
    RelativeLayout siji;
    private CallLogAdapter callLogAdapter;
    /**
     * Null until the code 0 result arrives. The click handlers check it before use. Case 1 reads
     * its status without a check, which holds because getCallLog is only requested right after
     * cargo is set.
     */
    private Cargo cargo;
    private List<CallLog> list = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        // Relies on cargoId having already been read from the intent; with a null id the presenter
        // request has nothing to look up.
        getP().getCargoDetails(cargoId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cargo_details;
    }

    @Override
    public void resultError(int code, NetError error) {
        super.resultError(code, error);
    }

    @Override
    public void getNetData() {

    }

    @Override
    public void notifyClearUI() {

    }

    @Override
    public PBase newP() {
        return new PBase();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field and wires the @OnClick handler, so no view field may be
        // touched before this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitlebarText("货物详情");
        cargoId = getIntent().getStringExtra("cargoId");
        // Only status 1 reveals the siji panel. A missing extra defaults to 0 and leaves the
        // visibility set by the layout.
        if (getIntent().getIntExtra("status", 0) == 1) {
            siji.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void resultData(int rc, int page, Object tData) {
        // Request codes: 0 is the cargo detail, 1 is the call-log list, 2 is a confirmed order.
        // Any other code is ignored.
        switch (rc) {
            case 0:
                cargo = (Cargo) tData;
                ui(cargo);
                // The call log is fetched only after the cargo is stored, because the adapter
                // built in case 1 needs cargo.getStatus().
                getP().getCallLog(cargoId);
                break;
            case 1:
                List<CallLog> callLogs = (List<CallLog>) tData;
                // Each code 1 result installs a fresh layout manager and adapter, so the reload
                // after a confirmation rebuilds the list from scratch rather than appending to it.
                menuRv.setLayoutManager(new LinearLayoutManager(this));
                callLogAdapter = new CallLogAdapter(callLogs, cargo.getStatus());
                menuRv.setAdapter(callLogAdapter);
                callLogAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Reads the entry from the adapter's own data at the tapped position, so
                        // it matches what the row shows.
                        final CallLog callLog = (CallLog) adapter.getData().get(position);
                        new XPopup.Builder(CargoDetailsActivity.this)
                                // 填充自定义生命周期回调，会在每个周期执行
                                .setPopupCallback(new SimpleCallback() {
                                    @Override
                                    public void onCreated() {
                                    }

                                    // Returning true consumes the back key, so the user has to
                                    // choose one of the two buttons.
                                    @Override
                                    public boolean onBackPressed() {
                                        // 拦截返回键，弹窗不因返回而关闭
                                        return true;
                                    }

                                    @Override
                                    public void onShow() {

                                    }

                                    @Override
                                    public void onDismiss() {
                                    }
                                })
                                .asConfirm("提示", "确认[" + callLog.getName() + "]接单吗？确认后将不能选择其他司机！", "取消", "确定",
                                        new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                // The presenter's reply to this request arrives in
                                                // resultData as code 2.
                                                getP().receivingOrders(callLog);
                                            }
                                        }, null, false)
                                .show();
                    }
                });
                callLogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    }
                });
                // Sets the same list that was given to the constructor and refreshes the rows.
                callLogAdapter.setNewData(callLogs);
                break;
            case 2:
                getvDelegate().toastShort("确认成功！");
                // Reloading triggers code 0 and then code 1 again, so both the details and the
                // driver list show the new state.
                getP().getCargoDetails(cargoId);
                break;

        }
    }

    private void ui(Cargo cargo) {
        name.setText(cargo.getUserName());
        loadingName.setText(cargo.getLoadingName());
        unloadingName.setText(cargo.getUnloadingName());
        // For example, kilometers 12.5 is shown as "公里数：12.5KM".
        kilometers.setText("公里数：" + cargo.getKilometers() + "KM");
        // With no freight, the text already in the layout stays.
        if (!TextUtils.isEmpty(cargo.getFreight())) {
            freight.setText("期望运费：" + cargo.getFreight() + "元");
        }
        loadingHour.setText(cargo.getLoadingHour() + "  装货");
        loadingTime.setText(cargo.getLoadingTime());
        loadingNameV1.setText(cargo.getLoadingName());
        loadingAddress.setText(cargo.getLoadingAddress());
        // Without an intermediate loading stop, the whole root1 block is hidden instead of showing
        // empty fields. root2 does the same for unloading.
        if (!TextUtils.isEmpty(cargo.getChannelLoadingName())) {
            channelLoadingName.setText(cargo.getChannelLoadingName());
            channelLoadingAddress.setText(cargo.getChannelLoadingAddress());
        } else {
            root1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cargo.getChannelUnloadingName())) {
            channelUnloadingName.setText(cargo.getChannelUnloadingName());
            channelUnloadingAddress.setText(cargo.getChannelUnloadingAddress());
        } else {
            root2.setVisibility(View.GONE);
        }

        unloadingNameV1.setText(cargo.getUnloadingName());
        unloadingAddress.setText(cargo.getUnloadingAddress());
        // The conductor values are comma-separated lengths and each gets a 米 unit. For example,
        // vehicle type V, conductor "4.2,6.8" and model "A,B" become "V 4.2米/ 6.8米 A/B".
        che.setText(cargo.getVehicleType() + " " + cargo.getConductor().replaceAll(",", "米/ ") + "米 " + cargo.getModel().replaceAll(",", "/"));
        // For example, cargo C, weight 10, volume 20 and packing P read "C / 10 吨/ 20 立方/ P".
        huo.setText(cargo.getCargoName() + " / " + cargo.getWeight() + " 吨/ " + cargo.getVolume() + " 立方/ " + cargo.getPackingName());
        mark.setText(cargo.getMark());
        // The same icon serves as both the placeholder and the fallback when the head image URL
        // fails to load.
        ILFactory.getLoader().loadNet(head, cargo.getHead(), new ILoader.Options(R.mipmap.ms_icon, R.mipmap.ms_icon));
    }

    /**
     * Builds a baidumap navi URI in driving mode with bd09ll coordinates, the destination as
     * location and optional via points. It then starts whatever activity handles that URI.
     */
    public static void startBaiduNavi(Context context, double dstLatitude, double dstLongitude,
                                      List<LatLng> posArray) {
        Intent intent = new Intent();
        StringBuilder builder = new StringBuilder();
        builder.append("baidumap://map/navi?coord_type=bd09ll&src=andr.example.app&mode=driving&location="
                + dstLatitude + "," + dstLongitude);

        // A null or empty list adds no viaPoints parameter, so the route goes straight to the
        // destination.
        if (posArray != null) {
            try {
                if (!posArray.isEmpty()) {
                    StringBuilder posBuilder = new StringBuilder();
                    posBuilder.append("{\"viaPoints\":[");
                    for (int i = 0; i < posArray.size(); i++) {
                        LatLng p = posArray.get(i);
                        // A comma goes before every entry but the first, which keeps the JSON
                        // array valid.
                        if (0 < i) {
                            posBuilder.append(",");
                        }
                        posBuilder.append("{\"lat\":").append(p.latitude);
                        posBuilder.append(",\"lng\":").append(p.longitude).append("}");
                        // With five points, entries 0, 1 and 2 are appended and the loop stops
                        // right after index 2.
                        if (i > 1)
                            break;//最多添加三个途经点
                    }
                    posBuilder.append("]}");
                    // The JSON has braces, quotes and colons, so it is URL-encoded before it goes
                    // into the query string.
                    String params = URLEncoder.encode(posBuilder.toString(), "utf-8");
                    builder.append("&viaPoints=").append(params);
                }
            } catch (Exception e) {
                // The builder only receives viaPoints after encoding succeeds, so a failure still
                // navigates, just without via points.
                e.printStackTrace();
            }
        }

        intent.setData(Uri.parse(builder.toString()));
        try {
            // When no installed app handles the baidumap scheme, startActivity throws and the
            // toast below is shown.
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showLong("导航失败，请先安装百度地图手机版APP");
        }
    }

    /**
     * One handler serves all three bound views and dispatches on the view id.
     */
    @OnClick({R.id.btn_tel, R.id.btn_submit, R.id.head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                if (cargo != null) {
                    List<LatLng> list = new ArrayList<>();
                    // Each location is stored as "lat,lng". For example, "30.5,114.3" becomes
                    // LatLng(30.5, 114.3). The start point is always the first via point, followed
                    // by the optional start and end via points.
                    list.add(new LatLng(new Double(cargo.getStartLocaltion().split(",")[0]), new Double(cargo.getStartLocaltion().split(",")[1])));
                    if (!TextUtils.isEmpty(cargo.getStartTuLocaltion())) {
                        list.add(new LatLng(new Double(cargo.getStartTuLocaltion().split(",")[0]), new Double(cargo.getStartTuLocaltion().split(",")[1])));
                    }
                    if (!TextUtils.isEmpty(cargo.getEndTuLocaltion())) {
                        list.add(new LatLng(new Double(cargo.getEndTuLocaltion().split(",")[0]), new Double(cargo.getEndTuLocaltion().split(",")[1])));
                    }

                    // The end location is the navigation destination, with the list above as the
                    // via points.
                    startBaiduNavi(CargoDetailsActivity.this, new Double(cargo.getEndLocaltion().split(",")[0]), new Double(cargo.getEndLocaltion().split(",")[1]), list);
                }
                break;
            case R.id.btn_tel:
                new XPopup.Builder(this)
                        // 填充自定义生命周期回调，会在每个周期执行
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onCreated() {
                            }

                            @Override
                            public boolean onBackPressed() {
                                // 拦截返回键，弹窗不因返回而关闭
                                return true;
                            }

                            @Override
                            public void onShow() {

                            }

                            @Override
                            public void onDismiss() {
                            }
                        })
                        .asConfirm("提示", "确认拨打对方电话吗?", "取消", "确定",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // The call is first recorded with the presenter using only
                                        // the cargo id, and then the dialer is started with the
                                        // cargo's phone number.
                                        if (cargo != null) {
                                            CallLog callLog = new CallLog();
                                            callLog.setCargoId(cargo.getCargoId() + "");
                                            getP().saveCallLog(callLog);
                                            callPhone(cargo.getTel());
                                        }

                                    }
                                }, null, false)
                        .show();

                break;
            // Opens the evaluation screen for the cargo's owner, identified by userId.
            case R.id.head:
                if (cargo != null) {
                    Router.newIntent(this)
                            .to(EvaluateActivity.class)
                            .putString("userId", cargo.getUserId())
                            .launch();
                }
                break;
        }
    }

    /**
     * ACTION_CALL dials directly and needs CALL_PHONE. When that permission is missing, the method
     * requests it and returns without starting the call in this invocation. A denial shows a
     * toast.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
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
}
