/*
 * Collects a company's real-name verification and submits it through the presenter: the contact
 * name, the company name, a drawn signature, a business-licence photo and one photo of the legal
 * person holding an ID card. Two photo pickers share the permission and activity-result flow. The
 * type field records which picker ran last, so the uploaded URLs handed to resultData go either to
 * the ID-card grid (type 0) or to the licence image (type 1). The signature popup saves the drawn
 * path as a PNG, uploads it directly through Api and keeps the returned URL in qm. An existing
 * record passed as the "auth" extra prefills the form, and save checks all five inputs in order
 * before building a CompanyAuth.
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
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.BaseModel;
import cn.melnonix.team.demo.model.CompanyAuth;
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

public class CompanyAuthActivity extends BaseActivity<PBase> implements EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {
    /**
     * RC_CHOOSE_PHOTO serves two purposes: it is the activity-result code of the ID-card picker
     * and the permission request code of the licence picker. RC_PHOTO_PREVIEW is only checked in
     * onActivityResult.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;

    @BindView(R.id.tv_name)
    EditText tvName;

    @BindView(R.id.tv_company)
    EditText tvCompany;
    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout snplMomentAddPhotos;
    @BindView(R.id.qianm)
    ImageView qianm;
    @BindView(R.id.btn_submit)
    SuperButton btnSubmit;
    @BindView(R.id.businessLicense)
    ImageView businessLicense;
    @Override
    public int getLayoutId() {
        return R.layout.activity_company_auth;
    }

    private List<String> pics = new ArrayList<>();

    @Override
    public PBase newP() {
        return new PBase();
    }

    @Override
    public void notifyClearUI() {

    }

    @Override
    public void initView() {
        setTitlebarText("公司实名认证");
        hideLoading();
        // One slot and no drag sorting, so the grid holds the single ID-card photo that save
        // requires.
        snplMomentAddPhotos.setMaxItemCount(1);
        snplMomentAddPhotos.setDelegate(this);
        snplMomentAddPhotos.setSortable(false);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        CompanyAuth auth = (CompanyAuth) getIntent().getSerializableExtra("auth");
        // Prefills only when a record exists and carries a non-empty status; a null extra or a
        // blank status leaves the form empty.
        if (auth != null && !TextUtils.isEmpty(auth.getStatus())) {
            tvName.setText(auth.getName());
            tvCompany.setText(auth.getCompanyName());
            // Seeding qm with the stored signature URL lets save pass its signature check without
            // the user drawing again.
            qm = auth.getSignature();
            ILFactory.getLoader().loadNet(qianm, auth.getSignature(), new ILoader.Options(R.mipmap.add_icon, R.mipmap.add_icon));
            // The stored ID-card URL becomes the grid's only item, so the one-photo check in save
            // holds for an unchanged resubmission.
            ArrayList<String> stringList = new ArrayList<>();
            stringList.add(auth.getLegalPersonCard());
            snplMomentAddPhotos.setData(stringList);
            // The stored licence URL fills businessLicensePic, which satisfies the licence check
            // in save.
            businessLicensePic = auth.getBusinessLicense();
            ILFactory.getLoader().loadNet(businessLicense, businessLicensePic, new ILoader.Options(R.mipmap.add_icon, R.mipmap.add_icon));
        }
    }

    @Override
    public void getNetData() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {


    }


    @Override
    public void resultData(int requestType, int position, Object o) {
        // Cases 0 and 2 both close the screen, but only case 0 sets result code 1000 for the
        // caller. Any other requestType does nothing.
        switch (requestType) {
            case 0: {
                getvDelegate().toastLong("保存成功");
                setResult(1000);
                finish();

            }
            break;
            case 1: {
                // Case 1 expects o to be a list of uploaded file URLs, and type says which picker
                // produced them. For example, after choiceLicencePhotoWrapper type is 1, so the
                // first URL replaces businessLicensePic and is shown in the licence image.
                ArrayList<String> list = (ArrayList<String>) o;
                if (type == 0) {
                    snplMomentAddPhotos.addMoreData(list);
                } else {
                    businessLicensePic = list.get(0);
                    ILFactory.getLoader().loadNet(businessLicense, businessLicensePic, null);
                }
            }
            break;
            case 2: {
                getvDelegate().toastLong("提交成功，等待审核");
                finish();
            }
            break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        KeyboardConflictCompat.assistWindow(getWindow());
    }

    /**
     * Permission request of the ID-card grid's picker, apart from the licence's RC_CHOOSE_PHOTO so
     * that a grant reopens only the picker that asked.
     */
    private static final int PRC_PHOTO_PICKER = 3;
    /**
     * Signature URL. It is empty until a signature upload succeeds or a prefilled record supplies
     * one, and it is reset to empty whenever the signature popup opens.
     */
    private String qm = "";

    /**
     * URL of the business licence, set from the auth extra or from an upload result; while it is
     * null or empty, save refuses to submit.
     */
    private String businessLicensePic;

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * The toast covers denial from either photo entry point.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == RC_CHOOSE_PHOTO || requestCode == PRC_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied and reruns the @AfterPermissionGranted method for that request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Runs from the grid's add tile, and EasyPermissions runs it again after PRC_PHOTO_PICKER is
     * granted.
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choicePhotoWrapper() {


        // Method需要的权限
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 拍照后照片的存放目录
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                    .maxChooseCount(snplMomentAddPhotos.getMaxItemCount() - snplMomentAddPhotos.getItemCount())
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build();
            startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
        } else { // 没有权限要求用户授权
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
        }
        // type is set after the launch or permission request. It is therefore already 0 when the
        // picked photos come back and are uploaded.
        type = 0;
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Restates the one-photo limit before opening the picker, because the picker's choose
        // count is derived from it.
        snplMomentAddPhotos.setMaxItemCount(1);
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removing the photo empties the grid, so save refuses until another photo is added.
        snplMomentAddPhotos.removeItem(position);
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

        // Photos from the ID-card picker (RC_CHOOSE_PHOTO) and from the licence picker (1001) both
        // go through upload. Where the resulting URLs land is decided later by type in resultData.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            upload(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            upload(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (resultCode == RESULT_OK && requestCode == 1001) {
            upload(BGAPhotoPickerActivity.getSelectedPhotos(data));
        }
    }


    /**
     * Licence counterpart of choicePhotoWrapper: it allows a single fixed choice, uses result code
     * 1001 and permission code RC_CHOOSE_PHOTO, and sets type to 1.
     */
    @AfterPermissionGranted(RC_CHOOSE_PHOTO)
    private void choiceLicencePhotoWrapper() {
        // Method需要的权限
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 拍照后照片的存放目录
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                    .maxChooseCount(1)
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build();
            startActivityForResult(photoPickerIntent, 1001);
        } else { // 没有权限要求用户授权
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", RC_CHOOSE_PHOTO, perms);
        }
        type = 1;
    }

    /**
     * Compresses each picked file with CompressHelper and sends them all as one multipart map
     * through the presenter, with a loading popup shown meanwhile. An empty selection sends an
     * empty map.
     */
    private void upload(ArrayList<String> strings) {
        List<File> list = new ArrayList<File>();
        pics.clear();
        for (String photo : strings) {
            File file = new File(photo);
            File newFile = CompressHelper.getDefault(this).compressToFile(file);
            list.add(newFile);
        }
        /**
         * list
         * 转map处理
         * */
        Map<String, RequestBody> param = new HashMap<>();
        for (File f : list) {
            param.put("uploadfile\"; filename=\"" + f.getName(), RequestBody.create(MediaType.parse("image/*"), f));
        }
        showloadingPopup("上传中");
        getP().uploadFiles(param);
    }

    int type = 0;

    /**
     * Validates in a fixed order and stops at the first failure with a toast: name, signature,
     * company (trimmed, unlike name), licence, and finally exactly one grid photo.
     */
    private void save() {
        String name = tvName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            getvDelegate().toastShort("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(qm)) {
            getvDelegate().toastShort("请手动签名");
            return;
        }
        String company = tvCompany.getText().toString().trim();
        if (TextUtils.isEmpty(company)) {
            getvDelegate().toastShort("请输入公司名称");
            return;
        }

        if (TextUtils.isEmpty(businessLicensePic)) {
            getvDelegate().toastShort("请上传营业执照");
            return;
        }

        ArrayList<String> dataList = snplMomentAddPhotos.getData();
        String legalPersonCard = "";
        // Joins the grid paths with commas; for example, [a, b] gives "a,b". Only a one-item grid
        // passes the check below, so the submitted value is just that item.
        for (int i = 0; i < dataList.size(); i++) {
            if (i + 1 == dataList.size()) {
                legalPersonCard += dataList.get(i);
            } else {
                legalPersonCard += dataList.get(i) + ",";
            }
        }
        if (dataList != null && dataList.size() == 1) {
            CompanyAuth auth = new CompanyAuth();
            auth.setName(name);
            auth.setCompanyName(company);
            auth.setBusinessLicense(businessLicensePic);
            auth.setLegalPersonCard(legalPersonCard);
            auth.setSignature(qm);
            // Only a record that passed every check reaches the presenter.
            getP().saveCompanyAuth(auth);
        } else {
            getvDelegate().toastShort("请上传法人手持身份证。共一张清晰照片!");
        }
    }

    @OnClick({R.id.qianm, R.id.btn_submit,R.id.businessLicense})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                save();
                break;
            // Opens the signature pad, whose onCreate clears qm first.
            case R.id.qianm:
                new XPopup.Builder(this)
                        .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                        .autoOpenSoftInput(true)
                        .asCustom(new CustomPopup(this, ""))
                        .show();
                break;
            case R.id.businessLicense:
                choiceLicencePhotoWrapper();
                break;
        }
    }

    /**
     * Signature pad popup. The drawing is made in the layout's LinePathView; tv_close dismisses
     * the pad, and tv_save renders the drawing, uploads it and stores the URL.
     */
    public class CustomPopup extends CenterPopupView {

        String html = "";

        public CustomPopup(@NonNull Context context, String s) {
            super(context);
            html = s;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.custom_popup;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // Because qm is cleared here, closing the pad without saving leaves no signature. save
            // then asks for one again, even if a prefilled signature existed.
            qm = "";
            findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinePathView pathView = findViewById(R.id.linePathView);
                    // The file name is a month-day-time stamp followed by a random UUID under
                    // Api.SDPATH, so two saves within the same second still get different names.
                    String path = Api.SDPATH + new SimpleDateFormat("MMddHHmmss").format(new Date()) + UUID.randomUUID() + ".png";
                    try {
                        pathView.save(path);
                        List<File> list = new ArrayList<File>();
                        File file = new File(path);
                        list.add(file);
                        Map<String, RequestBody> param = new HashMap<>();
                        MultipartBody.Part[] parts = new MultipartBody.Part[list.size()];
                        for (File f : list) {
                            param.put("uploadfile\"; filename=\"" + f.getName(), RequestBody.create(MediaType.parse("image/*"), f));
                        }
                        showloadingPopup("上传签名中..");
                        // Uploaded directly rather than through the presenter; the network call
                        // runs on the io scheduler and the callbacks run on the main thread.
                        Api.getGankService_upload().uploadFiles(param)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ApiSubscriber<BaseModel<List<String>>>() {
                                    @Override
                                    protected void onFail(NetError error) {
                                        hideloadingPopup();
                                        getvDelegate().toastShort(error.getMessage());
                                    }

                                    @Override
                                    public void onNext(BaseModel<List<String>> model) {
                                        getvDelegate().toastLong("上传成功");
                                        hideloadingPopup();
                                        // The first returned URL becomes the signature and is
                                        // shown in the signature image. The local PNG is deleted
                                        // only after a successful upload.
                                        qm = model.data.get(0);
                                        ILFactory.getLoader().loadNet(qianm, model.data.get(0), new ILoader.Options(R.mipmap.qianming, R.mipmap.qianming));
                                        file.delete();
                                    }
                                });
                    } catch (IOException e) {
                        // If the drawing cannot be written, nothing is uploaded, and the pad still
                        // closes below.
                        e.printStackTrace();
                    }

                    // Dismisses as soon as the upload has started, without waiting for its result.
                    dismiss();
                }
            });
        }

        @Override
        protected int getMaxHeight() {
            // Caps the pad's height at 1050.
            return 1050;
        }

        @Override
        protected void onShow() {
            super.onShow();
        }
    }
}
