/*
 * Lets the user pick a place on a Baidu map and returns it to the calling screen as a PoiInfo.
 * Once the map has loaded, its load callback builds the POI search and geocoder, shows the locate
 * button and asks for location permission; a location fix then centres the map. When the camera
 * settles after a user gesture, a reverse geocode of the centre refills the list. Tapping a row
 * instead moves the map and sets the chosen index, and the isRvClick flag keeps that move from
 * refilling the list. A keyword search fills the list the same way, and the title bar's right
 * action hands back the row at the chosen index with result code 2000.
 */
package cn.melnonix.team.demo.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.adapter.MapAdapter;
import cn.melnonix.team.demo.utils.MapPositioning;
import cn.melnonix.team.demo.utils.ToastUtil;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 选择地图
 */

public class LoadingAddressActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.am_submit)
    TextView    submitTv;
    @BindView(R.id.am_line_title)
    View        amLineTitle;
    @BindView(R.id.am_rv)
    RecyclerView        mRecyclerView;
    @BindView(R.id.am_line_data)
    View        amLineData;
    @BindView(R.id.am_map)
    MapView mMapView;
    /**
     * 定位
     */
    @BindView(R.id.am_location)
    ImageView mLocationButton;
    /**
     * 搜索
     */
    @BindView(R.id.am_search)
    ImageView  mSearchButton;

    /**
     * Map controller taken from mMapView in initView. Every map call in this class goes through
     * it, so initView must set it before initSetting and initListener run.
     */
    private BaiduMap mBaiduMap;
    /**
     * Zoom level for every camera move made by setNewLatLngZoom; 19 lies inside the 10 to 21 range
     * set in initSetting.
     */
    private float mapZoom = 19;
    /**
     * Set to true when a list row is tapped and cleared on the next touch-down on the map. While
     * it is true, the camera move caused by the row tap does not trigger a reverse geocode that
     * would replace the list and lose the tapped row.
     */
    private boolean isRvClick =false;

    /**
     * Created in createSearch once the map has loaded and null before that, which is why
     * onMapStatusChangeFinish checks it. Its reverse geocode results replace the list.
     */
    private GeoCoder     mGeoCoder;
    /** poi位置搜索 */
    private PoiSearch poiSearch;

    /**
     * The adapter is built from this field in initView while it still holds null; rows come in
     * later through setNewData.
     */
    private List<PoiInfo>mlist;
    private MapAdapter mMapAdapter;
    /**
     * Shown when a location request starts and dismissed in both the success and the failure
     * callback; each new request replaces the reference.
     */
    private ProgressDialog mProgressDialog;
    @BindView(R.id.name)
    EditText name;
    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_map;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void resultData(int requestCode, int resultCode, Object data) {

    }

    @Override
    public void getNetData() {

    }

    @Override
    public void notifyClearUI() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Takes the map controller and attaches the list adapter with its row-tap handler. Then wires
     * the buttons and title bar, configures the map and registers its listeners; those listeners
     * start the search and location flow once the map loads.
     */
    @Override
    public void initView() {
        this.setTitlebarText("地图选点");
        this.hideLoading();
        mBaiduMap = mMapView.getMap();
        // 创建adapter
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this,LinearLayoutManager.VERTICAL));
        mMapAdapter =new MapAdapter(mlist);

        // The flag is set before the camera moves, so the status-change callback that follows
        // skips its reverse geocode and the list keeps the tapped row.
        mMapAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                isRvClick =true;
                PoiInfo poiInfo= mMapAdapter.getItem(position);
                LatLng latLng=poiInfo.location;
                setNewLatLngZoom(latLng);
                // Records which row the confirm action returns, until new data sets it back to
                // the first row.
                mMapAdapter.setmIndexTag(position);
            }
        });

        mRecyclerView.setAdapter(mMapAdapter);

        mSearchButton.setOnClickListener(this);
        mLocationButton.setOnClickListener(this);
        submitTv.setOnClickListener(this);
        initSetting();
        initListener();
        /** 添加右侧的确定 */
        TextView rightTextView = getToolbar().getRightTextView();
        rightTextView.setTextColor(ContextCompat.getColor(this, com.allen.library.R.color.white));
        rightTextView.setText("确认");
        // The left text closes the screen with no result; the right text returns the chosen row.
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if(action == CommonTitleBar.ACTION_LEFT_TEXT){//点击了返回键的位置
                    finish();
                }else if(action == CommonTitleBar.ACTION_RIGHT_TEXT){ //点击了右侧的按钮
                    // With an empty or null list nothing is returned and the screen stays open.
                    if (mMapAdapter.getData() ==null || mMapAdapter.getData().isEmpty())return;
                    // The index is always within the current data, because setmIndexTag only
                    // receives a tapped position or 0 after new data arrives.
                    PoiInfo poiInfo=mMapAdapter.getData().get(mMapAdapter.getmIndexTag());
                    Intent intent =new Intent();
                    intent.putExtra("poiInfo",poiInfo);
                    // The PoiInfo goes back under the extra key poiInfo with result code 2000, not
                    // RESULT_OK.
                    setResult(2000,intent);
                    finish();
                }
            }
        });

    }

    /**
     * The locate button runs initUserLocation2. Unlike initUserLocation, it centres on the device
     * fix and ignores the lat and lng extras.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.am_search:
                break;
            case R.id.am_location:
                initUserLocation2();
                break;
        }
    }


    /**
     * Keeps the map flat and north-up by turning off the rotation and overlook gestures and the
     * compass, and hides the zoom and scale controls. Turns on the my-location layer, which the
     * location callbacks configure, and clamps zoom to levels 10 through 21.
     */
    private void initSetting() {
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setCompassEnabled(false);//罗盘
        uiSettings.setOverlookingGesturesEnabled(false);
        mMapView.showZoomControls(false);//隐藏 +- 缩放按钮
        mMapView.showScaleControl(false);//显示/隐藏比例尺控件
        mBaiduMap.setMyLocationEnabled(true);
        //1为普通地图，2为卫星地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setBuildingsEnabled(true);
        mBaiduMap.setMaxAndMinZoomLevel(21, 10);

    }

    private LatLng toLatLng(double latitude, double longitude) {
        return new LatLng(latitude, longitude);
    }

    /**
     * Animates the camera to the point at mapZoom. When the animation ends,
     * onMapStatusChangeFinish fires and reverse geocodes the new centre unless a row tap has set
     * isRvClick.
     */
    private void setNewLatLngZoom(LatLng latLng) {
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, mapZoom));
    }

    /**
     * 初始化用户位置
     *
     */
    public void initUserLocation() {
        // Reached through requestPermission once permission is granted after the map loads. Shows
        // a blocking dialog, then asks MapPositioning for a fix; both of its callbacks dismiss the
        // dialog.
        mProgressDialog=ProgressDialog.show(this,null,"正在定位,请稍后");
        MapPositioning mapPositioning=new MapPositioning(this);
        mapPositioning.setmLocation(new MapPositioning.XbdLocation() {
            @Override
            public void locSuccess(BDLocation bdLocation) {
                mProgressDialog.dismiss();
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_user_mark);
                // FOLLOWING mode, with direction enabled and the user-mark icon, replaces the
                // default my-location marker.
                MyLocationConfiguration locationConfiguration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING,true,bitmapDescriptor);
                mBaiduMap.setMyLocationConfiguration(locationConfiguration);
                // The map centre comes from the "lat" and "lng" intent extras rather than from the
                // fix, unless the caller has no point to hand in; non-numeric text throws
                // NumberFormatException.
                LatLng latLng = getIntent().getStringExtra("lat") == null ? toLatLng(bdLocation.getLatitude(), bdLocation.getLongitude())
                        : toLatLng(new Double(getIntent().getStringExtra("lat")), new Double(getIntent().getStringExtra("lng")));
                setNewLatLngZoom(latLng);

                // Handed to the adapter as its user row. Its address joins the fix's address
                // string and location description, even when the centre came from the extras.
                PoiInfo poiInfo=new PoiInfo();
                poiInfo.location =latLng;
                poiInfo.setCity(bdLocation.getCity());
                poiInfo.address =bdLocation.getAddrStr()+bdLocation.getLocationDescribe();
                poiInfo.name ="[位置]";
                mMapAdapter.setmUserPoiInfo(poiInfo);
                // Requests nearby places for the same point; the result arrives in
                // onGetReverseGeoCodeResult and replaces the list.
                mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(latLng));
            }

            @Override
            public void locFailure(int errorCode, String errorInfo) {
                mProgressDialog.dismiss();
                ToastUtil.shortToast(LoadingAddressActivity.this,errorInfo);
            }
        });

        mapPositioning.start();
    }


    /**
     * 初始化用户位置
     *
     */
    public void initUserLocation2() {
        // Same flow as initUserLocation, but the centre is always the fix, and the user row
        // carries no city.
        mProgressDialog=ProgressDialog.show(this,null,"正在定位,请稍后");
        MapPositioning mapPositioning=new MapPositioning(this);
        mapPositioning.setmLocation(new MapPositioning.XbdLocation() {
            @Override
            public void locSuccess(BDLocation mCurrentLocation) {
                mProgressDialog.dismiss();
                // 此处设置开发者获取到的方向信息，顺时针0-360
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(0)
                        .direction(0)
                        .latitude(mCurrentLocation.getLatitude())
                        .longitude(mCurrentLocation.getLongitude())
                        .build();
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_user_mark);
                MyLocationConfiguration locationConfiguration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING,true,bitmapDescriptor);
                mBaiduMap.setMyLocationConfiguration(locationConfiguration);
                // The point is read back from the MyLocationData built above, so it equals the fix
                // coordinates.
                LatLng latLng = toLatLng(locData.latitude, locData.longitude);
                setNewLatLngZoom(latLng);

                PoiInfo poiInfo=new PoiInfo();
                poiInfo.location =latLng;
                poiInfo.address =mCurrentLocation.getAddrStr()+mCurrentLocation.getLocationDescribe();
                poiInfo.name ="[当前位置]";
                mMapAdapter.setmUserPoiInfo(poiInfo);
                mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(latLng));
            }

            @Override
            public void locFailure(int errorCode, String errorInfo) {
                mProgressDialog.dismiss();
                ToastUtil.shortToast(LoadingAddressActivity.this,errorInfo);
            }
        });

        mapPositioning.start();
    }



    /**
     * 查询数据
     *
     */
    public void searchStr(String s, double lng, double lat) {
        // Both coordinates must be strictly positive. For example, lng 116.4 with lat 39.9 passes,
        // while lat -33.8 or a zero longitude makes the call do nothing. Otherwise the text
        // becomes the user row's address, a reverse geocode refills the list and the map moves to
        // the point.
        if(lng > 0 && lat > 0) {
            LatLng latLng = toLatLng(lat, lng);
            PoiInfo poiInfo=new PoiInfo();
            poiInfo.location =latLng;
            poiInfo.address =s;
            poiInfo.name ="[位置]";
            mMapAdapter.setmUserPoiInfo(poiInfo);

            // 参数设置逆地址编码查询，返回逆地址编码结果回调在listener
            mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(latLng));

            setNewLatLngZoom(latLng);
        }
    }

    /**
     * 经纬度 poi数据搜索
     * geoCoder 地址坐标转换
     */
    private void createSearch() {
        // Called from onMapLoaded, so poiSearch and mGeoCoder stay null until the map first loads,
        // and their callers check for that.
        poiSearch = PoiSearch.newInstance();
        // 创建本地poi检索监听者
        OnGetPoiSearchResultListener poiListener = new
                OnGetPoiSearchResultListener() {
                    @Override
                    public void onGetPoiResult(PoiResult result) {
                        // The search result replaces the list and the chosen index goes back to 0.
                        // There is no error check and, unlike the reverse geocode path, no scroll
                        // to the top.
                        List<PoiInfo> allPoi = result.getAllPoi();
                        mMapAdapter.setNewData(allPoi);
                        mMapAdapter.setmIndexTag(0);
                    }

                    @Override
                    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

                    }

                    @Override
                    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

                    }

                    @Override
                    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
                    }
                };

        poiSearch.setOnGetPoiSearchResultListener(poiListener);

        /** 地址坐标转换 */
        mGeoCoder = GeoCoder.newInstance();
        //创建GeoCoder实例对象
        OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {
            //地理编码查询结果回调函数
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                }

            }

            //反地理编码查询结果回调函数
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // On an error or no result the list stays as it is.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }

                // This poiInfo is not added; the list is the user's row, if any, then getPoiList().
                PoiInfo poiInfo=new PoiInfo();
                poiInfo.location    =result.getLocation();
                poiInfo.address =result.getSematicDescription();
                poiInfo.name ="[当前位置]";
                List<PoiInfo> list=result.getPoiList();

                mMapAdapter.setNewData(list);
                // The choice goes back to the first entry, and the list scrolls to the top to show
                // it.
                mMapAdapter.setmIndexTag(0);
                mRecyclerView.scrollToPosition(0);
            }
        };
        //设置地址编码查询监听者,设置查询结果监听者
        mGeoCoder.setOnGetGeoCodeResultListener(geoCoderListener);
    }

    /**
     * The load callback starts the search objects and the location flow. The status and touch
     * callbacks together decide when a settled camera triggers a reverse geocode.
     */
    private void initListener() {
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                //地图加载完成的回调
                createSearch();
                // createSearch has already run at this point, which the location callbacks reached
                // through requestPermission rely on, since they call mGeoCoder.reverseGeoCode. The
                // locate button only appears after the map has loaded.
                mLocationButton.setVisibility(View.VISIBLE);
                requestPermission();
            }
        });

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
            }
        });

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // A settled camera reverse geocodes its centre unless the move followed a row tap.
                // Example: tapping row 3 animates the camera there while isRvClick is still true,
                // so the list and index 3 stay. The next drag starts with a touch-down that clears
                // the flag, and its end refreshes the list and resets the index to 0.
                if(!isRvClick){
                    LatLng target = mapStatus.target;
                    if (mGeoCoder != null) {
                        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                                .location(target));
                    }
                }
            }
        });

        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // Only touch-down clears the flag, so any gesture started on the map counts as
                // user movement.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    isRvClick =false;
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 生命同步
     */
    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs these onResume, onPause and onDestroy calls from its host activity to
        // resume, pause and release its map rendering.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * Only fine location is checked. If it is missing, fine and coarse are requested together
     * through RxPermissions, whose Boolean is true only when every requested permission is
     * granted. A grant leads to initUserLocation; a refusal shows a toast and no fix is requested.
     */
    private void requestPermission() {
        if (ActivityCompat.checkSelfPermission(LoadingAddressActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            String permissions[]={Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION};
            getRxPermissions().request(permissions)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                initUserLocation();
                            } else {
                                Toast.makeText(LoadingAddressActivity.this, "取消后不能使用地图功能", Toast.LENGTH_SHORT).show();

                            }
                        }
                    });

        } else {
            initUserLocation();
        }
    }

    /**
     * 查询
     */
    @OnClick(R.id.btn)
    public void onClick() {
        // The keyword must be non-empty. The search is limited to the district handed in as the
        // "city" extra.
        if (TextUtils.isEmpty(name.getText().toString())) {
            getvDelegate().toastLong("请输入地点");
            return;
        }
        PoiCitySearchOption citySearchOption=new PoiCitySearchOption()
                .city(getIntent().getStringExtra("city"))
                .keyword(name.getText().toString());
        // Results arrive asynchronously in onGetPoiResult; poiSearch is null until the map has
        // loaded, and a search before then does nothing.
        if (poiSearch != null) {
            poiSearch.searchInCity(citySearchOption);
        }
    }
}
