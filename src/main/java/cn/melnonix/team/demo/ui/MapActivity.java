/*
 * Shows one destination on a Baidu map and hands navigation off to an installed map app. initView
 * reads "Lat" and "Lng" strings from the launching intent, places a marker there and centres the
 * map on it at zoom 18. Tapping the marker opens Gaode if installed, else Baidu Map, else shows a
 * toast. The lifecycle callbacks forward to the MapView; the first onResume builds and configures
 * a LocationClient, which onDestroy stops. newP returns null and the network hooks are empty.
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
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ToastUtils;

/**
 * <p>
 * 函数功能描述
 * 百度地图使用
 * </p>
 */
public class MapActivity extends BaseActivity<PBase> {

    @BindView(R.id.mapView)
    MapView mapView;

    private LocationClient mLocationClient;
    /**
     * Set after the first onResume so the location client is built only once, however often the
     * activity resumes.
     */
    boolean isInitLocation = false;

    String Lat = "";
    String Lng = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    public PBase newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        setTitlebarText("路线详情");
        hideLoading();
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_mark1);
        // Clears any existing overlays before the single destination marker is added.
        mapView.getMap().clear();

        // Both extras must be present and hold decimal text, for example "39.9" and "116.4",
        // because new Double parses them straight into the marker position.
        Lat = new String(getIntent().getStringExtra("Lat"));
        Lng = new String(getIntent().getStringExtra("Lng"));
        LatLng latLng = new LatLng(new Double(Lat), new Double(Lng));

        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(latLng)
                .icon(bitmap).perspective(true);
        //在地图上添加Marker，并显示
        mapView.getMap().addOverlay(option);

        //标注点击事件处理
        mapView.getMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                //进行地图跳转

                if (MapUtil.checkMapAppsIsExist(MapActivity.this, "com.autonavi.minimap")) {
                    MapUtil.openGaoDe(MapActivity.this, latLng.latitude, latLng.longitude);
                } else if (MapUtil.checkMapAppsIsExist(MapActivity.this, "com.baidu.BaiduMap")) {
                    MapUtil.openBaidu(MapActivity.this, latLng.latitude, latLng.longitude);
                } else {
                    ToastUtils.showLong("请安装第三方导航");
                }


                return false;
            }
        });
        /*设置大小*/
        setUserMapCenter(latLng);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView has to follow the activity lifecycle, so resume, pause and destroy are each
        // forwarded to it.
        mapView.onResume();
        if (isInitLocation == false) {
            initLocation();
            isInitLocation = true;
        }
    }

    /**
     * Builds a LocationClient asking for high-accuracy fixes that combine GPS and network results,
     * device direction, the full address, a place description and nearby points of interest, with
     * coordinates reported as bd09ll.
     */
    private void initLocation() {
        try {
            mLocationClient = new LocationClient(this);
            LocationClientOption option = new LocationClientOption();
            /**
             * 打开高精度定位模式，同时获取GPS定位结果和网络定位结果，最终返回高精度的定位结果。
             */
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setNeedDeviceDirect(true);
            /**
             * 打开GPS开关
             */
            option.setOpenGps(true);
            option.setAddrType("all");
            /**
             * 设置定位坐标系
             * bd09ll->百度坐标
             */
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            option.setIsNeedLocationDescribe(true);
            option.setIsNeedLocationPoiList(true);
            mLocationClient.setLocOption(option);
            mLocationClient.setLocOption(option);
        } catch (Exception e) {
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Stops the client that initLocation created on the first resume.
        mLocationClient.stop();
        mapView.getMap().setMyLocationEnabled(false);
    }

    /*
     * <p>
     * 函数功能描述：以给定坐标为中心设置地图，缩放级别为18
     * </p>
     * @param  地图中心坐标
     * @return void
     */
    private void setUserMapCenter(LatLng cenpt) {
        /*//定义地图状态*/

        MapStatus  mMapStatus = new MapStatus.Builder().
                target(cenpt).zoom(18).build();
        /*//定义MapStatusUpdate对象，以便描述地图状态将要发生的变化*/
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.
                newMapStatus(mMapStatus);
        // Applying a whole MapStatus moves the centre and sets zoom 18 in one step instead of two
        // separate updates.
        mapView.getMap().setMapStatus(mMapStatusUpdate);
    }

    @Override
    public void getNetData() {

    }

    @Override
    public void resultData(int what, int type, Object obj) {

    }

    @Override
    public void notifyClearUI() {

    }
}
