/*
 * Shows one vehicle listing's details: initData asks the presenter for them using the "vehicleId"
 * intent extra, and resultData stores the returned DriverVehicle and fills the bound views through
 * ui. The stored vehicle is the state that the click handlers share. Tapping the head picture
 * opens EvaluateActivity for its user, the call button confirms and then dials its number, and the
 * map button parses its latLng and opens BaiduMapActivity. Each of these handlers checks that the
 * vehicle has loaded before reading it.
 */
package cn.melnonix.team.demo.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.DriverVehicle;
import cn.melnonix.team.demo.present.PBase;

import com.allen.library.SuperButton;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import io.reactivex.functions.Consumer;

/**
 * 车源详情
 */
public class DriverVehicleDetailsActivity extends BaseActivity<PBase> {

    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.member_type)
    TextView memberType;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tel)
    TextView tel;
    @BindView(R.id.start_address)
    TextView startAddress;
    @BindView(R.id.end_address)
    TextView endAddress;
    @BindView(R.id.licensePlate)
    TextView licensePlate;
    @BindView(R.id.model)
    TextView model;
    @BindView(R.id.weight)
    TextView weight;
    @BindView(R.id.conductor)
    TextView conductor;
    @BindView(R.id.discharge)
    TextView discharge;
    @BindView(R.id.brand)
    TextView brand;
    @BindView(R.id.mark)
    TextView mark;
    @BindView(R.id.btn_tel)
    SuperButton btnTel;
    @BindView(R.id.btn_map)
    SuperButton btnMap;

    /**
     * Stays null until resultData receives request code 0, so click handlers check it before
     * reading it (the load may not have finished, or may have failed).
     */
    private DriverVehicle vehicle;

    @Override
    public void resultError(int requstCode, NetError error) {
        super.resultError(requstCode, error);


    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The id comes from the launching intent, so if the extra is absent the presenter receives
        // null.
        getP().getVehicleDetails(getIntent().getStringExtra("vehicleId"));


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
    public void initView() {
        setTitlebarText("车源详情");

    }

    @Override
    public void resultData(int requstCode, int position, Object data) {
        // Only request code 0 is handled, and its data is cast to DriverVehicle, so results with
        // other codes leave the screen unchanged.
        if (requstCode == 0){
            vehicle = (DriverVehicle) data;
            ui(vehicle);
        }

    }

    /**
     * Copies each DriverVehicle field into its bound view. The head image is loaded from the
     * network, with ms_icon passed for both image options.
     */
    private void ui(DriverVehicle vehicle) {
            ILFactory.getLoader().loadNet(head
                , vehicle.getHead()
                , new ILoader.Options(R.mipmap.ms_icon, R.mipmap.ms_icon));
        name.setText(vehicle.getUserName());
        tel.setText(vehicle.getTel());
        startAddress.setText(vehicle.getStartAddress());
        endAddress.setText(vehicle.getEndAddress());
        licensePlate.setText(vehicle.getLicensePlate());
        model.setText(vehicle.getModel());
        weight.setText(vehicle.getWeight());
        conductor.setText(vehicle.getConductor());
        discharge.setText(vehicle.getDischarge());
        brand.setText(vehicle.getBrand());
        mark.setText(vehicle.getMark());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_driver_vehicle;
    }


    /**
     * One handler serves three views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.btn_tel, R.id.btn_map, R.id.head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head:
                // The empty-string prefix turns the user id into a String whatever its type; a tap
                // before the details have loaded does nothing.
                if (vehicle != null)
                    Router.newIntent(this).to(EvaluateActivity.class)
                            .putString("userId",""+vehicle.getUserId())
                            .launch();
                break;
            case R.id.btn_tel:
                // The dialog opens only when the saved int "type" is exactly 1. A missing value
                // reads as 0, so it falls through to the toast.
                if (SharedPref.getInstance(this).getInt("type", 0) == 1)
                    new XPopup.Builder(this)
                            .setPopupCallback(new SimpleCallback() {
                                @Override
                                public boolean onBackPressed() {
                                    return true;
                                }

                                @Override
                                public void onCreated() {

                                }

                                @Override
                                public void onShow() {

                                }

                                @Override
                                public void onDismiss() {

                                }

                            })
                            .asConfirm("提示", "确认拨打对方电话吗?"
                                    , "取消", "确定",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            // Checks the vehicle again because confirmation
                                            // happens later than the click that opened the dialog.
                                            if (vehicle != null)
                                                callPhone(vehicle.getTel());
                                        }
                                    }, null, false)

                            .show();
                else
                    getvDelegate().toastShort("货主账号才能联系哦！");
                break;
            case R.id.btn_map:

                String lat = "";
                String lng = "";
                // Expects "lat,lng", for example "31.2,121.4" gives lat "31.2" and lng "121.4"; no
                // details yet, a null latLng or a value without both parts leaves lat empty.
                if (vehicle != null && vehicle.getLatLng() != null && !TextUtils.isEmpty(vehicle.getLatLng().trim())) {
                    // Any parts after the second are ignored, so "31.2,121.4,5" still gives "31.2"
                    // and "121.4". Spaces are not trimmed, so " 31.2, 121.4" keeps a leading space
                    // in lng.
                    String[] split = vehicle.getLatLng().split(",");
                    if (split.length > 1) {
                        lat = split[0];
                        lng = split[1];
                    }
                }
                // Covers a missing or blank latLng, one without both parts and one that starts
                // with a comma, since each leaves lat empty.
                if (lat.equals("")) {
                    getvDelegate().toastShort("定位不存在");
                    // Returning here has the same effect as break, because nothing follows the
                    // switch.
                    return;
                }
                Router.newIntent(this).to(BaiduMapActivity.class)
                        .putString("Lat", lat)
                        .putString("Lng", lng)
                        .launch();
                break;
        }
    }

    /**
     * Builds a tel: URI, so "123" becomes "tel:123". It starts the ACTION_CALL intent only when
     * CALL_PHONE is already granted.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_CALL);

        Uri data = Uri.parse("tel:" + phoneNum);

        intent.setData(data);

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission, asks for it through RxPermissions. A refusal shows a toast,
            // and a grant only returns, because the call is started only by the else branch.
            getRxPermissions().request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                    if (!aBoolean)
                        getvDelegate().toastShort("取消将不能进行拨打电话");

                }
            });
        } else {
            startActivity(intent);
        }
    }
}
