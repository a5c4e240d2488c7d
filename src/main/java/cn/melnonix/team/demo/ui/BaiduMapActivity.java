/*
 * Shows one location, passed in as the Lat and Lng string extras, as a marker on a Baidu map
 * centred at zoom 18. Tapping the marker hands the coordinates to an installed navigation app,
 * checking the com.autonavi.minimap package first and the Baidu map package second, and shows a
 * toast when neither is installed. The map view follows the activity lifecycle through onResume,
 * onPause and onDestroy, and the first onResume also configures a location client.
 */
package cn.melnonix.team.demo.ui;

import android.os.Bundle;

import butterknife.BindView;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.present.PBase;
import cn.melnonix.team.demo.utils.MapUtil;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ToastUtils;

public  class BaiduMapActivity extends BaseActivity<PBase>{
    @BindView(R.id.mapView)
    MapView mapView;

    /**
     * Guards initLocation so it runs on the first onResume only, not on every return to the
     * screen.
     */
    boolean isInitLocation = false;
    /**
     * Filled from the intent extras in initView; both must hold decimal numbers.
     */
    String Lat = "";
    String Lng = "";
    private LocationClient mLocationClient;

    @Override
    public int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    public void initData(Bundle savedInstanceState) {


    }


    @Override
    public PBase newP() {
        return null;
    }

    @Override
    public void notifyClearUI() {

    }

    @Override
    public void initView() {
        setTitlebarText("司机定位");
        hideLoading();
        //  图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.dtdw);
        // Clears any earlier overlays so the map shows only this marker.
        mapView.getMap().clear();
        Lat = getIntent().getStringExtra("Lat");
        Lng = getIntent().getStringExtra("Lng");
        // The Double constructor parses the strings: a missing extra throws NullPointerException
        // and text that is not a number throws NumberFormatException, so callers must pass both
        // extras.
        LatLng latLng = new LatLng(new Double(Lat), new Double(Lng));
        OverlayOptions option = new MarkerOptions().position(latLng).icon(bitmap).perspective(true);
        mapView.getMap().addOverlay(option);
        mapView.getMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The order sets the preference: with both apps installed, the
                // com.autonavi.minimap app is the one opened, with the marker's coordinates passed
                // unchanged.
                if (MapUtil.checkMapAppsIsExist(BaiduMapActivity.this, "com.autonavi.minimap")) { // 高德地图
                    MapUtil.openGaoDe(BaiduMapActivity.this,latLng.latitude, latLng.longitude);
                    // 调起高德地图

                } else if (MapUtil.checkMapAppsIsExist(BaiduMapActivity.this, "com.baidu.BaiduMap")) { // 百度地图
                    MapUtil.openBaidu(BaiduMapActivity.this,latLng.latitude, latLng.longitude);
                    // 调起百度地图
                } else {
                    ToastUtils.showLong("请安装第三方导航");
                    // 无任何地图
                }

                return false;
            }
        });


        // Centring after the marker is added puts the marker in the middle of the first view.
        setUserMapCenter(latLng);

    }

    @Override
    public void resultData(int type, int page, Object data) {

    }

    @Override
    public void getNetData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        mapView.onResume();
        if (!isInitLocation) {
            initLocation();
            isInitLocation = true;
        }

    }

    // 初始化定位
    private void initLocation() {
        // Any failure while configuring is printed, and mLocationClient may then be null.
        try {

            //定位初始化
            mLocationClient = new LocationClient(this);

            //设置locationClientOption
            LocationClientOption option = new LocationClientOption();

            // 定位模式：高精度
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // 需要定位方向
            option.setNeedDeviceDirect(true);
            // 需要打开gps
            option.setOpenGps(true);
            // 定位的附加地址
            option.setAddrType("all");
            // 定位的坐标系为百度坐标系
            option.setCoorType("bd09ll");
            // 定位的需要回传地址
            option.setIsNeedAddress(true);
            // 定位的需要回传地址描述
            option.setIsNeedLocationDescribe(true);
            // 需要回传周边POI列表
            option.setIsNeedLocationPoiList(true);
            // Applies the options; coordinates are requested as bd09ll, the Baidu latitude and
            // longitude system that the map itself uses.
            mLocationClient.setLocOption(option);

            // 设置locationClientOption
            mLocationClient.setLocOption(option);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override

    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Map cleanup runs after the base class teardown. The client is stopped if initLocation
        // created one.
        super.onDestroy();
        mapView.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        mapView.getMap().setMyLocationEnabled(false);

    }

    /**
     * Builds a status with only the target and a zoom of 18 set and applies it with setMapStatus,
     * so the view jumps to cenpt at once.
     */
    private void setUserMapCenter(LatLng cenpt) {
        // 定义地图的缩放属性
        MapStatus mapStatus = new MapStatus.Builder().target(cenpt).zoom(18F).build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        mapView.getMap().setMapStatus(mapStatusUpdate);
    }

}
