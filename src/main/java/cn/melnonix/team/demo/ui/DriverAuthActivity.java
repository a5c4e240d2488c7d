/*
 * Collects a driver's real-name verification: name, an 18-character ID number, a drawn signature,
 * three ID photos, at least one vehicle photo and up to three licence images. It then submits them
 * as one DriverAuth through the presenter. Each picked image is compressed and uploaded first. The
 * returned URLs reach resultData case 1, which places them by the type and gridIndex fields set
 * when the user tapped: type 0 fills the grid that gridIndex names, and types 1 to 3 fill one
 * licence image each. The signature takes its own path, uploaded straight from the popup into qm.
 * When the screen is launched with a saved record that has a status, the form is prefilled from
 * it.
 */
package cn.melnonix.team.demo.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.BaseModel;
import cn.melnonix.team.demo.model.DriverAuth;
import cn.melnonix.team.demo.net.Api;
import cn.melnonix.team.demo.present.PBase;
import cn.melnonix.team.demo.widget.LinePathView;

import com.allen.library.SuperButton;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.nanchen.compresshelper.CompressHelper;
import com.wuhenzhizao.titlebar.utils.KeyboardConflictCompat;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements PermissionCallbacks so EasyPermissions reports denials here, and the nine-photo
 * Delegate so both grids send their add and delete taps into this activity.
 */
public class DriverAuthActivity extends BaseActivity<PBase> implements EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {
    @BindView(R.id.tv_name)
    EditText tvName;
    /**
     * Permission request of the licence picker, apart from the grids' RC_CHOOSE_PHOTO so that a
     * grant reopens only the picker that asked.
     */
    private static final int PRC_PHOTO_PICKER = 3;
    private static final int RC_PHOTO_PREVIEW = 2;
    /**
     * Shared by the grid picker's startActivityForResult and its permission request; licence picks
     * use 1001 and PRC_PHOTO_PICKER instead, so the two flows never answer each other's results.
     */
    private static final int RC_CHOOSE_PHOTO = 1;

    /**
     * 上传结果对应的图片
     * 0  身份证/车辆
     * 1  驾驶证
     * 2  行驶证
     * 3  从业资格证
     */
    private int type = 0;
    /**
     * Read in choicePhotoWrapper for the choice cap and in resultData to pick the grid; it only
     * matters while type is 0.
     */
    private int gridIndex = 0;//0 身份证  1车辆
    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout snplMomentAddPhotos;
    @BindView(R.id.snpl_moment_add_photos1)
    BGASortableNinePhotoLayout snplMomentAddPhotos1;
    @BindView(R.id.qianm)
    ImageView qianm;
    @BindView(R.id.btn_submit)
    SuperButton btnSubmit;
    @BindView(R.id.tv_card)
    EditText tvCard;
    @BindView(R.id.driverBook)
    ImageView driverBook;
    @BindView(R.id.drivingLicense)
    ImageView drivingLicense;
    @BindView(R.id.jobLicense)
    ImageView jobLicense;
    /**
     * Cleared on every upload but never filled or read.
     */
    private List<String> pics = new ArrayList<>();

    /**
     * URL of the uploaded signature. It is empty until the popup upload succeeds or a saved record
     * supplies one, and save() refuses to submit while it is empty.
     */
    private String qm = "";

    @Override
    public PBase newP() {
        return new PBase();
    }

    /**
     * @param what 0 .保存  1.上传返回    2.审核返回
     */
    @Override
    public void resultData(int what, int arg, Object obj) {
        // Case 1 runs after an upload finishes, but type and gridIndex are read now, not when the
        // picker opened. Changing either field while an upload is in progress sends the images to
        // the wrong target.
        switch (what) {
            // Saving closes the screen and hands the caller result code 1000.
            case 0:
                getvDelegate().toastLong("保存成功");
                setResult(1000);
                finish();
                break;
            case 1:
                // The upload result is a list of URLs. The licence cases use only the first, so an
                // empty list throws IndexOutOfBoundsException at get(0).
                ArrayList<String> strings = (ArrayList<String>) obj;

                switch (type) {
                    case 0:
                        //身份证
                        if (gridIndex == 0) {
                            // addMoreData appends, so photos already in the grid stay and the new
                            // URLs follow them in upload order.
                            snplMomentAddPhotos.addMoreData(strings);
                        } else if (gridIndex == 1) {
                            //车辆
                            snplMomentAddPhotos1.addMoreData(strings);
                        }
                        break;
                    case 1:
                        //驾驶证
                        driverBookPic = strings.get(0);
                        // Keeps the URL for save() and shows it, with the signature icon as the
                        // placeholder while loading and on error.
                        ILFactory.getLoader().loadNet(driverBook, strings.get(0), new ILoader.Options(R.mipmap.qianming, R.mipmap.qianming));
                        break;
                    case 2:
                        //行驶证
                        drivingLicensePic = strings.get(0);
                        ILFactory.getLoader().loadNet(drivingLicense, strings.get(0), new ILoader.Options(R.mipmap.qianming, R.mipmap.qianming));
                        break;
                    case 3:
                        //从业资格证
                        jobLicensePic = strings.get(0);
                        ILFactory.getLoader().loadNet(jobLicense, strings.get(0), new ILoader.Options(R.mipmap.qianming, R.mipmap.qianming));

                        break;
                }


                break;
            case 2:
                getvDelegate().toastLong("提交成功，等待审核");
                finish();
                break;

        }
    }

    @Override
    public void notifyClearUI() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_driver_auth;
    }

    @Override
    public void initView() {
        setTitlebarText("实名认证");
        hideLoading();



        // Both grids start with a cap of 10; the add handler lowers the tapped grid to 3 before
        // the picker reads the cap.
        snplMomentAddPhotos.setMaxItemCount(10);
        snplMomentAddPhotos.setDelegate(this);
        // With sorting off, the grid order stays the order photos were added, which is the order
        // save() joins into the submitted string.
        snplMomentAddPhotos.setSortable(false);

        snplMomentAddPhotos1.setMaxItemCount(10);
        snplMomentAddPhotos1.setDelegate(this);
        snplMomentAddPhotos1.setSortable(false);

        // Keeps the soft keyboard closed when the screen opens, even though the name field can
        // take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        DriverAuth auth  = (DriverAuth) getIntent().getSerializableExtra("auth");
        if(auth!=null){
            // Prefills only for a record with a non-empty status; a DriverAuth without one leaves
            // the form blank.
            if(!TextUtils.isEmpty(auth.getStatus())){
                tvName.setText(auth.getName());
                tvCard.setText(auth.getCardNo());
                qm = auth.getSignature();
                ILFactory.getLoader().loadNet(qianm, auth.getSignature(), new ILoader.Options(R.mipmap.qianming, R.mipmap.qianming));
                // The saved card field is a comma-joined URL list, the same form save() builds:
                // "a,b,c" becomes three grid items. Arrays.asList gives a fixed-size list, so it
                // is copied into an ArrayList before the grid gets it.
                List<String> strings = Arrays.asList(auth.getCard().split(","));
                ArrayList<String> cardPhotos = new ArrayList<>(strings);
                snplMomentAddPhotos.setData(cardPhotos);
                driverBookPic = auth.getDriverBook();
                // Saved licence images use the add icon as placeholder, unlike uploads in
                // resultData, which use the signature icon.
                ILFactory.getLoader().loadNet(driverBook, driverBookPic, new ILoader.Options(R.mipmap.add_icon, R.mipmap.add_icon));
                drivingLicensePic = auth.getDrivingLicense();
                ILFactory.getLoader().loadNet(drivingLicense, drivingLicensePic, new ILoader.Options(R.mipmap.add_icon, R.mipmap.add_icon));
                jobLicensePic = auth.getJobLicense();
                ILFactory.getLoader().loadNet(jobLicense, jobLicensePic, new ILoader.Options(R.mipmap.add_icon, R.mipmap.add_icon));
            }
        }
    }

    @Override
    public void getNetData() {

    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        KeyboardConflictCompat.assistWindow(getWindow());

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The grid picker asks with RC_CHOOSE_PHOTO and the licence picker with PRC_PHOTO_PICKER.
        if (requestCode == RC_CHOOSE_PHOTO || requestCode == PRC_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 将请求结果传递EasyPermission库处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Reruns automatically once RC_CHOOSE_PHOTO permissions are granted.
     */
    @AfterPermissionGranted(RC_CHOOSE_PHOTO)
    private void choicePhotoWrapper() {
        // Forces grid mode; license clicks set type 1 to 3 and go through choiceLicencePhotoWrapper
        // instead.
        type = 0;
        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

        // Both storage write and camera are requested because the picker can also take a new photo
        // into takePhotoDir.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {


            // The grid that gridIndex names limits the choice count. With a cap of 3 and 1 photo
            // already present, the user can choose up to 2 more.
            BGASortableNinePhotoLayout grid = gridIndex == 1 ? snplMomentAddPhotos1 : snplMomentAddPhotos;
            // Opens the picker with no preselection; its result comes back to onActivityResult
            // under RC_CHOOSE_PHOTO.
            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                            .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                            .maxChooseCount(grid.getMaxItemCount() - grid.getItemCount()) // 图片选择张数的最大值
                            .selectedPhotos(null) // 当前已选中的图片路径集合
                            .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                            .build(),
                    RC_CHOOSE_PHOTO);
        } else {
            // On denial onPermissionsDenied shows a toast and no picker opens.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", RC_CHOOSE_PHOTO, perms);
        }
    }


    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View
            view, int position, ArrayList<String> models) {
        // Grid uploads land in a grid, whatever licence was picked before.
        type = 0;
        // The tapped grid decides gridIndex, which resultData reads later to place the uploaded
        // URLs.
        switch (sortableNinePhotoLayout.getId()) {
            case R.id.snpl_moment_add_photos:
                gridIndex = 0;
                // The cap is lowered to 3 before choicePhotoWrapper reads it, so the choice count
                // is 3 minus the photos the grid already shows.
                snplMomentAddPhotos.setMaxItemCount(3);
                choicePhotoWrapper();
                break;
            case R.id.snpl_moment_add_photos1:
                gridIndex = 1;
                snplMomentAddPhotos1.setMaxItemCount(3);
                choicePhotoWrapper();
                break;
        }
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout,
                                           View view, int position, String model, ArrayList<String> models) {
        // Removes only from the grid; save() reads the grid's remaining data, so a removed URL is
        // not submitted.
        sortableNinePhotoLayout.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View
            view, int position, String model, ArrayList<String> models) {
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int
            fromPosition, int toPosition, ArrayList<String> models) {

    }


    /**
     * 图片选择
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Grid picks here and licence picks (request 1001) both go to upload; which target gets
        // the URLs is decided later by type and gridIndex.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            ArrayList<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            upload(selectedPhotos);

        }else if (requestCode == RC_PHOTO_PREVIEW){
            /**
             * 上传到服务器
             */
            upload(BGAPhotoPickerActivity.getSelectedPhotos(data));
        }else if(resultCode ==RESULT_OK &&requestCode==1001){

            ArrayList<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            upload(selectedPhotos);
        }
    }

    /**
     * 上传图片
     *
     * @param selectedPhotos
     */
    private void upload(ArrayList<String> selectedPhotos) {
        // Each chosen path is compressed into a new file before upload, one file per selection, so
        // the count sent matches the count chosen.
        List<File> fileList = new ArrayList<>();
        pics.clear();
        for (int i = 0; i < selectedPhotos.size(); i++) {
            File file = new File(selectedPhotos.get(i));

            File f = CompressHelper.getDefault(this).compressToFile(file);
            fileList.add(f);
        }

        Map<String, RequestBody> params = new HashMap<>();
        for (File file : fileList) {
            // Each file becomes one multipart entry whose key carries both the part name and the
            // file name. Keys are the compressed files' names, so two files with the same name
            // leave only the last one in the map.
            params.put("uploadfile\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        showloadingPopup("上传中");

        getP().uploadFiles(params);

    }

    @OnClick({R.id.btn_submit, R.id.qianm, R.id.driverBook, R.id.drivingLicense, R.id.jobLicense})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_submit:
                save();
                break;
            case R.id.qianm:

                // Opens the signature pad. Its save button uploads the drawing and, on success,
                // sets qm and the qianm image.
                new XPopup.Builder(this)
                        .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                        .autoOpenSoftInput(true).asCustom(new CustomPopup(this, ""))
                        .show();
                break;
            case R.id.driverBook:
                //驾驶证
                type = 1;

                choiceLicencePhotoWrapper();
                break;
            case R.id.drivingLicense:
                //行驶证
                type = 2;
                choiceLicencePhotoWrapper();
                break;
            case R.id.jobLicense:
                //从业资格证
                type = 3;
                choiceLicencePhotoWrapper();
                break;
        }
    }

    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choiceLicencePhotoWrapper() {


        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Same storage and camera check as the grid picker, but answered under PRC_PHOTO_PICKER.
        if (EasyPermissions.hasPermissions(this, perms)) {

            // maxChooseCount(1) because each licence slot holds one image; resultData keeps only
            // the first URL anyway.
            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                            .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                            .maxChooseCount(1) // 图片选择张数的最大值
                            .selectedPhotos(null) // 当前已选中的图片路径集合
                            .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                            .build(),
                    1001);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
        }
    }

    /**
     * Licence image URLs, set from a saved record in initView or from uploads in resultData;
     * save() requires the first two, while jobLicensePic may be empty or null.
     */
    private String driverBookPic;//驾驶证
    private String drivingLicensePic;//行驶证
    private String jobLicensePic;//从业执照
    /**
     * 保存
     */
    private void save() {

        String name = tvName.getText().toString();
        // Checks run in this order and stop at the first failure with a toast: name, signature, ID
        // number, three ID photos, driving licence, vehicle licence, then at least one vehicle
        // photo.
        if (TextUtils.isEmpty(name)) {
            getvDelegate().toastShort("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(qm)) {
            getvDelegate().toastShort("请手动签名");
            return;
        }
        String cardNo = tvCard.getText().toString();

        //18
        if (TextUtils.isEmpty(cardNo) || cardNo.length() != 18) {
            getvDelegate().toastShort("请输入18位身份证号");
            return;
        }
        ArrayList<String> data = snplMomentAddPhotos.getData();
        String card = "";
        // Joins the grid URLs with commas and no trailing comma: [a, b, c] gives "a,b,c", and one
        // photo gives just "a".
        for (int i = 0; i < data.size(); i++) {
            if(i+1 == data.size()){
                card +=data.get(i);
            }else{
                card +=data.get(i)+",";
            }
        }
        // Exactly three ID photos are needed: two or four both stop here.
        if (data == null || data.size() != 3) {
            getvDelegate().toastShort("请上传司机身份证正面、反面、货主手持身份证。共三张清晰照片!");
            return;
        }
        if (TextUtils.isEmpty(driverBookPic)) {
            getvDelegate().toastShort("请上传驾驶证");
            return;
        }
        if (TextUtils.isEmpty(drivingLicensePic)) {
            getvDelegate().toastShort("请上传行驶证");
            return;
        }

        ArrayList<String> vehiclePhotos = snplMomentAddPhotos1.getData();
        String cardPic = "";
        // Same comma join as the ID photos, for the vehicle grid.
        for (int i = 0; i < vehiclePhotos.size(); i++) {
            if(i+1 == vehiclePhotos.size()){
                cardPic +=vehiclePhotos.get(i);
            }else{
                cardPic +=vehiclePhotos.get(i)+",";
            }
        }

        // Vehicle photos need at least one; the only upper limit is the grid cap of 3 set when
        // adding.
        if (vehiclePhotos == null || vehiclePhotos.size() < 1) {
            getvDelegate().toastShort("请上传车辆照片。最多三张!");
            return;
        }

        // cardPic holds the vehicle photos and card holds the ID photos; jobLicensePic is sent as
        // it stands, possibly null.
        DriverAuth auth = new DriverAuth();
        auth.setName(name);
        auth.setCardPic(cardPic);
        auth.setCard(card);
        auth.setCardNo(cardNo);
        auth.setSignature(qm);

        auth.setDriverBook(driverBookPic);
        auth.setDrivingLicense(drivingLicensePic);
        auth.setJobLicense(jobLicensePic);
        // The presenter reports the submission through resultData case 2, which closes the screen
        // to await review.
        getP().saveDriverAuth(auth);
    }


    /**
     * Signature popup. As an inner class it writes the activity's qm and qianm and uses the
     * activity's loading popup and toasts.
     */
    public class CustomPopup extends CenterPopupView {
        /**
         * Stored but not read anywhere.
         */
        String html = "";


        public CustomPopup(@NonNull Context context, String html) {
            super(context);
            this.html = html;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // 绑定已有布局

            findViewById(R.id.tv_close).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomPopup.this.dismiss();
                }
            });
            findViewById(cn.droidlover.xdroidmvp.R.id.tv_save).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The drawing view comes from the popup's own layout, custom_popup.
                    LinePathView pathView = findViewById(R.id.linePathView);

                    // 签名图片的保存路径
                    String pathStr = Api.SDPATH + new SimpleDateFormat("MMddHHmmss").format(new Date()) + UUID.randomUUID() + ".png";

                    // The file name joins a month-to-second timestamp (MMddHHmmss) and a random
                    // UUID, so two saves in the same second still get different names.
                    try {
                        //保存该图片
                        pathView.save(pathStr);

                        List<File> fileList = new ArrayList<>();
                        File  file = new File(pathStr);
                        fileList.add(file);
                        Map<String, RequestBody> params = new HashMap<>();
                        MultipartBody.Part[] parts = new MultipartBody.Part[fileList.size()];
                        for (File file1 : fileList) {
                            params.put("uploadfile\"; filename=\"" + file1.getName(), RequestBody.create(MediaType.parse("image/*"), file1));
                        }
                        showloadingPopup("上传签名中..");

                        // Uploads on the io scheduler and delivers on the main thread, so onNext
                        // can update qianm directly.
                        Api.getGankService_upload().uploadFiles(params)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ApiSubscriber<BaseModel<List<String>>>() {

                                    @Override
                                    public void onNext(BaseModel<List<String>> response) {
                                        getvDelegate().toastLong("上传成功");
                                        hideloadingPopup();
                                        // The first returned URL becomes the signature that save()
                                        // checks. The local PNG is deleted only here, after
                                        // success.
                                        qm = response.data.get(0);
                                        ILFactory.getLoader().loadNet(qianm, response.data.get(0), new ILoader.Options(R.mipmap.qianming, R.mipmap.qianming));
                                        file.delete();
                                    }

                                    @Override
                                    protected void onFail(NetError error) {
                                        hideloadingPopup();
                                        getvDelegate().toastShort(error.getMessage());
                                    }

                                });



                    } catch (IOException e) {
                        // If saving the drawing throws, nothing is uploaded and the popup still
                        // closes.
                        e.printStackTrace();
                    }
                    // Dismisses as soon as the upload starts, without waiting for its result; the
                    // loading popup and toasts report the outcome.
                    CustomPopup.this.dismiss();

                }
            });

        }

        @Override
        protected void onShow() {
            super.onShow();

        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.custom_popup;
        }

        @Override
        protected int getMaxHeight() {
            // Caps the popup height at 1050 in place of the library default.
            return 1050;
        }
    }
}
