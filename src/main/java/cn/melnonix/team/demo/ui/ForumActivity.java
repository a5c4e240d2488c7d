/*
 * Composes and submits a forum post that carries either pictures or one video, plus a topic, a
 * phone number, a chosen district and, optionally, the current location. The "type" intent extra
 * picks the mode. Media is uploaded through the presenter as soon as it is picked, or at once for
 * the video. resultData then gets the uploaded paths (tag 2), the district tree (tag 1) and the
 * save result (tag 0). A Baidu location client started in onResume keeps latLng and a
 * reverse-geocoded address up to date. The bottom popup writes the district id onto tvCity's tag,
 * and submitting needs that tag.
 */
package cn.melnonix.team.demo.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.adapter.CityAdapter;
import cn.melnonix.team.demo.adapter.CityQuAdapter;
import cn.melnonix.team.demo.adapter.ScrollLeftAdapter;
import cn.melnonix.team.demo.model.Forum;
import cn.melnonix.team.demo.model.Province;
import cn.melnonix.team.demo.present.PBase;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.rxbus.RxBus;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ForumActivity extends BaseActivity<PBase> implements BGASortableNinePhotoLayout.Delegate{
    @BindView(R.id.toptic)
    TextView toptic;
    @BindView(R.id.tel)
    EditText tel;
    @BindView(com.wang.avi.R.id.title)
    EditText title;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout snplMomentAddPhotos;
    @BindView(R.id.textureView)
    TextureView textureView;
    @BindView(R.id.switchView)
    SwitchView switchView;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.tv_city)
    TextView tvCity;

    /**
     * Marked volatile because PlayerVideo assigns it on a worker thread while the texture
     * callbacks read it on the main thread, and volatile makes that write visible to them.
     */
    private volatile MediaPlayer mMediaPlayer;
    private Surface surface;
    private String path;
    /**
     * Starts true to match switchView.setOpened(true) in initView; only the switch's click
     * listener changes it afterwards.
     */
    private boolean isOpened = true;

    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    /**
     * Holds the server-side paths returned by uploads, in the same order as the photo grid, and is
     * what submit sends as pictures or as the video (index 0).
     */
    private ArrayList<String> picPath = new ArrayList<>();

    int type = 0;
    private List<String> topicList=new ArrayList<>();
    private String city;
    /**
     * Together with shiIndex and quIndex, the positions picked in the popup's province, city and
     * district lists; the popup resets all three to 0 and its OK button reads them.
     */
    private int shengIndex;
    private int shiIndex;
    private int quIndex;
    private List<Province> citys;
    private LocationClient mLocationClient;
    boolean isInitLocation=false;
    private String address;
    /**
     * Replaced on every location fix; address is only set when the reverse geocode for a fix
     * answers, so it can lag behind this value.
     */
    private LatLng latLng;
    private List<String> pics=new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_forum;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only 1 selects picture mode; any other value, including the default 0 when the extra is
        // missing, selects video mode and expects a "path" extra.
        type=getIntent().getIntExtra("type",0);
        if (type==1){
            setTitlebarText("图文");
            snplMomentAddPhotos.setVisibility(View.VISIBLE);
            textureView.setVisibility(View.GONE);
        }else {
            setTitlebarText("视频");
            path = getIntent().getStringExtra("path");
            ArrayList<String> paths=new ArrayList<>();
            paths.add(path);
            // The video is uploaded at once as a one-item list; the returned path comes back
            // through resultData tag 2 and becomes picPath[0], which submit sends as the video.
            upload(paths);

            snplMomentAddPhotos.setVisibility(View.GONE);
            // Playback must wait for the texture's surface, because PlayerVideo hands the
            // `surface` field to the player, so the thread is only started from the available
            // callback below.
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int i, int i1) {
                    ForumActivity.this.surface = new Surface(surface);
                    new PlayerVideo().start();
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                    // Returning true tells the TextureView to release the SurfaceTexture itself.
                    // The Surface field is cleared so nothing keeps drawing into a dead texture.
                    // PlayerVideo may not have made the player yet, or may still be preparing it:
                    // only a playing one is stopped, and release() suits any state.
                    ForumActivity.this.surface = null;
                    if (mMediaPlayer != null) {
                        if (mMediaPlayer.isPlaying())
                            mMediaPlayer.stop();
                        mMediaPlayer.release();
                    }
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

                }
            });
        }
    }

    /**
     * Checks run in order: content text, then media, then topic, then phone, then district. The
     * first failing check shows a toast and aborts without sending anything.
     */
    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // The Forum object is filled as the checks pass, but nothing is sent until the last check
        // succeeds.
        Forum forum=new Forum();
        String titleText = title.getText().toString();
        if (TextUtils.isEmpty(titleText)){
            getvDelegate().toastShort("还是先说点什么吧...");
            return;
        }

        if (type==1){
            String pic="";
            for (int i = 0; i < picPath.size(); i++) {
                // Joins the paths with commas and no trailing comma, e.g.
                // ["a.jpg","b.jpg","c.jpg"] gives "a.jpg,b.jpg,c.jpg"; with no pictures the string
                // stays empty and is still sent.
                if (i+1==picPath.size()){
                    pic+=picPath.get(i);
                }else {
                    pic+=picPath.get(i)+",";
                }
            }
            forum.setPic(pic);
            forum.setType(1);
        }else {
            // In video mode picPath is filled only once the upload started in initData has
            // answered, so submitting before then is refused.
            if (picPath.isEmpty()){
                getvDelegate().toastShort("请上传视频");
                return;
            }
            forum.setVideo(picPath.get(0));
            forum.setType(1);
        }
        String topic = toptic.getText().toString();
        // Only this exact label text blocks sending; the picker replaces it with the chosen topic
        // wrapped in '#' marks.
        if (topic.equals("#  请选择求助类型")){
            getvDelegate().toastShort("请选择求助类型");
            return;
        }
        String telText = tel.getText().toString();
        if (TextUtils.isEmpty(telText)){
            getvDelegate().toastShort("请输入联系方式");
            return;
        }
        // The tag is set only by the popup's OK button and holds the district's city id, which
        // later becomes the branch id.
        if (tvCity.getTag() == null){
            getvDelegate().toastShort("请选择所在地");
            return;
        }
        // Location is attached only while the switch is on and at least one fix has arrived;
        // otherwise the post goes out without it.
        if (isOpened&&latLng!=null){
            forum.setLocation(address);
            forum.setLatLng(latLng.latitude+","+latLng.longitude);
        }
        forum.setTitle(titleText);
        forum.setTopic(topic);
        forum.setTel(telText);
        forum.setType(2);
        forum.setBranchId(tvCity.getTag().toString());
        // The presenter performs the save; on success it reports back through resultData with tag
        // 0.
        getP().saveForum(forum);

    }


    /**
     * Builds and prepares the player on a worker thread, because prepare() is synchronous and
     * blocks until the file is ready; the prepared listener then starts looping playback. It reads
     * the `path` and `surface` fields at run time, and any error is only logged, which leaves the
     * texture blank.
     */
    private class PlayerVideo extends Thread {
        @Override
        public void run() {
            try {
                File file = new File(path);
                mMediaPlayer=new MediaPlayer();
                mMediaPlayer.setDataSource(file.getAbsolutePath());
                mMediaPlayer.setSurface(ForumActivity.this.surface);
                mMediaPlayer.setLooping(true);
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mMediaPlayer.start();
                    }
                });
                mMediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public  interface PlayerController {
        void play();
    }


    @Override
    public PBase newP() {
        return new PBase();
    }

    @Override
    public void initView() {
        // The district tree is cached as JSON under "citys_new", the same key resultData writes,
        // so only the first visit without a cache needs a network fetch.
        String str=DiskCache.getInstance(this).get("citys_new");
        if(str!=null){
            try{
                Gson gson=new Gson();
                citys = gson.fromJson(str, new TypeToken<List<Province>>(){}.getType());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // citys stays null when there is no cache or the JSON fails to parse, and both cases fall
        // back to fetching; the answer arrives in resultData tag 1.
        if(citys==null){
            getP().getCityListNew();
        }else{
            hideLoading();
        }
        // If the location permission is refused, the screen closes. The switch and the photo
        // grid are set up whether it was already granted or is being asked for.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            getRxPermissions().request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (!aBoolean) {
                        getvDelegate().toastShort("取消将不能进行定位，未开启定位权限,请手动到设置去开启权限");
                        finish();
                    }
                }
            });
        }
        switchView.setOpened(true);
        // The listener reads the switch's state after the click, so turning it back on shows the
        // last geocoded address again without waiting for a new fix.
        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isOpened=switchView.isOpened();
                if (isOpened){
                    location.setText(address);
                }else {
                    location.setText("");
                }
            }
        });

        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // Sorting is disabled because onNinePhotoItemExchanged does nothing, so a reorder in the
        // grid would not be mirrored in picPath and their positions would drift apart.
        snplMomentAddPhotos.setMaxItemCount(10);
        snplMomentAddPhotos.setDelegate(this);
        snplMomentAddPhotos.setSortable(false);

    }

    /**
     * Plays a file on the TextureView's current surface with an asynchronous prepare, then resizes
     * the view to the video's proportions once prepared.
     */
    private void playVideo(String path){
        try {
            this.mMediaPlayer=new MediaPlayer();
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.setSurface(new Surface(textureView.getSurfaceTexture()));
            mMediaPlayer.setLooping(true);//播放完毕后是否重新播放
            //设置监听事件
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    //1.视频的宽高比 宽度/高度
                    float videoRatio=mp.getVideoWidth()*1f/mp.getVideoHeight();
                    //2.TextureView宽度不变 高度=宽度/视频宽高比
                    int width = textureView.getWidth();
                    ViewGroup.LayoutParams lp = textureView.getLayoutParams();
                    // Keeps the width and derives the height, e.g. a 1920x1080 video gives a ratio
                    // of about 1.778, so a view 1080 wide becomes 1080 / 1.778 = 607.5, truncated
                    // to 607.
                    lp.height= (int) (width/videoRatio);
                    textureView.setLayoutParams(lp);
                }
            });
            mMediaPlayer.prepareAsync();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void notifyClearUI() {

    }



    @Override
    public void getNetData() {

    }

    @Override
    public void resultData(int tag, int code, final Object data) {
        // Tags come from the presenter: 0 means the post was saved, 1 means the district tree
        // arrived, and 2 means the uploaded file paths arrived.
        switch (tag) {
            case 0:
                getvDelegate().toastShort("发布成功！");
                finish();
                // Posts the string "colose" on the default RxBus so that subscribers elsewhere in
                // the app can react to the new post.
                RxBus.getDefault().post("colose");
                break;
            case 1:
                List<Province> cityList = (List<Province>) data;
                if (citys==null||citys.isEmpty()){
                }
                // The fetched tree replaces citys and is written to the disk cache, so the next
                // initView can skip the network call.
                citys=  cityList;
                Gson gson = new Gson();
                String json = gson.toJson(cityList);
                DiskCache.getInstance(this).put("citys_new", json);
                citys = cityList;
                break;
            case 2:
                // Appends to the upload list, as the grid does, so picPath holds the paths of every
                // upload call in the grid's order.
                picPath.addAll((ArrayList<String>) data);
                // The grid receives the same list, so the grid and picPath grow in step; in video
                // mode the grid is hidden but is filled all the same.
                snplMomentAddPhotos.addMoreData((ArrayList<String>) data);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, and the flag keeps a single location client
        // instead of starting a new one each time.
        if (!isInitLocation){
            initLocation();
            isInitLocation=true;
        }
        hideKeyboard();
    }

    public void hideKeyboard() {
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
    }

    private void initLocation() {
        try{
            mLocationClient=new LocationClient(this);
            LocationClientOption option=new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setNeedDeviceDirect(true);
            option.setOpenGps(true);
            option.setAddrType("all");
            // bd09ll is Baidu's own latitude/longitude system, so latLng and the string built from
            // it at submit are in that system.
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            option.setIsNeedLocationDescribe(true);
            option.setIsNeedLocationPoiList(true);
            mLocationClient.setLocOption(option);
            mLocationClient.setLocOption(option);
            MyLocationListener myLocationListener=new MyLocationListener();
            mLocationClient.registerLocationListener(myLocationListener);
            mLocationClient.start();
        }catch (Exception e){
        }
    }

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location==null){
                return;
            }
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            // Every fix overwrites latLng and starts a fresh reverse geocode, so the address label
            // follows the device as it moves.
            latLng=new LatLng(latitude,longitude);
            getLocateinfo(latLng);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the client started in initLocation so that location callbacks end with the screen.
        mLocationClient.stop();
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The limit is set again before the picker opens, because choicePhotoWrapper works out the
        // remaining slots from it.
        snplMomentAddPhotos.setMaxItemCount(10);

        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        snplMomentAddPhotos.removeItem(position);
        // Removing by the same index works only while picPath and the grid stay in the same order;
        // appending both in resultData and keeping sorting off maintain this.
        picPath.remove(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A chosen result is uploaded only when the picker returned RESULT_OK; for the preview
        // request code the selection is uploaded without checking the result code.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            upload(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            upload(BGAPhotoPickerActivity.getSelectedPhotos(data));
        }
    }

    private void upload(ArrayList<String> photos) {
        List<File> files = new ArrayList<>();
        // pics is cleared here but nothing in the shown code fills it.
        pics.clear();
        for (String photo : photos) {
            files.add(new File(photo));
        }
        Map<String, RequestBody> params = new HashMap<>();
        for (File file : files) {
            // When used as a multipart part name, the embedded quotes close the name and add a
            // filename, e.g. a.jpg gives the key uploadfile"; filename="a.jpg; two photos with the
            // same file name share a key, so only the last one is sent.
            params.put("uploadfile" + "\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        showloadingPopup("上传中");
        getP().uploadFiles1( params);
    }

    /**
     * Creates a new GeoCoder for each fix and asks for the street address of the point; the answer
     * arrives on the listener, not as a return value.
     */
    private void getLocateinfo(LatLng latLng) {
        //创建地理编码对象
        GeoCoder geoCoder = GeoCoder.newInstance();
        //设置反地理编码位置坐标监听者
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // Joins the formatted address and the semantic description with no separator; the
                // result is stored for submit and shown in the label.
                address = reverseGeoCodeResult.getAddress()+reverseGeoCodeResult.getSematicDescription();
                location.setText(address);
            }
        });
        ReverseGeoCodeOption option = new ReverseGeoCodeOption().location(latLng);
        geoCoder.reverseGeoCode(option);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions lets it run the method annotated with the same
        // request code, so choicePhotoWrapper runs again once both permissions are granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Shares the value 1 with RC_CHOOSE_PHOTO without clashing, as one is a permission request
     * code and the other an activity request code.
     */
    private static final int RC_PHOTO_PICKER = 1;
    @AfterPermissionGranted(RC_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
            // Asks for no more than the free slots, e.g. with a limit of 10 and 3 photos already
            // in the grid, at most 7 can be chosen; camera shots are saved in a folder on external
            // storage.
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                    .maxChooseCount(snplMomentAddPhotos.getMaxItemCount() - snplMomentAddPhotos.getItemCount()) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build();
            startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
        } else {
            // If permission is missing, the request is made with an explanation; granting it
            // re-enters this method through the annotation.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", RC_PHOTO_PICKER, perms);
        }
    }

    @OnClick(R.id.tv_city)
    public void onViewClicked2() {
        // The tree may still be loading from the network on the first visit, so the popup opens
        // only once citys holds data.
        if (citys==null||citys.isEmpty()){
            getvDelegate().toastShort("请稍等，获取城市中");
            return;
        }
        // moveUpToKeyboard(false) stops the popup from moving up when the soft keyboard is shown.
        XPopup.Builder builder = new XPopup.Builder(ForumActivity.this);
        builder.moveUpToKeyboard(false) //弹窗不随软键盘上移
                .asCustom(new PagerBottomPopup(this,"选择所在地",tvCity)).show();
    }
    @OnClick(R.id.toptic)
    public void onViewClicked1() {
        // The list is cleared first, so opening the picker again does not duplicate the nine
        // topics.
        topicList.clear();
        topicList.add("问路");
        topicList.add("问修理厂");
        topicList.add("出谋划策");
        topicList.add("车辆故障");
        topicList.add("发生事故");
        topicList.add("问行情");
        topicList.add("保险理赔");
        topicList.add("养护知识");
        topicList.add("其他");
        OptionsPickerView picker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The label becomes the topic wrapped in '#' marks, which is what submit sends as
                // the topic.
                toptic.setText("#"+topicList.get(options1)+"#");
            }
        }).build();
        picker.setPicker(topicList);
        picker.setTitleText("请选择求助类型");
        picker.show();

    }

    /**
     * Bottom sheet with three linked lists for province, city and district; it writes the selected
     * positions into the activity's index fields, and its OK button turns them into the label text
     * and the id tag.
     */
    public class PagerBottomPopup extends BottomPopupView {
        private String titles;

        public PagerBottomPopup(@NonNull Context context,String title,TextView textView) {
            super(context);
            this.titles=title;
            this.textView=textView;
        }

        private TextView textView;

        @Override
        protected void onCreate() {
            super.onCreate();
            // getCity returns the activity's own list, so the type flags set here change the
            // shared Province objects and persist between openings.
            List<Province> shengList=getCity();
            TextView tv_cancel = findViewById(R.id.tv_cancel);
            TextView title = findViewById(R.id.title);
            TextView btn=findViewById(R.id.btn_ok);
            title.setText(titles);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerBottomPopup.this.dismiss();
                }
            });
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the label from the three levels separated by spaces, e.g. province
                    // "A", city "B" and district "C" give "A B C".
                    ForumActivity.this.city=shengList.get(shengIndex).getName()+" "+shengList.get(shengIndex).getChildren().get(shiIndex).getName()+" "+shengList.get(shengIndex)
                            .getChildren().get(shiIndex).getChildren().get(quIndex).getName();
                    textView.setText(ForumActivity.this.city);
                    textView.setTag(shengList.get(shengIndex).getChildren().get(shiIndex).getChildren().get(quIndex)
                            .getCityId());
                    PagerBottomPopup.this.dismiss();
                }
            });
            RecyclerView recycler_sheng = findViewById(R.id.sheng);
            RecyclerView recycler_shi= findViewById(R.id.shi);
            RecyclerView recycler_qu = findViewById(R.id.qu);
            recycler_sheng.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
            recycler_shi.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
            recycler_qu.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
            // The first province, its first city and that city's first district are preselected,
            // which needs the tree to have at least one entry on every level.
            shengIndex=0;
            shengList.get(0).setType(1);
            ScrollLeftAdapter adapter=new ScrollLeftAdapter(R.layout.scroll_left,shengList);
            recycler_sheng.setAdapter(adapter);
            List<Province> shiList =new ArrayList<>();
            shengList.get(0).getChildren().get(0).setType(1);
            shiIndex=0;
            shiList=shengList.get(0).getChildren();
            CityAdapter adapter1 = new CityAdapter(R.layout.item_city, shiList);
            recycler_shi.setAdapter(adapter1);
            List<Province> quList=new ArrayList<>();
            shengList.get(0).getChildren().get(0).getChildren().get(0).setType(1);
            quList = shengList.get(0).getChildren().get(0).getChildren();
            CityQuAdapter adapter2 = new CityQuAdapter(R.layout.item_city, quList);
            recycler_qu.setAdapter(adapter2);
            quIndex=0;
            // In every list, type 1 marks the selected row and type 0 the others; each click
            // clears the whole list and then flags the one clicked.
            adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Province district = (Province) adapter.getData().get(position);
                    List<Province> data = adapter.getData();
                    for (Province datum : data) {
                        datum.setType(0);
                    }
                    DeliverGoodsActivity.RecyclerViewScrollHelper.scrollToPosition(recycler_qu,position);
                    quIndex=position;
                    district.setType(1);
                    adapter2.notifyDataSetChanged();
                }
            });
            adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Province cityItem = (Province) adapter.getData().get(position);
                    // Picking a city highlights its first district, swaps in that city's districts
                    // and resets quIndex to 0, so the city must have at least one district.
                    Province firstDistrict = cityItem.getChildren().get(0);
                    firstDistrict.setType(1);
                    adapter2.setNewData(cityItem.getChildren());
                    List<Province> data = adapter.getData();
                    for (Province datum : data) {
                        datum.setType(0);
                    }
                    shiIndex=position;
                    DeliverGoodsActivity.RecyclerViewScrollHelper.scrollToPosition(recycler_shi,position);
                    cityItem.setType(1);
                    adapter1.notifyDataSetChanged();
                    quIndex=0;
                }
            });
            // Picking a province cascades: its first city and that city's first district become
            // selected, and both lower lists are reloaded with the new data.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Province province = (Province) adapter.getData().get(position);
                    shengIndex=position;
                    Province firstCity = province.getChildren().get(0);
                    firstCity.setType(1);
                    recycler_shi.setAdapter(adapter1);
                    DeliverGoodsActivity.RecyclerViewScrollHelper.scrollToPosition(recycler_sheng,position);
                    // The first city's districts are cleared before the first one is flagged, so
                    // only one district shows as selected.
                    List<Province> children = firstCity.getChildren();
                    for (Province district : children) {
                        district.setType(0);
                    }
                    adapter1.setNewData(province.getChildren());
                    shiIndex=0;
                    firstCity.getChildren().get(0).setType(1);
                    adapter2.setNewData(firstCity.getChildren());
                    recycler_qu.setAdapter(adapter2);

                    List<Province> data = adapter.getData();
                    for (Province datum : data) {
                        datum.setType(0);
                    }
                    province.setType(1);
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
            // Caps the sheet at three quarters of the window, e.g. a window 1920 pixels tall gives
            // at most 1440.
            return (int) (XPopupUtils.getWindowHeight(getContext()) * .75f);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.city;
        }

    }

    /**
     * Returns the list object itself, with no copy, so changes made by the popup are visible in
     * citys.
     */
    public List<Province> getCity(){
        return citys;
    }


}
