/*
 * Lets a driver fill in and publish a vehicle listing, and can also prefill the form from a
 * DriverVehicle passed in the intent. The province/city/district tree is loaded from the disk
 * cache or from the presenter; tag 1 in resultData caches it, and the bottom address popup reads
 * it through getCity. Bottom popups and a picker write their choices both to the text views and to
 * the shared vehicle object. saveData checks that object and the edit texts, adds the last
 * coordinates stored by the location listener, and sends it through the presenter. Tag 0 in
 * resultData then broadcasts a refresh and closes the screen.
 */
package cn.melnonix.team.demo.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.adapter.CityAdapter;
import cn.melnonix.team.demo.adapter.CityQuAdapter;
import cn.melnonix.team.demo.adapter.ScrollLeftAdapter;
import cn.melnonix.team.demo.adapter.VehicleTypeAdapter;
import cn.melnonix.team.demo.model.DriverVehicle;
import cn.melnonix.team.demo.model.Province;
import cn.melnonix.team.demo.model.Vehicle;
import cn.melnonix.team.demo.present.PBase;

import com.allen.library.SuperButton;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.wuhenzhizao.titlebar.utils.KeyboardConflictCompat;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SendVehicleActivity extends BaseActivity<PBase> {

    @BindView( R.id.start_address )
    TextView startAddress;
    @BindView( R.id.end_address )
    TextView endAddress;
    @BindView( R.id.discharge )
    TextView discharge;
    @BindView( R.id.brand )
    EditText brand;
    @BindView( R.id.weight )
    EditText weight;
    @BindView( R.id.chechang )
    TextView chechang;
    @BindView( R.id.license_plate )
    EditText licensePlate;
    @BindView( R.id.mark )
    EditText mark;
    @BindView( R.id.btn_login )
    SuperButton btnLogin;

    /**
     * city holds the full "province city district" text of the last confirmed address, and
     * resultCity holds only the district name.
     */
    private String city, resultCity;
    private List<Province> citys;
    /**
     * Positions chosen in the three columns of the address popup. The popup resets them to 0 each
     * time it opens and reads them on confirm, so they always point at the current province, its
     * city and that city's district.
     */
    private int shengIndex, shiIndex, quIndex;

    private List<String> dischargeList = new ArrayList();

    /**
     * The 18 length values and 13 type names below become Vehicle items in setData, shown in
     * four-column grids, so lengths take 5 rows and types 4.
     */
    private String[] lengthOptions = {"1.8", "2.7", "3.8", "4.2", "5", "6.2", "6.8", "7.7", "8.2", "8.7", "9.6", "11.7", "12.5", "13", "13.7", "15", "16", "17.5"};
    private String[] typeOptions = {"平板", "高栏", "箱式", "集装箱", "自卸", "冷藏", "保温", "高低板", "面包车", "棉被车", "爬梯车", "飞翼车", "依维柯"};

    /**
     * Each list holds at most one name, because every grid tap clears it before adding. These
     * lists and the select flags on lengthItems/typeItems are fields of the activity, so they keep
     * the last choice after the popup is closed and opened again.
     */
    private List<String> selectedLengths = new ArrayList<>();
    private List<String> selectedTypes = new ArrayList<>();

    private List<Vehicle> lengthItems = new ArrayList<>();
    private List<Vehicle> typeItems = new ArrayList<>();

    /**
     * Rebuilds the grid items and the discharge options from scratch. Each list is cleared first,
     * so calling this again does not add duplicate entries. It then makes sure location permission
     * is granted before initLocation runs.
     */
    public void setData() {
        dischargeList.clear();
        lengthItems.clear();
        typeItems.clear();

        selectedLengths.clear();
        selectedTypes.clear();

        for (String s : Arrays.asList(lengthOptions)) {
            Vehicle vehicle = new Vehicle();
            vehicle.setName(s);
            lengthItems.add(vehicle);
        }
        for (String s : Arrays.asList(typeOptions)) {
            Vehicle vehicle = new Vehicle();
            vehicle.setName(s);
            typeItems.add(vehicle);
        }
        dischargeList.add("国三");
        dischargeList.add("国四");
        dischargeList.add("国五");
        dischargeList.add("国六");

        // If permission is missing it is requested at runtime. A refusal shows a toast and closes
        // the activity, because a listing cannot be published without a location.
        if (ActivityCompat.checkSelfPermission(SendVehicleActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            getRxPermissions().request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        initLocation();
                    } else {
                        getvDelegate().toastShort("取消将不能进行定位，讲不能发布车源");
                        finish();
                    }

                }
            });
        } else {
            initLocation();
        }


    }

    @Override
    public void initData( Bundle savedInstanceState ) {
        // The province tree is cached as JSON under "citys_new". If the text cannot be parsed, the
        // exception is only printed and citys stays null, which leads to the network fetch below.
        String json = DiskCache.getInstance(this).get("citys_new");
        if (json != null) {
            try {
                citys = new Gson().fromJson(json, new TypeToken<List<Province>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A null tree is fetched through the presenter, and the result comes back as tag 1 in
        // resultData. The address buttons show a "please wait" toast until then.
        if (citys == null) {
            getP().getCityListNew();
        } else {
            hideLoading();
        }
    }

    @Override
    public PBase newP() {
        return new PBase();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_vehicle;
    }

    @Override
    public void initView() {
        setTitlebarText("司机车源");
        // A fresh DriverVehicle is the default. When an existing vehicle is passed in, it replaces
        // the default and its fields fill the form, so saving updates that object.
        vehicle = new DriverVehicle();

        setData();
        hideLoading();

        DriverVehicle passedVehicle = (DriverVehicle) getIntent().getSerializableExtra("vehicle");

        if (passedVehicle != null) {
            vehicle = passedVehicle;
            // The button shows conductor and model joined with nothing between them, e.g. "4.2"
            // and a type name become "4.2" followed directly by the name.
            chechang.setText(vehicle.getConductor() + vehicle.getModel());
            licensePlate.setText(vehicle.getLicensePlate());
            brand.setText(vehicle.getBrand());
            weight.setText(vehicle.getWeight());

            startAddress.setText(vehicle.getStartAddressStr());
            endAddress.setText(vehicle.getEndAddressStr());
            discharge.setText(vehicle.getDischarge());
            mark.setText(vehicle.getMark());
        }


        // throttleFirst passes the first tap and drops any further taps for 5 seconds, so quick
        // repeated taps do not send several save requests. bindToLifecycle ends the subscription
        // with the activity.
        RxView.clicks(btnLogin).throttleFirst(5, TimeUnit.SECONDS).compose(SendVehicleActivity.this.<Object>bindToLifecycle()).subscribe(o -> {
            saveData();
        });


    }


    @Override
    public void getNetData() {

    }

    @Override
    public void resultData( int tag, int page, Object obj ) {

        switch (tag) {
            case 0:
                getvDelegate().toastShort("发布成功");
                RxBus.getDefault().post("Refresh");
                setResult(1000);
                finish();
                break;
            case 1:
                citys = (List<Province>) obj;
                if (citys != null) {
                    String json = new Gson().toJson(citys);
                    DiskCache.getInstance(SendVehicleActivity.this).put("citys_new", json);

                }
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops receiving RxBus events once the activity is gone.
        RxBus.getDefault().unregister(this);
        // The client is null when location was refused or could not start.
        if (mLocationClient != null)
            mLocationClient.stop();
    }

    @Override
    public void notifyClearUI() {

    }


    /**
     * Length-and-type chooser. It shows two single-choice grids, and on confirm it writes the raw
     * length to vehicle.conductor and the type name to vehicle.model. The target text view gets a
     * label such as "4.2米/" followed by the type name.
     */
    public class PagerBottomPopup2 extends BottomPopupView {

        private String titles;
        private TextView textView;

        public PagerBottomPopup2( @NonNull Context context, String titles, TextView textView ) {
            super(context);
            this.titles = titles;
            this.textView = textView;
        }


        @Override
        protected void onCreate() {
            super.onCreate();

            TextView btnCancel = findViewById(R.id.tv_cancel);
            btnCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick( View view ) {
                    dismiss();
                }
            });

            SuperButton btnOk = findViewById(R.id.btn_submit);
            EditText tv_zanyong = findViewById(R.id.tv_zanyong);

            btnOk.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick( View view ) {
                    // Both checks read the activity-level selections, so a choice made during an
                    // earlier opening of the popup still passes them.
                    if (selectedLengths.isEmpty()) {
                        getvDelegate().toastShort("请选择车长");
                        return;
                    }
                    if (selectedTypes.isEmpty()) {
                        getvDelegate().toastShort("请选择车型");
                        return;
                    }
                    String label = "";
                    String length = "";
                    // selectedLengths holds at most one entry because the grid click handler clears it
                    // before adding. label gets the display form "4.2米/", and length gets the raw
                    // value "4.2".
                    for (String s : selectedLengths) {
                        label += (s + "米/");
                        length += s;
                    }

                    // a manually typed length overrides the selected one
                    String zanyong = tv_zanyong.getText().toString().trim();
                    // The typed value replaces the grid choice for both the label and the stored
                    // conductor. It still takes effect only after the empty checks on selectedLengths and
                    // selectedTypes pass, so a grid length must be picked first.
                    if (!TextUtils.isEmpty(zanyong)) {
                        label = zanyong + "米/";
                        length = "" + zanyong;
                    }

                    vehicle.setConductor(length);

                    // The model names are added to label, which already holds the length. The label
                    // therefore reads length then model, and model keeps only the bare model name.
                    String model = "";
                    for (String s : selectedTypes) {
                        label += (s + "/");
                        model += s;
                    }

                    // The label always ends with the "/" added after the type name. Cutting the
                    // last character turns, for example, "4.2米/平板/" into "4.2米/平板".
                    textView.setText(label.substring(0, label.length() - 1));
                    vehicle.setModel(model);
                    dismiss();
                }
            });


            RecyclerView menuRv1 = findViewById(R.id.menuRv1);
            // The grids use the application context and four columns. Both popups work directly on
            // the activity's item lists, so the select flags they set remain after the popup
            // closes.
            menuRv1.setLayoutManager(new GridLayoutManager(SendVehicleActivity.this.getApplicationContext(), 4));
            VehicleTypeAdapter linkLabelAdapter1 = new VehicleTypeAdapter(lengthItems);
            menuRv1.setAdapter(linkLabelAdapter1);

            linkLabelAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                @Override
                public void onItemClick( BaseQuickAdapter adapter, View view, int position ) {
                    // Single choice: all marks are cleared before the clicked length is marked,
                    // and selectedLengths is replaced rather than extended.
                    List<Vehicle> data = adapter.getData();
                    Vehicle datum = (Vehicle) adapter.getData().get(position);
                    for (Vehicle item2 : data) {
                        item2.setSelect(false);
                    }
                    selectedLengths.clear();
                    datum.setSelect(true);
                    selectedLengths.add(datum.getName());
                    linkLabelAdapter1.notifyDataSetChanged();
                }
            });

            RecyclerView menuRv2 = findViewById(R.id.menuRv2);
            menuRv2.setLayoutManager(new GridLayoutManager(SendVehicleActivity.this.getApplicationContext(), 4));
            VehicleTypeAdapter linkLabelAdapter2 = new VehicleTypeAdapter(typeItems);
            menuRv2.setAdapter(linkLabelAdapter2);

            linkLabelAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                @Override
                public void onItemClick( BaseQuickAdapter adapter, View view, int position ) {
                    // Same single-choice rule as the length grid, applied to typeItems and
                    // selectedTypes.
                    List<Vehicle> data = adapter.getData();
                    Vehicle datum = (Vehicle) adapter.getData().get(position);
                    for (Vehicle item2 : data) {
                        item2.setSelect(false);
                    }
                    selectedTypes.clear();
                    datum.setSelect(true);
                    selectedTypes.add(datum.getName());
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
            // Caps the popup at 80% of the window height; for example, a 2000 px window gives at
            // most 1600 px.
            return (int) (XPopupUtils.getWindowHeight(getContext()) * .8f);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.vehicle_conductor;
        }
    }


    /**
     * Three-column address picker (province, city, district) built on the shared citys tree. Each
     * column marks its current row with type 1 and clears the others with type 0. Confirming
     * writes the chosen district's cityId to vehicle.startAddress or vehicle.endAddress, depending
     * on which text view the popup was opened for.
     */
    public class PagerBottomPopup extends BottomPopupView {

        private String titles;
        private TextView textView;

        public PagerBottomPopup( @NonNull Context context, String titles, TextView textView ) {
            super(context);
            this.titles = titles;
            this.textView = textView;
        }


        @Override
        protected void onCreate() {
            super.onCreate();

            // Uses the activity's tree directly, so the type flags set here stay on the cached
            // Province objects between popups.
            List<Province> citys = getCity();

            TextView btnCancel = findViewById(R.id.tv_cancel);

            TextView titleTv = findViewById(R.id.title);
            titleTv.setText(titles);

            TextView btnOk = findViewById(R.id.btn_ok);


            btnCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick( View view ) {
                    dismiss();
                }
            });

            TextView btnAll = findViewById(R.id.btn_all);
            // The nationwide option is shown only when choosing the destination.
            if (textView.getId() == R.id.end_address) {
                btnAll.setVisibility(View.VISIBLE);
            } else {
                btnAll.setVisibility(View.GONE);
            }
            btnAll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick( View view ) {
                    textView.setText("全国");
                    // "0" is sent as the nationwide destination
                    vehicle.setEndAddress("0");
                    dismiss();
                }
            });

            btnOk.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick( View view ) {
                    // Builds "province city district" with single spaces from the three indexes.
                    // Only the district's cityId is stored in the vehicle, not the text.
                    city = citys.get(shengIndex).getName() + " " + citys.get(shengIndex).getChildren().get(shiIndex).getName() + " " + citys.get(shengIndex).getChildren().get(shiIndex).getChildren().get(quIndex).getName();

                    textView.setText(city);
                    resultCity = citys.get(shengIndex).getChildren().get(shiIndex).getChildren().get(quIndex).getName();

                    if (textView.getId() == R.id.start_address) {
                        vehicle.setStartAddress(citys.get(shengIndex).getChildren().get(shiIndex).getChildren().get(quIndex).getCityId());
                    } else if (textView.getId() == R.id.end_address) {
                        vehicle.setEndAddress(citys.get(shengIndex).getChildren().get(shiIndex).getChildren().get(quIndex).getCityId());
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


            // Opening the popup selects the first province, its first city and that city's first
            // district. This needs at least one province, and a first city and first district
            // below it; the callers check only that the list is not empty.
            shengIndex = 0;
            citys.get(0).setType(1);
            ScrollLeftAdapter shenAdapter = new ScrollLeftAdapter(R.layout.scroll_left, citys);
            sheng.setAdapter(shenAdapter);

            List<Province> distrint = new ArrayList<>();

            citys.get(0).getChildren().get(0).setType(1);

            shiIndex = 0;
            CityAdapter shiAdapter = new CityAdapter(R.layout.item_city, citys.get(0).getChildren());
            shi.setAdapter(shiAdapter);

            List<Province> distrint2 = new ArrayList<>();

            citys.get(0).getChildren().get(0).getChildren().get(0).setType(1);
            CityQuAdapter quAdapter = new CityQuAdapter(R.layout.item_city, citys.get(0).getChildren().get(0).getChildren());
            qu.setAdapter(quAdapter);
            quIndex = 0;

            // Tapping a district only moves the mark and quIndex. Province and city stay as they
            // are.
            quAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick( BaseQuickAdapter adapter, View view, int position ) {
                    Province o = (Province) adapter.getData().get(position);
                    List<Province> datas = adapter.getData();
                    for (Province data : datas) {
                        data.setType(0);
                    }
                    DeliverGoodsActivity.RecyclerViewScrollHelper.scrollToPosition(qu, position);

                    quIndex = position;
                    o.setType(1);
                    quAdapter.notifyDataSetChanged();
                }
            });

            // Tapping a city loads its districts into the third column, marks the first of them
            // and resets quIndex to 0. This keeps the three indexes consistent for the confirm
            // handler.
            shiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick( BaseQuickAdapter adapter, View view, int position ) {
                    Province o = (Province) adapter.getData().get(position);
                    o.getChildren().get(0).setType(1);
                    quAdapter.setNewData(o.getChildren());

                    List<Province> datas = adapter.getData();
                    for (Province data : datas) {
                        data.setType(0);
                    }
                    shiIndex = position;
                    DeliverGoodsActivity.RecyclerViewScrollHelper.scrollToPosition(shi, position);
                    o.setType(1);
                    shiAdapter.notifyDataSetChanged();
                    quIndex = 0;
                }
            });


            // Tapping a province reloads both lower columns: its cities go into the second column
            // and the first city's districts into the third. The first city and first district are
            // marked, and shiIndex and quIndex are reset to 0. The province mark is moved last,
            // after the column data has been replaced.
            shenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick( BaseQuickAdapter adapter, View view, int position ) {
                    Province o = (Province) adapter.getData().get(position);
                    shengIndex = position;
                    Province firstCity = o.getChildren().get(0);
                    firstCity.setType(1);

                    shi.setAdapter(shiAdapter);

                    DeliverGoodsActivity.RecyclerViewScrollHelper.scrollToPosition(sheng, position);


                    List<Province> children = firstCity.getChildren();
                    for (Province child : children) {
                        child.setType(0);
                    }
                    shiAdapter.setNewData(o.getChildren());
                    shiIndex = 0;
                    quIndex = 0;

                    firstCity.getChildren().get(0).setType(1);
                    quAdapter.setNewData(firstCity.getChildren());
                    qu.setAdapter(quAdapter);


                    List<Province> data = adapter.getData();
                    for (Province province : data) {
                        province.setType(0);
                    }
                    o.setType(1);

                    shenAdapter.notifyDataSetChanged();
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
            // Caps the address popup at 75% of the window height, e.g. 1500 px in a 2000 px
            // window.
            return (int) (XPopupUtils.getWindowHeight(getContext()) * .75f);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.city_all;
        }
    }

    /**
     * Routes taps on the four selector fields. The address popups open only after the province
     * tree is loaded, and the length/type popup moves up with the keyboard so its manual length
     * field stays visible.
     */
    @OnClick( {R.id.start_address, R.id.end_address, R.id.discharge, R.id.chechang} )
    public void onClick( View view ) {

        switch (view.getId()) {
            case R.id.chechang:

                new XPopup.Builder(this).moveUpToKeyboard(true).asCustom(new PagerBottomPopup2(SendVehicleActivity.this, "车型车长", chechang)).show();

                break;

            case R.id.start_address:

                if (citys == null || citys.isEmpty()) {
                    getvDelegate().toastShort("请稍等，获取城市中");
                    return;
                }
                new XPopup.Builder(this).moveUpToKeyboard(false).asCustom(new PagerBottomPopup(SendVehicleActivity.this, "选择装货地", startAddress)).show();
                break;

            case R.id.end_address:

                if (citys == null || citys.isEmpty()) {
                    getvDelegate().toastShort("请稍等，获取城市中");
                    return;
                }
                new XPopup.Builder(this).moveUpToKeyboard(false).asCustom(new PagerBottomPopup(SendVehicleActivity.this, "选择装货地", endAddress)).show();

                break;

            case R.id.discharge:

                // A new picker is built on every tap. Choosing a value writes the same string to
                // the text view and to vehicle.discharge.
                OptionsPickerView pvOptions = new OptionsPickerBuilder(SendVehicleActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect( int options1, int options2, int options3, View v ) {
                        // Only the first picker column is used, and it indexes dischargeList directly.
                        discharge.setText(dischargeList.get(options1));
                        vehicle.setDischarge(dischargeList.get(options1));

                    }
                }).build();
                pvOptions.setPicker(dischargeList);
                pvOptions.setTitleText("请选择排放");
                pvOptions.show();

                break;

        }

    }

    /**
     * Validates the form in a fixed order and stops at the first empty value with a toast. Length,
     * type, discharge and both addresses are read from the vehicle object, where the popups and
     * picker stored them. Brand, plate and weight are read from the edit texts. Brand and plate
     * are written to the vehicle as soon as they pass their checks.
     */
    private void saveData() {

        String conductor = vehicle.getConductor();
        String model = vehicle.getModel();
        String dischargeStr = vehicle.getDischarge();
        String end_address = vehicle.getEndAddress();
        String license_plate = licensePlate.getText().toString();
        String start_address = vehicle.getStartAddress();
        String weightStr = weight.getText().toString();
        String markStr = mark.getText().toString();
        String brandStr = brand.getText().toString();


        if (TextUtils.isEmpty(conductor)) {
            getvDelegate().toastShort("请选择车型车长");
            return;
        }

        if (TextUtils.isEmpty(model)) {
            getvDelegate().toastShort("请选择车型车长");
            return;
        }
        if (TextUtils.isEmpty(dischargeStr)) {
            getvDelegate().toastShort("请选择排放");
            return;
        }
        if (TextUtils.isEmpty(end_address)) {
            getvDelegate().toastShort("请选择目的地");
            return;
        }


        if (TextUtils.isEmpty(start_address)) {
            getvDelegate().toastShort("请选择出发地");
            return;
        }


        if (TextUtils.isEmpty(brandStr)) {
            getvDelegate().toastShort("请输入品牌");
            return;
        }
        vehicle.setBrand(brandStr);

        if (TextUtils.isEmpty(license_plate)) {
            getvDelegate().toastShort("请输入车牌");
            return;
        }
        vehicle.setLicensePlate(license_plate);

        if (TextUtils.isEmpty(weightStr)) {
            getvDelegate().toastShort("请输入载重");
            return;
        }

        // Removes any "米" and "/" from the conductor so that only the number is sent, e.g. "4.2米/"
        // becomes "4.2".
        vehicle.setConductor(vehicle.getConductor().replaceAll("米", "").replaceAll("/", ""));
        vehicle.setWeight(weightStr);
        vehicle.setMark(markStr);
        // Lat and Lng start as empty strings, so before the first location fix this sends just
        // ",".
        vehicle.setLatLng(Lat + "," + Lng);


        getP().saveDriverVehicle(vehicle);
        // The loading popup stays up until resultData reacts to the reply.
        showloadingPopup("正在发车...");
    }

    /**
     * Gives the address popup the same list object the activity holds, not a copy.
     */
    public List<Province> getCity() {
        return citys;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        // Connects the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Shared draft of the listing. The popups, the picker and saveData all write into it, and
     * initView may replace it with a passed-in vehicle.
     */
    private DriverVehicle vehicle = new DriverVehicle();

    private LocationClient mLocationClient;

    /**
     * Latest coordinates as decimal strings. Only the location listener writes them, and saveData
     * reads them.
     */
    String Lat = "";
    String Lng = "";

    /**
     * Starts Baidu location in high-accuracy mode with GPS on and coordinates in the bd09ll
     * system. Callbacks go to MyLocationListener. The client is kept in a field so onDestroy can
     * stop it.
     */
    private void initLocation() {
        try {
            mLocationClient = new LocationClient(this);
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setNeedDeviceDirect(true);
            option.setOpenGps(true);
            option.setAddrType("all");
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            option.setIsNeedLocationDescribe(true);
            option.setIsNeedLocationPoiList(true);
            mLocationClient.setLocOption(option);
            mLocationClient.setLocOption(option);
            MyLocationListener myLocationListener = new MyLocationListener();
            mLocationClient.registerLocationListener(myLocationListener);
            mLocationClient.start();
        } catch (Exception e) {

        }

    }

    /**
     * Each fix overwrites Lat and Lng; for example, a latitude of 31.2 is stored as "31.2". A null
     * location is ignored and the previous values are kept.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation( BDLocation location ) {
            if (location == null) {
                return;
            }
            final double lat = location.getLatitude();
            final double lon = location.getLongitude();

            Lat = new String(lat + "");
            Lng = new String(lon + "");

        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Passes the window to the title bar library's keyboard helper once it is attached.
        KeyboardConflictCompat.assistWindow(getWindow());
    }


}
