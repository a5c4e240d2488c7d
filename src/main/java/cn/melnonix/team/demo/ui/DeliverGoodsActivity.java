/*
 * Collects a freight order into one shared Cargo object and, once saveData's checks pass, hands it
 * to ReleaseGoodsActivity. The order holds the loading and unloading places, optional via stops,
 * street addresses, cargo, packing, weight or volume, vehicle choices and the load/unload pattern.
 * Places come from a three-level province/city/district bottom popup backed by a city list cached
 * on disk. Street addresses come back from LoadingAddressActivity through onActivityResult, and
 * the other choices come from three more bottom popups that write into cargo and the activity's
 * fields. zhuanCount and xieCount (1 or 2) decide whether the via rows are shown and checked, and
 * a Cargo passed in the intent pre-fills the form.
 */
package cn.melnonix.team.demo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.router.Router;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.adapter.CarTypeAdapter;
import cn.melnonix.team.demo.adapter.CargoGridAdapter;
import cn.melnonix.team.demo.adapter.CargoTypeChildAdapter;
import cn.melnonix.team.demo.adapter.CityAdapter;
import cn.melnonix.team.demo.adapter.CityQuAdapter;
import cn.melnonix.team.demo.adapter.ScrollLeftAdapter;
import cn.melnonix.team.demo.adapter.VehicleTypeAdapter;
import cn.melnonix.team.demo.model.Cargo;
import cn.melnonix.team.demo.model.CargoType;
import cn.melnonix.team.demo.model.Province;
import cn.melnonix.team.demo.model.Vehicle;
import cn.melnonix.team.demo.present.PBase;

import com.allen.library.SuperButton;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;
import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DeliverGoodsActivity extends BaseActivity<PBase> {


    /**
     * Shows the "province city district" text set by PagerBottomPopup. The popup confirm checks
     * this view's id to decide that the loading name and start point are the cargo fields to fill.
     */
    @BindView(R.id.zhuanghuodi)
    TextView zhuanghuodi;
    /**
     * Shows the street address returned from LoadingAddressActivity when index is 1. It is cleared
     * whenever a new place is picked above it.
     */
    @BindView(R.id.zhuanghuoAddress)
    TextView zhuanghuoAddress;

    @BindView(R.id.xiehuodi)
    TextView xiehuodi;
    @BindView(R.id.xiehuoAddress)
    TextView xiehuoAddress;


    /**
     * Tapping this row opens PagerBottomPopup1, the cargo category, packing and weight/volume
     * popup.
     */
    @BindView(R.id.huowuxinxi)
    LinearLayout huowuxinxi;


    /**
     * Shows the vehicle summary built by PagerBottomPopup2's submit, for example "整车，4.2米，平板".
     */
    @BindView(R.id.chechang)
    TextView chechang;
    /**
     * Shows the cargo summary written by PagerBottomPopup1's submit, or rebuilt from a restored
     * Cargo in initView.
     */
    @BindView(R.id.huowu)
    TextView huowu;

    /**
     * One handler serves every bound id and switches on the clicked view. The place rows open the
     * city popup, the address rows launch the address picker, and the other rows open their popups
     * or change the via-stop counts.
     */
    @OnClick({R.id.add1, R.id.chechang, R.id.huowuxinxi, R.id.jian1, R.id.add2, R.id.jian2,
            R.id.zhuaghuoAddress1, R.id.zhuangxie, R.id.zhuanghuodi, R.id.zhuanghuoAddress, R.id.xiehuodi, R.id.xiehuoAddress,
            R.id.zhuanghuodi1, R.id.xiehuodi1, R.id.xiehuoAddress1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zhuanghuodi:
                // PagerBottomPopup.onCreate reads citys.get(0) straight away, so the popup needs a
                // non-empty list. While the fetch started in initData is pending, a toast is shown
                // instead of the popup.
                if (getCity() == null || getCity().isEmpty()) {
                    getvDelegate().toastShort("请稍等，获取城市中");
                } else {
                    new XPopup.Builder(this).moveUpToKeyboard(false)
                            .asCustom(new PagerBottomPopup(this, "选择装货地", zhuanghuodi))
                            .show();
                    // The address is blanked in both the view and the cargo as the popup opens,
                    // because an address picked earlier belongs to the previous place. saveData
                    // then asks for a new loading address.
                    zhuanghuoAddress.setText("");
                    cargo.setLoadingAddress("");
                }
                break;
            // Same flow for the via-loading row. Its confirm fills the channel-loading name and
            // the via-loading point instead of the main ones.
            case R.id.zhuanghuodi1:
                if (getCity() == null || getCity().isEmpty()) {
                    getvDelegate().toastShort("请稍等，获取城市中");
                } else {
                    new XPopup.Builder(this).moveUpToKeyboard(false)
                            .asCustom(new PagerBottomPopup(this, "选择装货地", zhuanghuodi1))
                            .show();
                    zhuaghuoAddress1.setText("");
                    cargo.setChannelLoadingAddress("");
                }
                break;
            // Same flow for the via-unloading row, which clears the channel-unloading address.
            case R.id.xiehuodi1:
                if (getCity() == null || getCity().isEmpty()) {
                    getvDelegate().toastShort("请稍等，获取城市中");
                } else {
                    new XPopup.Builder(this).moveUpToKeyboard(false)
                            .asCustom(new PagerBottomPopup(this, "选择卸货地", xiehuodi1))
                            .show();
                    xiehuoAddress1.setText("");
                    cargo.setChannelUnloadingAddress("");
                }
                break;
            // Same flow for the main unloading row. Its confirm also recomputes the total distance
            // once a loading point exists.
            case R.id.xiehuodi:
                if (getCity() == null || getCity().isEmpty()) {
                    getvDelegate().toastShort("请稍等，获取城市中");
                } else {
                    new XPopup.Builder(this).moveUpToKeyboard(false)
                            .asCustom(new PagerBottomPopup(this, "选择卸货地", xiehuodi))
                            .show();
                    xiehuoAddress.setText("");
                    cargo.setUnloadingAddress("");
                }
                break;
            case R.id.zhuanghuoAddress:
                // As for the other three, the picker opens once this place is chosen, from its
                // point (from the user's position when the place has none stored), and searches in
                // its district.
                if (!TextUtils.isEmpty(zhuanghuodi.getText().toString().trim())) {
                    // index tells onActivityResult which of the four address rows receives the
                    // result, 1 to 4 in the order of these cases. Only one picker is open at a
                    // time, so a single field is enough.
                    index = 1;
                    Router.newIntent(this).to(LoadingAddressActivity.class)
                            .putString("city", zhuanghuodi.getText().toString().split(" ")[zhuanghuodi.getText().toString().split(" ").length - 1])
                            .putString("lat", loadingPoint == null ? null : "" + loadingPoint.latitude)
                            .putString("lng", loadingPoint == null ? null : "" + loadingPoint.longitude)
                            .requestCode(1000).launch();
                }
                break;
            case R.id.zhuaghuoAddress1:
                if(!TextUtils.isEmpty(zhuanghuodi1.getText().toString().trim())) {
                    index = 2;
                    Router.newIntent(this).to(LoadingAddressActivity.class)
                            .putString("city", zhuanghuodi1.getText().toString().split(" ")[zhuanghuodi1.getText().toString().split(" ").length - 1])
                            .putString("lat", viaLoadingPoint == null ? null : "" + viaLoadingPoint.latitude)
                            .putString("lng", viaLoadingPoint == null ? null : "" + viaLoadingPoint.longitude)
                            .requestCode(1000).launch();
                }
                break;
            case R.id.xiehuoAddress:
                if(!TextUtils.isEmpty(xiehuodi.getText().toString().trim())) {
                    index = 3;
                    Router.newIntent(this).to(LoadingAddressActivity.class)
                            .putString("city", xiehuodi.getText().toString().split(" ")[xiehuodi.getText().toString().split(" ").length - 1])
                            .putString("lat", unloadingPoint == null ? null : "" + unloadingPoint.latitude)
                            .putString("lng", unloadingPoint == null ? null : "" + unloadingPoint.longitude)
                            .requestCode(1000).launch();
                }
                break;
            case R.id.xiehuoAddress1:
                if(!TextUtils.isEmpty(xiehuodi1.getText().toString().trim())) {
                    index = 4;
                    Router.newIntent(this).to(LoadingAddressActivity.class)
                            .putString("city", xiehuodi1.getText().toString().split(" ")[xiehuodi1.getText().toString().split(" ").length - 1])
                            .putString("lat", viaUnloadingPoint == null ? null : "" + viaUnloadingPoint.latitude)
                            .putString("lng", viaUnloadingPoint == null ? null : "" + viaUnloadingPoint.longitude)
                            .requestCode(1000).launch();
                }
                break;
            // The popup dismisses itself at once if the cargo types from the presenter have not
            // arrived yet, because list is still null then.
            case R.id.huowuxinxi:
                new XPopup.Builder(this).moveUpToKeyboard(true)
                        .asCustom(new PagerBottomPopup1(this, "货物分类", zhuanghuodi1))
                        .show();
                break;
            case R.id.chechang:
                new XPopup.Builder(this).moveUpToKeyboard(true)
                        .asCustom(new PagerBottomPopup2(this, "车型车长", chechang))
                        .show();
                break;
            // Opens the 装卸 pattern popup. Its submit sets both counts and the via rows to match
            // the chosen option.
            case R.id.zhuangxie:
                new XPopup.Builder(this).moveUpToKeyboard(true)
                        .asCustom(new PagerBottomPopup3(this, "几装几卸", zhuangxie))
                        .show();
                break;
            // The add icon is made INVISIBLE rather than GONE, so it keeps its place in the
            // layout. Example: with counts (1,1), this tap makes them (2,1), and choohse then
            // selects index 2, 两装一卸.
            case R.id.add1:
                root2.setVisibility(View.VISIBLE);
                add1.setVisibility(View.INVISIBLE);
                zhuanCount++;
                choohse();
                break;
            // Reverses add1. The via-loading row is hidden with GONE and the count drops back, so
            // (2,2) becomes (1,2), which choohse maps to index 1.
            case R.id.jian1:
                zhuanCount--;
                root2.setVisibility(View.GONE);
                add1.setVisibility(View.VISIBLE);
                choohse();
                break;
            // The same toggle for the via-unloading row root4, driven by xieCount.
            case R.id.add2:
                xieCount++;
                add2.setVisibility(View.INVISIBLE);
                root4.setVisibility(View.VISIBLE);
                choohse();
                break;
            case R.id.jian2:
                xieCount--;
                add2.setVisibility(View.VISIBLE);
                root4.setVisibility(View.GONE);
                choohse();
                break;
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first missing field with a toast. Only
     * when every check here passes does it set the 装卸 label and launch the release screen.
     */
    private void saveData() {
        if (TextUtils.isEmpty(cargo.getLoadingName())) {
            getvDelegate().toastShort("请选择装货地");
            return;
        }
        if (TextUtils.isEmpty(cargo.getLoadingAddress())) {
            getvDelegate().toastShort("请选择装货地地址");
            return;
        }

        // With a single load the via-loading fields are blanked, and with a single unload the
        // via-unloading ones, so an earlier via choice that was removed is not submitted.
        if (zhuanCount == 2) {
            // The via-loading place and address are required only when the via row is counted,
            // that is when zhuanCount is 2.
            if (TextUtils.isEmpty(cargo.getChannelLoadingName())) {
                getvDelegate().toastShort("请选择途径装货地");
                return;
            }
            if (TextUtils.isEmpty(cargo.getChannelLoadingAddress())) {
                getvDelegate().toastShort("请选择途径装货地地址");
                return;
            }
        } else {
            cargo.setChannelLoadingName("");
            cargo.setChannelLoadingAddress("");
            cargo.setStartTuLocaltion("");
        }


        // The unloading place name is checked here, and for a second unloading stop only its name
        // is checked.
        if (TextUtils.isEmpty(cargo.getUnloadingName())) {
            getvDelegate().toastShort("请选择卸货地");
            return;
        }

        if (xieCount == 2) {
            if (TextUtils.isEmpty(cargo.getChannelUnloadingName())) {
                getvDelegate().toastShort("请选择途径卸货地");
                return;
            }
        } else {
            cargo.setChannelUnloadingName("");
            cargo.setChannelUnloadingAddress("");
            cargo.setEndTuLocaltion("");
        }
        if (TextUtils.isEmpty(cargo.getCargoName())) {
            getvDelegate().toastShort("请选择货物名称");
            return;
        }
        // The cargo popup writes "0" for whichever of weight and volume is left blank, so after a
        // submit there both values are set.
        if (cargo.getWeight() == null && cargo.getVolume() == null) {
            getvDelegate().toastShort("请输入或者体积");
            return;
        }

        // The packing name is set only by PagerBottomPopup1's submit, so null here means that
        // popup was never submitted.
        if (cargo.getPackingName() == null) {
            getvDelegate().toastShort("请选择包装方式");
            return;
        }


        if (TextUtils.isEmpty(cargo.getVehicleType())) {
            getvDelegate().toastShort("请选择用车类型");
            return;
        }


        if (TextUtils.isEmpty(cargo.getVehicleType())) {
            getvDelegate().toastShort("请选择用车类型");
            return;
        }
        // Conductor and model are written only by PagerBottomPopup2's submit, which refuses an
        // empty length or model choice.
        if (TextUtils.isEmpty(cargo.getConductor())) {
            getvDelegate().toastShort("请选择车长");
            return;
        }
        if (TextUtils.isEmpty(cargo.getModel())) {
            getvDelegate().toastShort("请选择车型");
            return;
        }
        // The same four counts-to-label pairs that choohse and PagerBottomPopup3 use. A count
        // outside 1 or 2 leaves the label that setData or the popup set.
        if (zhuanCount == 1 && xieCount == 1) {
            cargo.setLoadingUnloading("一装一卸");
        } else if (zhuanCount == 1 && xieCount == 2) {
            cargo.setLoadingUnloading("一装两卸");
        } else if (zhuanCount == 2 && xieCount == 1) {
            cargo.setLoadingUnloading("两装一卸");
        } else if (zhuanCount == 2 && xieCount == 2) {
            cargo.setLoadingUnloading("两装两卸");
        }


        // The order goes on to ReleaseGoodsActivity as a serializable extra with request code
        // 10000. onActivityResult here acts only on code 1000.
        Router.newIntent(this).to(ReleaseGoodsActivity.class).putSerializable("cargo", cargo).requestCode(10000).launch();
    }

    /**
     * xieCount and zhuanCount are 1 or 2, the number of unloading and loading stops. setData
     * starts them at 1, and the add and minus icons, the 装卸 popup and the initView restore change
     * them.
     */
    private int xieCount;
    private int zhuanCount;

    /**
     * This maps the counts to the 装卸 option, which is indexed in loadingUnloadingOptions order.
     * (1,1) maps to 0, (1,2) to 1, (2,1) to 2 and (2,2) to 3. Both counts are expected to be 1 or 2, and any other
     * value leaves the selection unchanged.
     */
    private void choohse() {
        // After the old mark is cleared, exactly one item of datas is selected, and zhuangxie
        // shows its name. datas is the list the 装卸 popup's grid is built on, so reopening the
        // popup shows this selection.
        switch (zhuanCount) {
            case 1:
                switch (xieCount) {
                    case 1:
                        for (Vehicle vehicle : datas) {
                            vehicle.setSelect(false);
                        }
                        datas.get(0).setSelect(true);
                        zhuangxie.setText(datas.get(0).getName());
                        break;
                    case 2:
                        for (Vehicle vehicle : datas) {
                            vehicle.setSelect(false);
                        }
                        datas.get(1).setSelect(true);
                        zhuangxie.setText(datas.get(1).getName());
                        break;
                }

                break;
            case 2:
                switch (xieCount) {
                    case 1:
                        for (Vehicle vehicle : datas) {
                            vehicle.setSelect(false);
                        }
                        datas.get(2).setSelect(true);
                        zhuangxie.setText(datas.get(2).getName());
                        break;
                    case 2:
                        for (Vehicle vehicle : datas) {
                            vehicle.setSelect(false);
                        }
                        datas.get(3).setSelect(true);
                        zhuangxie.setText(datas.get(3).getName());
                        break;
                }
                break;
        }

    }

    /**
     * Shows the 装卸 label, updated by choohse and by PagerBottomPopup3's submit.
     */
    @BindView(R.id.zhuangxie)
    TextView zhuangxie;
    @BindView(R.id.jian1)
    ImageView jian1;
    @BindView(R.id.add1)
    ImageView add1;
    @BindView(R.id.zhuaghuoAddress1)
    TextView zhuaghuoAddress1;
    @BindView(R.id.zhuanghuodi1)
    TextView zhuanghuodi1;
    @BindView(R.id.add2)
    ImageView add2;
    @BindView(R.id.jian2)
    ImageView jian2;
    @BindView(R.id.xiehuoAddress1)
    TextView xiehuoAddress1;
    @BindView(R.id.xiehuodi1)
    TextView xiehuodi1;
    /**
     * The submit button. Its clicks go through RxView in initView rather than through the bound
     * onClick.
     */
    @BindView(R.id.btn_login)
    SuperButton btnLogin;



    @Override
    public int getLayoutId() {
        return R.layout.activity_deliver_goods;
    }

    /**
     * Asks the presenter for cargo types, whose result arrives in resultData as type 0. The city
     * tree is read from the disk cache first and fetched only when it is not there.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        getP().getCargoType();

        // The cache entry holds the province tree as Gson JSON under "citys_new", and resultData
        // writes the same key.
        String cityJson = DiskCache.getInstance(this).get("citys_new");
        if (null != cityJson) {
            //存在缓存就用缓存显示
            try {
                // A parse failure is caught and printed, so citys stays null and the next check
                // falls back to the network.
                citys = new Gson().fromJson(cityJson, new TypeToken<List<Province>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // citys is still null on a cache miss or a failed parse, so the city list is requested.
        // Its result comes back through resultData type 1.
        if (citys == null) {
            getP().getCityListNew();
        } else {
            // On the cache path nothing else arrives, so the loading indicator is hidden here.
            hideLoading();
        }
    }

    @Override
    public void getNetData() {

    }


    /**
     * The province tree. Each Province has children cities, and each city has children districts.
     * It is null until the cache or resultData fills it.
     */
    private List<Province> citys;
    @Override
    public void resultData(int type, int arg, Object data) {
        switch (type) {
            case 0:
                list = (List<CargoType>) data;
                break;
            case 1:
                citys = (List<Province>) data;
                // Only a non-null tree is written, so a null result does not replace the cached
                // JSON.
                if (citys != null) {
                    DiskCache.getInstance(this).put("citys_new", new Gson().toJson(citys));
                }
                break;
        }
    }

    /**
     * Read by the click guards and by PagerBottomPopup, which indexes the first province, city and
     * district.
     */
    public List<Province> getCity() {
        return citys;
    }


    @Override
    public PBase newP() {
        return new PBase();
    }

    @Override
    public void notifyClearUI() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the views of this activity's
        // layout.
        ButterKnife.bind(this);
    }


    /**
     * Sets up the form, from the Cargo passed in under "cargo" if there is one, and wires the
     * submit button and the finish event.
     */
    @Override
    public void initView() {
        setTitlebarText("发货");
        cargo = getIntent().getSerializableExtra("cargo") == null ? new Cargo() : (Cargo) getIntent().getSerializableExtra("cargo");
        // setData runs after cargo is assigned, because it writes the default 装卸 label into it. It
        // also runs before the restore below, so the counts start at 1 and each restored via row
        // raises its count to 2.
        setData();
        if (getIntent().getSerializableExtra("cargo") != null) {
            //初始化数据
            zhuanghuodi.setText(cargo.getLoadingNameStr());
            zhuanghuoAddress.setText(cargo.getLoadingAddress());
            // A stored channel-loading name means the order had a via-loading stop. The row is
            // shown and the count raised exactly as the add1 tap does.
            if (!TextUtils.isEmpty(cargo.getChannelLoadingName())) {
                zhuanghuodi1.setText(cargo.getChannelLoadingNameStr());
                zhuaghuoAddress1.setText(cargo.getChannelLoadingAddress());
                root2.setVisibility(View.VISIBLE);
                add1.setVisibility(View.INVISIBLE);
                zhuanCount++;
                choohse();
            }

            if (!TextUtils.isEmpty(cargo.getChannelUnloadingName())) {
                xiehuodi1.setText(cargo.getChannelUnloadingNameStr());
                xiehuoAddress1.setText(cargo.getChannelUnloadingAddress());
                xieCount++;
                add2.setVisibility(View.INVISIBLE);
                root4.setVisibility(View.VISIBLE);
                choohse();
            }
            xiehuodi.setText(cargo.getUnloadingNameStr());
            xiehuoAddress.setText(cargo.getUnloadingAddress());
            // Rebuilds the vehicle summary from the stored comma lists. Example: type "整车",
            // conductor "4.2,6.8" and model "平板,高栏" give "整车，4.2米，6.8米，平板，高栏".
            chechang.setText(cargo.getVehicleType() + "，" + cargo.getConductor().replaceAll(",", "米，") + "米，" + cargo.getModel().replaceAll(",", "，"));
            // Weight and volume are added only when non-empty. Example: name "钢材", packing "托盘",
            // weight "5" and volume "" give "钢材,托盘,约5吨".
            huowu.setText(cargo.getCargoName() + "," + cargo.getPackingName() + (TextUtils.isEmpty(cargo.getWeight()) ? "" : ",约" + cargo.getWeight() + "吨") + (TextUtils.isEmpty(cargo.getVolume()) ? "" : ",约" + cargo.getVolume() + "方"));
            // The places' points as stored, which the address pickers and the distance start from.
            loadingPoint = latLng(cargo.getStartLocaltion());
            unloadingPoint = latLng(cargo.getEndLocaltion());
            viaLoadingPoint = latLng(cargo.getStartTuLocaltion());
            viaUnloadingPoint = latLng(cargo.getEndTuLocaltion());

        } else {
            cargo = new Cargo();
        }

        // throttleFirst lets the first tap through and drops further taps for 5 seconds, so a
        // double tap does not launch the release screen twice. bindToLifecycle ends the
        // subscription with the activity.
        RxView.clicks(btnLogin).throttleFirst(5, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(s -> saveData());


        // As a sticky subscription it also receives a string posted before this activity
        // subscribed. The text "Sendfinish" closes this screen.
        RxBus.getDefault().subscribeSticky(this, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String object) {
                if (object.equals("Sendfinish")) {
                    finish();
                }
            }
        });
    }

    /** The point of a stored "lat,lng", or null. */
    private static LatLng latLng(String latLng) {
        // Expects the "lat,lng" form that the city popup stores as lat+","+lng. Example:
        // "31.23,121.47" becomes LatLng(31.23, 121.47), and an empty or null string gives null.
        return TextUtils.isEmpty(latLng) ? null : new LatLng(new Double(latLng.split(",")[0]), new Double(latLng.split(",")[1]));
    }

    /**
     * Positions of the chosen province, city and district in citys. PagerBottomPopup's lists set
     * them, and its confirm reads them.
     */
    private int shengIndex, shiIndex, quIndex;
    /**
     * city holds the last confirmed "province city district" text that was written to the chosen
     * place row.
     */
    private String resultCity, city;
    /**
     * Points of the four places. The city popup or the initView restore sets them, and they seed
     * the address picker and the distance.
     */
    private LatLng loadingPoint,unloadingPoint,viaLoadingPoint,viaUnloadingPoint;
    /**
     * The order being built. Popups, onActivityResult and saveData all write into this same
     * object.
     */
    private Cargo cargo;

    /**
     * Three side-by-side lists of province, city and district. The confirm writes the chosen names
     * to the row passed in, and fills the cargo fields matching that row's id.
     */
    public class PagerBottomPopup extends BottomPopupView {
        private String titles;
        private TextView textView;

        public PagerBottomPopup(@NonNull Context context, String title, TextView textView) {
            super(context);
            this.titles = title;
            this.textView = textView;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // A local reference to the tree, used by the confirm listener and the list setup
            // below.
            List<Province> citys = getCity();
            TextView cancel = findViewById(R.id.tv_cancel);
            ((TextView) findViewById(R.id.title)).setText(titles);
            TextView confirm = findViewById(R.id.btn_ok);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Reads the three shared indices at the moment of the tap. If no list item was
            // touched, these are the zeros set below, which means the first district of the first
            // city of the first province.
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // Example: province "A", city "B" and district "C" give "A B C". The
                        // address rows later pass only "C" to the picker.
                        city = citys.get(shengIndex).getName() + " " + citys.get(shengIndex).getChildren().get(shiIndex).getName() + " " + citys.get(shengIndex).getChildren().get(shiIndex).getChildren().get(quIndex).getName();
                        textView.setText(city);
                        resultCity =citys.get(shengIndex).getChildren().get(shiIndex).getChildren().get(quIndex).getName();
                        if (textView.getId() == R.id.zhuanghuodi) {
                           // The district's cityId becomes the loading name. Its lat and lng
                           // strings become both the loading point and the stored "lat,lng" start
                           // location.
                           cargo.setLoadingName(citys.get(shengIndex).getChildren().get(shiIndex).getChildren().get(quIndex).getCityId());
                            String lat = citys.get(shengIndex).getChildren().get(shiIndex).getChildren().get(quIndex).getLat();
                            String lng = citys.get(shengIndex).getChildren().get(shiIndex).getChildren().get(quIndex).getLng();
                            loadingPoint = new LatLng(new Double(lat), new Double(lng));
                            cargo.setStartLocaltion(lat+","+lng);
                            // DistanceUtil gives metres, so dividing by 1000 gives kilometres,
                            // which "#.0" rounds to one decimal. Example: 12360 m gives 12.36 km,
                            // shown as "12.4". A value under 1 km formats like ".8", which
                            // BigDecimal reads as 0.8. Via points are not part of this distance.
                            if(loadingPoint!=null && unloadingPoint!=null){
                                double distance = DistanceUtil.getDistance(loadingPoint,unloadingPoint)/1000.00;
                                DecimalFormat decimalFormat=new DecimalFormat("#.0");
                                String s = decimalFormat.format(distance);
                                msg.setText("总里程约"+s+"公里");
                                cargo.setKilometers(new BigDecimal(s).toString());
                            }


                        }else if(textView.getId() == R.id.zhuanghuodi1){
                            // Via picks store only a name and a point. The distance label is
                            // recomputed only by the main loading and unloading picks.
                            cargo.setChannelLoadingName(citys.get(shengIndex).getChildren().get(shiIndex).getChildren().get(quIndex).getCityId());
                            String lat = citys.get(shengIndex).getChildren().get(shiIndex).getChildren().get(quIndex).getLat();
                            String lng = citys.get(shengIndex).getChildren().get(shiIndex).getChildren().get(quIndex).getLng();
                            viaLoadingPoint = new LatLng(new Double(lat), new Double(lng));
                            cargo.setStartTuLocaltion(lat+","+lng);
                            
                        }else if(textView.getId() == R.id.xiehuodi){
                            cargo.setUnloadingName(citys.get(shengIndex).getChildren().get(shiIndex).getChildren().get(quIndex).getCityId());
                            String lat = citys.get(shengIndex).getChildren().get(shiIndex).getChildren().get(quIndex).getLat();
                            String lng = citys.get(shengIndex).getChildren().get(shiIndex).getChildren().get(quIndex).getLng();
                            cargo.setEndLocaltion(lat+","+lng);
                            // The point is set before the distance check, so choosing the
                            // unloading place after the loading place updates the mileage.
                            unloadingPoint = new LatLng(new Double(lat), new Double(lng));
                            if(loadingPoint!=null && unloadingPoint!=null){
                                double distance = DistanceUtil.getDistance(loadingPoint,unloadingPoint)/1000.00;
                                DecimalFormat decimalFormat=new DecimalFormat("#.0");
                                String s = decimalFormat.format(distance);
                                msg.setText("总里程约"+s+"公里");
                                cargo.setKilometers(new BigDecimal(s).toString());
                            }
                        }else if(textView.getId() == R.id.xiehuodi1){
                            cargo.setChannelUnloadingName(citys.get(shengIndex).getChildren().get(shiIndex).getChildren().get(quIndex).getCityId());
                            String lat = citys.get(shengIndex).getChildren().get(shiIndex).getChildren().get(quIndex).getLat();
                            String lng = citys.get(shengIndex).getChildren().get(shiIndex).getChildren().get(quIndex).getLng();
                            viaUnloadingPoint = new LatLng(new Double(lat), new Double(lng));
                            cargo.setEndTuLocaltion(lat+","+lng);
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
            // The indices are reset to 0 on each opening, and the first province, its first city
            // and that city's first district are marked with type 1 to match.
            shengIndex = 0;
            citys.get(0).setType(1);
            ScrollLeftAdapter adapter = new ScrollLeftAdapter(R.layout.scroll_left, citys);
            sheng.setAdapter(adapter);
            List<Province> list =new ArrayList<>();

            citys.get(0).getChildren().get(0).setType(1);

            shiIndex = 0;
            CityAdapter shiAdapter = new CityAdapter(R.layout.item_city, citys.get(0).getChildren());
            shi.setAdapter(shiAdapter);
            List<Province> list1 =new ArrayList<>();


            citys.get(0).getChildren().get(0).getChildren().get(0).setType(1);

            // The district list starts with the first city's districts and is replaced with
            // setNewData when a city or province is tapped.
            CityQuAdapter quAdapter = new CityQuAdapter(R.layout.item_city, citys.get(0).getChildren().get(0).getChildren());
            qu.setAdapter(quAdapter);
            quIndex = 0;
            // A district tap clears type on every district shown, marks the tapped one, scrolls it
            // to the top and records quIndex.
            quAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Province item = (Province) adapter.getData().get(position);
                    for (Province row : (List<Province>) adapter.getData()) {
                        row.setType(0);
                    }
                    RecyclerViewScrollHelper.scrollToPosition(qu, position);
                    quIndex = position;
                    item.setType(1);
                    quAdapter.notifyDataSetChanged();
                }
            });

            // A city tap swaps in that city's districts with the first one marked, and marks the
            // city. quIndex goes back to 0, so the district index stays within the new list.
            shiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Province item = (Province) adapter.getData().get(position);
                    item.getChildren().get(0).setType(1);
                    quAdapter.setNewData(item.getChildren());

                    for (Province row : (List<Province>) adapter.getData()) {
                        row.setType(0);
                    }
                    shiIndex = position;
                    RecyclerViewScrollHelper.scrollToPosition(shi, position);
                    item.setType(1);
                    shiAdapter.notifyDataSetChanged();
                    quIndex = 0;
                }
            });
            // A province tap rebuilds both lower lists from its first city. shiIndex and quIndex
            // are reset to 0 so that the confirm reads valid positions in the new lists.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Province item = (Province) adapter.getData().get(position);
                    shengIndex = position;
                    Province firstCity = item.getChildren().get(0);
                    firstCity.setType(1);
                    shi.setAdapter(shiAdapter);
                    RecyclerViewScrollHelper.scrollToPosition(sheng, position);
                    for (Province district : firstCity.getChildren()) {
                        district.setType(0);
                    }
                    shiAdapter.setNewData(item.getChildren());
                    shiIndex = 0;

                    firstCity.getChildren().get(0).setType(1);
                    quAdapter.setNewData(firstCity.getChildren());
                    qu.setAdapter(quAdapter);
                    quIndex = 0;

                    // All provinces are cleared before the tapped one is marked, so one province
                    // carries type 1 after the refresh.
                    for (Province province1 : citys) {
                        province1.setType(0);
                    }
                    item.setType(1);

                    adapter.notifyDataSetChanged();

                }
            });

        }

        @Override
        protected void onShow() {
            super.onShow();
        }

        @Override
        protected void onDismiss() {
            super.onDismiss();
        }

        @Override
        protected int getMaxHeight() {
            // The popup is at most 75% of the window height.
            return (int) (XPopupUtils.getWindowHeight(getContext()) * .75f);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.city;
        }
    }

    /**
     * Request 1000 with result 2000 carries the picked PoiInfo under "poiInfo". Its address goes
     * to both the row chosen by index and the matching cargo field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == 2000) {
            PoiInfo poiInfo = data.getParcelableExtra("poiInfo");
            switch (index) {
                case 1:
                    zhuanghuoAddress.setText(poiInfo.getAddress());
                    cargo.setLoadingAddress(poiInfo.getAddress());
                    break;
                case 2:
                    zhuaghuoAddress1.setText(poiInfo.getAddress());
                    cargo.setChannelLoadingAddress(poiInfo.getAddress());
                    break;
                case 3:
                    xiehuoAddress.setText(poiInfo.getAddress());
                    cargo.setUnloadingAddress(poiInfo.getAddress());
                    break;
                case 4:
                    xiehuoAddress1.setText(poiInfo.getAddress());
                    cargo.setChannelUnloadingAddress(poiInfo.getAddress());
                    break;
            }
        }else if(requestCode == 1000 && resultCode == 2000){
            finish();
        }
    }

    /**
     * Written by the address-row clicks just before the picker is launched, and read here when the
     * picker returns.
     */
    private int index;

    /**
     * Scrolls a list so that the target row ends at the top, used by the city popup's three lists.
     */
    public static class RecyclerViewScrollHelper {

        public static void scrollToPosition(RecyclerView rv, int position) {
            RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
            // GridLayoutManager extends LinearLayoutManager, so grids take this path as well. Any
            // other layout manager leaves the list unscrolled.
            if (layoutManager instanceof LinearLayoutManager) {
                // 平滑滚动，使目标项位于顶部
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                TopSmoothScroller linearSmoothScroller = new TopSmoothScroller(rv.getContext());
                linearSmoothScroller.setTargetPosition(position);
                linearLayoutManager.startSmoothScroll(linearSmoothScroller);
            }
        }

        /**
         * LinearSmoothScroller stops as soon as the target is visible by default. SNAP_TO_START on
         * both axes instead aligns the target's start edge with the list's start.
         */
        public static class TopSmoothScroller extends LinearSmoothScroller {
            TopSmoothScroller(Context context) {
                super(context);
            }

            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        }
    }

    @BindView(R.id.root1)
    LinearLayout root1;
    /**
     * root2 is the via-loading row and root4 the via-unloading row. The add and minus icons, the
     * restore and the 装卸 popup show or hide them.
     */
    @BindView(R.id.root2)
    LinearLayout root2;
    @BindView(R.id.root3)
    LinearLayout root3;
    @BindView(R.id.root4)
    LinearLayout root4;
    /**
     * Cargo categories from resultData type 0. Each has a name, an id, a pid and a child list, and
     * a type flag that marks the chosen entry with 1. It is null until that result arrives.
     */
    private List<CargoType> list;
    /**
     * The packing chosen in PagerBottomPopup1. The id is set only for packing taken from a
     * category's own list, and is null for the fixed list.
     */
    private String baozhuangName;
    private Long baozhuangNameId;


    /**
     * Cargo popup. A category is picked from type1 and type2, or a name is typed and confirmed,
     * and then packing is picked in the type3 grid. The submit writes packing, weight and volume
     * into cargo and the summary into huowu.
     */
    public class PagerBottomPopup1 extends BottomPopupView {
        private String titles;
        private TextView textView;

        public PagerBottomPopup1(@NonNull Context context, String title, TextView textView) {
            super(context);
            this.titles = title;
            this.textView = textView;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // The packing is cleared on each opening, so a submit needs a packing tapped in this
            // opening.
            baozhuangName = "";
            if (list == null) {
                dismiss();
            } else {
                // The top-level marks are cleared so that only the first category, marked below,
                // starts selected.
                for (CargoType cargoType : list) {
                    cargoType.type = 0;
                }
                // These locals come from the popup's own layout and shadow the activity's bound
                // root fields of the same names.
                LinearLayout root1 = findViewById(R.id.root1);
                LinearLayout root2 = findViewById(R.id.root2);
                LinearLayout root3 = findViewById(R.id.root3);
                TextView cancel = findViewById(R.id.tv_cancel);
                TextView title = findViewById(R.id.title);
                TextView tv_name = findViewById(R.id.tv_name);
                RecyclerView type3 = findViewById(R.id.type3);
                TextView baozhuang = findViewById(R.id.baozhuang);
                title.setText(titles);
                TextView confirm = findViewById(R.id.btn_ok);
                SuperButton btn_submit = findViewById(R.id.btn_submit);
                EditText tv_dun = findViewById(R.id.tv_dun);
                EditText tv_tiji = findViewById(R.id.tv_tiji);
                // The submit checks weight/volume and packing before writing anything, so a
                // refused submit leaves cargo unchanged.
                btn_submit.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String dun = tv_dun.getText().toString();
                        String tiji = tv_tiji.getText().toString();
                        // At least one of weight and volume is required. A blank one is stored as
                        // "0", and text that is not a number is refused with the same toast.
                        if (TextUtils.isEmpty(dun) && TextUtils.isEmpty(tiji)) {
                            getvDelegate().toastShort("请输入重量/体积");
                            return;
                        }
                        if (TextUtils.isEmpty(baozhuangName)) {
                            getvDelegate().toastShort("请选择包装方式");
                            return;
                        }
                        // baozhuangNameId + "" is the text "null" when the packing came from the
                        // fixed list.
                        cargo.setPackingMethod(baozhuangNameId + "");
                        cargo.setPackingName(baozhuangName);
                        try {
                            if (TextUtils.isEmpty(dun)) {
                                cargo.setWeight(new BigDecimal(0).toString());
                            } else {
                                cargo.setWeight(new BigDecimal(dun).toString());
                            }

                            if (TextUtils.isEmpty(tiji)) {
                                cargo.setVolume(new BigDecimal(0).toString());
                            } else {
                                cargo.setVolume(new BigDecimal(tiji).toString());
                            }
                        } catch (NumberFormatException e) {
                            getvDelegate().toastShort("请输入重量/体积");
                            return;
                        }


                        // Starts from the cargo name shown in baozhuang. Example: name "钢材",
                        // packing "托盘", weight "5" and no volume give "钢材, 托盘, 约5吨 ".
                        String text = baozhuang.getText().toString();
                        if (!TextUtils.isEmpty(dun)) {
                            text = text + ", " + baozhuangName;
                        }
                        if (!TextUtils.isEmpty(dun)) {
                            text = text + ", " + "约" + dun + "吨" + " ";
                        }
                        if (!TextUtils.isEmpty(tiji)) {
                            text = text + ", " + "约" + tiji + "方";
                        }

                        huowu.setText(text);
                        dismiss();
                    }
                });
                cancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();

                    }
                });
                // The typed-name path. The name becomes the cargo name with no category ids, and a
                // fixed list of seven packing kinds is offered.
                confirm.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String name = tv_name.getText().toString();
                        if (TextUtils.isEmpty(name)) {
                            getvDelegate().toastShort("货物名称");
                            return;
                        }
                        cargo.setCargoName(name);
                        baozhuang.setText(name);
                        GridLayoutManager mLayoutManager = new GridLayoutManager(DeliverGoodsActivity.this, 3);
                        type3.setLayoutManager(mLayoutManager);
                        root1.setVisibility(View.GONE);
                        root2.setVisibility(View.GONE);
                        root3.setVisibility(View.VISIBLE);
                        btn_submit.setVisibility(View.VISIBLE);
                        // This local list shadows the activity's category list inside the
                        // listener.
                        List<CargoType> list = new ArrayList<>();
                        list.add(new CargoType("纸箱"));
                        list.add(new CargoType("筐装"));
                        list.add(new CargoType("散装"));
                        list.add(new CargoType("托盘"));
                        list.add(new CargoType("捆扎"));
                        list.add(new CargoType("袋装"));
                        list.add(new CargoType("裸装"));


                        CargoGridAdapter cargoGridAdapter = new CargoGridAdapter(list);
                        type3.setAdapter(cargoGridAdapter);
                        cargoGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Single selection: every entry is cleared, then the tapped one is
                                // marked and recorded as the packing.
                                for (CargoType cargoType : list) {
                                    cargoType.type = 0;
                                }
                                CargoType item = (CargoType) adapter.getData().get(position);
                                baozhuangName = item.name;
                                baozhuangNameId = null;
                                item.type = 1;
                                cargoGridAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
                RecyclerView type1 = findViewById(R.id.type1);
                type1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                // Without categories, neither category list gets an adapter, so only the
                // typed-name path is left.
                if (list != null && list.size() > 0) {
                    list.get(0).type = 1;
                    CarTypeAdapter adapter = new CarTypeAdapter(R.layout.scroll_left, list);
                    type1.setAdapter(adapter);


                    RecyclerView type2 = findViewById(R.id.type2);
                    type2.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    // The child list starts with the first category's children, matching the first
                    // category marked above.
                    CargoTypeChildAdapter childAdapter = new CargoTypeChildAdapter(R.layout.item_city, list.get(0).list);
                    type2.setAdapter(childAdapter);
                    childAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            CargoType cargoType1 = (CargoType) adapter.getData().get(position);
                            baozhuang.setText(cargoType1.name);
                            cargo.setCargoName(cargoType1.name);
                            root1.setVisibility(View.GONE);
                            root2.setVisibility(View.GONE);
                            root3.setVisibility(View.VISIBLE);
                            btn_submit.setVisibility(View.VISIBLE);
                            // Picking a child category records its id and its parent's, and uses its
                            // own list as the packing options, each of which has an id.
                            cargo.setCargoCid(cargoType1.cargoId + "");
                            cargo.setCargoPid(cargoType1.pid + "");
                            GridLayoutManager mLayoutManager = new GridLayoutManager(DeliverGoodsActivity.this, 3);
                            type3.setLayoutManager(mLayoutManager);
                            // The packing options are the chosen child's own list. This local
                            // shadows the activity's list, and each tap below also records the
                            // option's id.
                            List<CargoType> list = cargoType1.list;
                            CargoGridAdapter cargoGridAdapter = new CargoGridAdapter(list);
                            type3.setAdapter(cargoGridAdapter);
                            cargoGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    for (CargoType cargoType : list) {
                                        cargoType.type = 0;
                                    }
                                    CargoType item = (CargoType) adapter.getData().get(position);
                                    baozhuangName = item.name;
                                    item.type = 1;
                                    baozhuangNameId = item.cargoId;
                                    cargoGridAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    });
                    // A top-level tap shows that category's children, with the first one marked,
                    // or an empty list when it has none.
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            CargoType item = (CargoType) adapter.getData().get(position);
                            List<CargoType> list = item.list;
                            if (list != null && list.size() > 0) {
                                list.get(0).type = 1;
                                childAdapter.setNewData(list);
                            } else {
                                childAdapter.setNewData(new ArrayList<>());
                            }
                            // The activity's list is named explicitly because the local list here
                            // refers to item.list.
                            for (CargoType cargoType : DeliverGoodsActivity.this.list) {
                                cargoType.type = 0;
                            }
                            item.type = 1;
                            adapter.notifyDataSetChanged();
                            // The top-level id is stored as pid, and picking a child later
                            // replaces it with the child's own pid.
                            cargo.setCargoPid(item.cargoId+"");
                        }
                    });
                }

            }
        }

        @Override
        protected void onShow() {
            super.onShow();
        }

        @Override
        protected void onDismiss() {
            super.onDismiss();
        }

        @Override
        protected int getMaxHeight() {
            // At most 60% of the window height.
            return (int) (XPopupUtils.getWindowHeight(getContext()) * .6f);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.cargo_type;
        }
    }

    /**
     * Shows the total-mileage text computed in the city popup's confirm.
     */
    @BindView(R.id.msg)
    TextView msg;


    /**
     * Vehicle popup with three grids: one vehicle type, up to three lengths and up to three
     * models. Selection lives in the activity's item and name lists, so reopening the popup shows
     * the earlier choices.
     */
    public class PagerBottomPopup2 extends BottomPopupView {
        private String titles;
        private TextView textView;

        public PagerBottomPopup2(@NonNull Context context, String title, TextView textView) {
            super(context);
            this.titles = title;
            this.textView = textView;
        }


        @Override
        protected void onCreate() {
            super.onCreate();
            TextView cancel = findViewById(R.id.tv_cancel);
            cancel.setOnClickListener(new OnClickListener() {
                // The cancel label only closes the popup. The selections stay in the shared
                // activity lists until the submit button checks them.
                @Override
                public void onClick(View v) {
                    dismiss();

                }
            });
            // The submit requires one choice in each grid, then writes the vehicle type,
            // conductor, occupied length and model into cargo and the summary into the row passed
            // in.
            SuperButton button = findViewById(R.id.btn_submit);
            EditText tv_zanyong = findViewById(R.id.tv_zanyong);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedVehicleTypes.isEmpty()) {
                        getvDelegate().toastShort("请选择用车类型");
                        return;
                    }

                    if (selectedLengths.isEmpty()) {
                        getvDelegate().toastShort("请选择车长");
                        return;
                    }

                    if (selectedTypes.isEmpty()) {
                        getvDelegate().toastShort("请选择车型");
                        return;
                    }

                    // Vehicle type is single-choice, so selectedVehicleTypes holds at most one name.
                    // The text starts as "整车，", and the vehicle type stored is that text with the
                    // full-width comma stripped.
                    String txt = selectedVehicleTypes.get(0) + "，";
                    cargo.setVehicleType(txt.replaceAll("，", ""));
                    String txt2 = "";
                    // Lengths appear in the order they were tapped, because the list appends on
                    // each tap.
                    for (String s : selectedLengths) {
                        txt = txt + s + "米，";
                        txt2 = txt2 + s + ",";
                    }

                    // The last character is dropped, so "4.2,6.8," becomes "4.2,6.8". This relies
                    // on the selectedLengths.isEmpty() check above, because substring would throw on
                    // an empty string.
                    cargo.setConductor(txt2.substring(0, txt2.length() - 1).replaceAll("米", "").replaceAll("，", ",").replaceAll(" ", ""));
                    // The occupied length is trimmed and stored even when empty. It enters the
                    // summary only when given, as "占3米，".
                    String zanyong = tv_zanyong.getText().toString().trim();
                    if (!TextUtils.isEmpty(zanyong)) {
                        txt = txt + "占" + zanyong + "米，";
                    }
                    cargo.setOccupyConductor(zanyong);


                    String txt3 = "";
                    for (String s : selectedTypes) {
                        txt = txt + s + "，";
                        txt3 = txt3 + s + ",";
                    }
                    // Trailing "，" is dropped. Example: "整车", lengths 4.2 and 6.8, occupied 3 and
                    // model 平板 give "整车，4.2米，6.8米，占3米，平板".
                    textView.setText(txt.substring(0, txt.length() - 1));
                    // Model names are joined with ASCII commas, for example "平板,高栏". initView
                    // splits this form back into the summary.
                    cargo.setModel(txt3.substring(0, txt3.length() - 1).replaceAll(" ", "").replaceAll("，", ","));
                    dismiss();
                }
            });

            RecyclerView menuRv = findViewById(R.id.menuRv);
            // Four columns, on the shared vehicleTypeItems list that setData fills.
            menuRv.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
            //设置适配器
            VehicleTypeAdapter linkLabelAdapter = new VehicleTypeAdapter(vehicleTypeItems);
            menuRv.setAdapter(linkLabelAdapter);
            //设置子类点击
            linkLabelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Single selection. Every item is cleared first, and selectedVehicleTypes is
                    // reset, so it holds only the newest vehicle type.
                    List<Vehicle> data = adapter.getData();
                    for (Vehicle vehicle : data) {
                        vehicle.setSelect(false);
                    }
                    selectedVehicleTypes.clear();
                    Vehicle item = (Vehicle) adapter.getData().get(position);
                    item.setSelect(true);
                    selectedVehicleTypes.add(item.getName());
                    linkLabelAdapter.notifyDataSetChanged();
                }
            });


            RecyclerView menuRv1 = findViewById(R.id.menuRv1);
            menuRv1.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
            //设置适配器
            VehicleTypeAdapter linkLabelAdapter1 = new VehicleTypeAdapter(lengthItems);
            menuRv1.setAdapter(linkLabelAdapter1);
            //设置子类点击
            linkLabelAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<Vehicle> data = adapter.getData();
                    Vehicle item = (Vehicle) adapter.getData().get(position);
                    // A tap toggles the length. Adding is refused when three are already marked,
                    // so at most three lengths are stored.
                    if (item.isSelect()) {
                        item.setSelect(false);
                        selectedLengths.remove(item.getName());
                    } else {
                        // The count is taken from the items' marks, which match selectedLengths
                        // because each change updates both.
                        int selectedCount = 0;
                        for (Vehicle s : data) {
                            if (s.isSelect()) {
                                selectedCount = selectedCount + 1;
                            }
                        }
                        if (selectedCount >= 3) {
                            getvDelegate().toastShort("最多选三项");
                            return;
                        }
                        item.setSelect(true);
                        selectedLengths.add(item.getName());
                    }
                    linkLabelAdapter1.notifyDataSetChanged();
                }
            });

            RecyclerView menuRv2 = findViewById(R.id.menuRv2);
            menuRv2.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
            //设置适配器
            VehicleTypeAdapter linkLabelAdapter2 = new VehicleTypeAdapter(typeItems);
            menuRv2.setAdapter(linkLabelAdapter2);
            //设置子类点击
            linkLabelAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<Vehicle> data = adapter.getData();

                    Vehicle item = (Vehicle) adapter.getData().get(position);
                    // Same toggle and three-item limit for models, kept in selectedTypes.
                    if (item.isSelect()) {
                        item.setSelect(false);
                        selectedTypes.remove(item.getName());
                    } else {
                        int selectedCount = 0;
                        for (Vehicle s : data) {
                            if (s.isSelect()) {
                                selectedCount = selectedCount + 1;
                            }
                        }
                        if (selectedCount >= 3) {
                            getvDelegate().toastShort("最多选三项");
                            return;
                        }
                        item.setSelect(true);
                        selectedTypes.add(item.getName());
                    }
                    linkLabelAdapter2.notifyDataSetChanged();
                }
            });
        }

        @Override
        protected void onShow() {
            super.onShow();
        }

        @Override
        protected void onDismiss() {
            super.onDismiss();
        }

        @Override
        protected int getMaxHeight() {
            // At most 80% of the window height.
            return (int) (XPopupUtils.getWindowHeight(getContext()) * .8f);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.cargo_conductor;
        }
    }


    /**
     * The order here fixes the indices that choohse, saveData and PagerBottomPopup3's positions
     * rely on: 0 is (1,1), 1 is (1,2), 2 is (2,1) and 3 is (2,2).
     */
    private String[] loadingUnloadingOptions = {"一装一卸", "一装两卸", "两装一卸", "两装两卸"};
    private String[] vehicleTypeOptions = {"整车", "零担"};
    /**
     * Lengths in metres, since the summary appends "米" to each.
     */
    private String[] lengthOptions = {"1.8", "2.7", "3.8", "4.2", "5", "6.2", "6.8", "7.7", "8.2", "8.7", "9.6", "11.7", "12.5", "13", "13.7", "15", "16", "17.5"};
    private String[] typeOptions = {"平板", "高栏", "箱式", "集装箱", "自卸", "冷藏", "保温", "高低板", "面包车", "棉被车", "爬梯车", "飞翼车", "依维柯"};

    /**
     * Resets the counts, the four item lists and the selection lists, then rebuilds the items from
     * the option arrays. It writes to cargo, so cargo must already be set.
     */
    public void setData() {
        zhuanCount = 1;
        xieCount = 1;
        datas.clear();
        vehicleTypeItems.clear();
        lengthItems.clear();
        typeItems.clear();
        selectedVehicleTypes.clear();
        selectedLengths.clear();
        selectedTypes.clear();
        for (String s : Arrays.asList(loadingUnloadingOptions)) {
            Vehicle category = new Vehicle();
            category.setName(s);
            datas.add(category);
        }
        // The default option is 一装一卸, index 0, and it is written to both selectedLoadingUnloading and
        // the cargo so that saving without opening the popup still has a value.
        datas.get(0).setSelect(true);
        selectedLoadingUnloading.add("一装一卸");
        cargo.setLoadingUnloading("一装一卸");


        for (String s : Arrays.asList(vehicleTypeOptions)) {
            Vehicle category = new Vehicle();
            category.setName(s);
            vehicleTypeItems.add(category);
        }



        for (String s : Arrays.asList(lengthOptions)) {
            Vehicle category = new Vehicle();
            category.setName(s);
            lengthItems.add(category);
        }



        for (String s : Arrays.asList(typeOptions)) {
            Vehicle category = new Vehicle();
            category.setName(s);
            typeItems.add(category);
        }
    }

    /**
     * The 装卸 items. choohse and PagerBottomPopup3's grid share this list, so either one's
     * selection shows in the other.
     */
    private List<Vehicle> datas = new ArrayList<>();
    /**
     * The vehicle type, length and model items that PagerBottomPopup2's grids display and mark.
     */
    private List<Vehicle> vehicleTypeItems = new ArrayList<>();
    private List<Vehicle> lengthItems = new ArrayList<>();
    private List<Vehicle> typeItems = new ArrayList<>();

    /**
     * This is the 装卸 picker. The clicked position indexes loadingUnloadingOptions, and submit sets
     * both counts and the via-row visibility to match.
     */
    public class PagerBottomPopup3 extends BottomPopupView {
        /**
         * Position of the last 装卸 item tapped in this popup, mapped by the submit to the counts.
         */
        private int positions;
        private TextView textView;

        public PagerBottomPopup3(@NonNull Context context, String title, TextView textView) {
            super(context);
            this.textView = textView;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            TextView cancel = findViewById(R.id.tv_cancel);
            cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();

                }
            });

            SuperButton button = findViewById(R.id.btn_submit);

            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selectedLoadingUnloading holds the single chosen option. Until a click in this
                    // popup it still holds the default set by setData.
                    if (selectedLoadingUnloading.isEmpty()) {
                        getvDelegate().toastShort("请选择几装几卸");
                        return;
                    }
                    String s = selectedLoadingUnloading.get(0);
                    textView.setText(s);
                    cargo.setLoadingUnloading(s);
                    // Each position sets both counts and both via rows together, so saveData sees
                    // counts that match the visible rows.
                    switch (positions) {
                        case 0:
                            zhuanCount =1;
                            xieCount = 1;
                            root2.setVisibility(View.GONE);
                            root4.setVisibility(View.GONE);
                            break;
                        case 1:
                            zhuanCount =1;
                            xieCount = 2;
                            root2.setVisibility(View.GONE);
                            root4.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            zhuanCount =2;
                            xieCount = 1;
                            root2.setVisibility(View.VISIBLE);
                            root4.setVisibility(View.GONE);
                            break;
                        case 3:
                            zhuanCount =2;
                            xieCount = 2;
                            root2.setVisibility(View.VISIBLE);
                            root4.setVisibility(View.VISIBLE);
                            break;
                    }
                    // The 加 buttons show only beside a via row that is hidden, as their own taps
                    // leave them.
                    add1.setVisibility(zhuanCount == 2 ? View.INVISIBLE : View.VISIBLE);
                    add2.setVisibility(xieCount == 2 ? View.INVISIBLE : View.VISIBLE);
                   dismiss();
                }
            });

            // Built on datas, so the option choohse last selected is the one shown marked.
            RecyclerView menuRv3 = findViewById(R.id.menuRv);
            menuRv3.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
            //设置适配器
             VehicleTypeAdapter linkLabelAdapter2 = new VehicleTypeAdapter(datas);
            menuRv3.setAdapter(linkLabelAdapter2);
            //设置子类点击
            linkLabelAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<Vehicle> data = adapter.getData();
                    for (Vehicle vehicle : data) {
                        vehicle.setSelect(false);
                    }
                    selectedLoadingUnloading.clear();

                    Vehicle item = (Vehicle) adapter.getData().get(position);
                    item.setSelect(true);
                    selectedLoadingUnloading.add(item.getName());
                    linkLabelAdapter2.notifyDataSetChanged();
                    // positions starts at 0 for each new popup. Submitting without clicking an
                    // item applies the 一装一卸 counts, even though the label is taken from
                    // selectedLoadingUnloading.
                    positions = position;
                }
            });
        }

        @Override
        protected void onShow() {
            super.onShow();
        }

        @Override
        protected void onDismiss() {
            super.onDismiss();
        }

        @Override
        protected int getMaxHeight() {
            // At most 40% of the window height.
            return (int) (XPopupUtils.getWindowHeight(getContext()) * .4f);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.item_discharge_cargo;
        }
    }

    /**
     * Names chosen in PagerBottomPopup2, in tap order. setData clears them, and the popup's submit
     * reads them.
     */
    private List<String> selectedVehicleTypes = new ArrayList<>();
    private List<String> selectedLengths = new ArrayList<>();
    private List<String> selectedTypes = new ArrayList<>();
    /**
     * The single 装卸 name chosen, set by setData's default and by taps in PagerBottomPopup3.
     */
    private List<String> selectedLoadingUnloading = new ArrayList<>();


}
