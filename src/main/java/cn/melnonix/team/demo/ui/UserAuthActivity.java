/*
 * Shows a personal verification form with real name, ID number, up to three card photos and a
 * drawn signature, and fills it in when the intent extra "auth" holds a PersonalAuth with a
 * non-empty status. Adding photos first checks permissions, then opens the photo picker,
 * compresses each pick and uploads the set through the presenter, which reports back through
 * resultData so the returned URLs join the photo grid. The signature popup saves its drawing to a
 * file, uploads it straight through Api and keeps the returned URL in qm. On submit, save() joins
 * the grid entries with commas into a PersonalAuth and hands it to the presenter, and resultData
 * type 0 or 2 then closes the screen.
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
import cn.melnonix.team.demo.model.PersonalAuth;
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

public class UserAuthActivity extends BaseActivity<PBase> implements EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate{
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;

    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout snplMomentAddPhotos;
    @BindView(R.id.qianm)
    ImageView qianm;
    @BindView(R.id.btn_submit)
    SuperButton btnSubmit;
    @BindView(R.id.tv_card)
    EditText tvCard;
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_user_auth;
    }

    @Override
    public PBase newP() {
        return new PBase();
    }

    @Override
    public void initView() {
        setTitlebarText("个人资料");
        hideLoading();
        // The grid starts with a cap of three photos, and onClickAddNinePhotoItem lowers it to two
        // before each pick; sorting is off, so onNinePhotoItemExchanged has nothing to handle.
        snplMomentAddPhotos.setMaxItemCount(3);
        snplMomentAddPhotos.setDelegate(this);
        snplMomentAddPhotos.setSortable(false);
        
        // Keeps the keyboard closed when the screen opens, even though the form starts with
        // EditTexts.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        
        // 判断是显示、还是认证
        PersonalAuth auth = (PersonalAuth)getIntent().getSerializableExtra("auth");
        // A null extra or an empty status means a new submission and the fields stay blank;
        // otherwise the stored values are shown and qm is seeded, so save() resubmits an unchanged
        // signature.
        if(auth != null && !TextUtils.isEmpty(auth.getStatus())){
            tvName.setText(auth.getName());
            tvCard.setText(auth.getCardNo());
            qm = auth.getSignature();
            // The qianming mipmap serves as both the placeholder and the error image.
            ILFactory.getLoader().loadNet(qianm, auth.getSignature(), new ILoader.Options(R.mipmap.qianming, R.mipmap.qianming));
            
            // The stored card value is a comma-joined list of URLs, the same format save() builds;
            // an empty one (saved without photos) gives no photo. Arrays.asList is fixed-size, so
            // it is copied into an ArrayList before the layout gets it.
            List<String> list = TextUtils.isEmpty(auth.getCard()) ? new ArrayList<>() : Arrays.asList(auth.getCard().split(","));
            snplMomentAddPhotos.setData(new ArrayList<>(list));
        }
        
    }

    @Override
    public void getNetData() {

    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Sets the cap to two before the picker opens; choicePhotoWrapper passes cap minus current
        // count as the pick limit, e.g. one photo already in the grid gives 2 - 1 = 1 more.
        snplMomentAddPhotos.setMaxItemCount(2);
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Only the local grid changes; nothing reaches the server until save().
        snplMomentAddPhotos.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

    }

    /**
     * Runs from the add-photo tap, and again through EasyPermissions once storage and camera are
     * both granted under RC_CHOOSE_PHOTO.
     */
    @AfterPermissionGranted(RC_CHOOSE_PHOTO)
    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录，改成你自己拍照后要存放照片的目录。如果不传递该参数的话就没有拍照功能
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};


        if (EasyPermissions.hasPermissions(this, perms)) {
            // The pick limit is the room left in the grid, e.g. a cap of 2 with 1 photo gives 1;
            // takePhotoDir turns on the camera option and no photos are preselected.
            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir)
                    .maxChooseCount(snplMomentAddPhotos.getMaxItemCount() - snplMomentAddPhotos.getItemCount())
                    .selectedPhotos(null)
                    .pauseOnScroll(false)
                    .build(), RC_CHOOSE_PHOTO);
        } else {
            // Shows the rationale text and asks for both permissions; the answer comes back
            // through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", RC_CHOOSE_PHOTO, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked files are local paths and are uploaded at once rather than added to the grid; the
        // grid only receives the server URLs in resultData case 1.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            ArrayList<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            upload(selectedPhotos);
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            ArrayList<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            upload(selectedPhotos);
        }
    }

    private List<String> pics = new ArrayList<>();
    
    
    private void upload(ArrayList<String> list){
        // 压缩
        List<File> files = new ArrayList<File>();
        pics.clear();
        // Each picked file is compressed with CompressHelper defaults, and the compressed copy is
        // the one uploaded.
        for (String path : list) {
            File file = new File(path);
            File newFile = CompressHelper.getDefault(UserAuthActivity.this).compressToFile(file);
            files.add(newFile);
        }

        Map<String, okhttp3.RequestBody> map = new HashMap<>();

        for (File file : files) {
            okhttp3.RequestBody requestFile = okhttp3.RequestBody.create(MediaType.parse("image/*"), file);
            // The key closes the quoted part name and appends a filename, so a multipart header
            // built from it reads name="uploadfile"; filename="<name>"; files with the same name
            // share one key and only the last one is kept.
            map.put(String.format("uploadfile\"; filename=\"%s", file.getName()), requestFile);
        }
        showloadingPopup("上传中");
        // The presenter sends the upload, and its URL list comes back as resultData type 1.
        getP().uploadFiles(map);
        
    }
    
    
    
    
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result on so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied and rerun the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the picker's request code gives feedback to the user.
        if (requestCode == RC_CHOOSE_PHOTO) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }
    
    
    
    @Override
    public void resultData(int type, int arg1, Object data) {
        // Type codes from the presenter: 1 delivers uploaded photo URLs, 0 a saved record and 2 a
        // submission awaiting review; any other type is ignored.
        switch(type){
            case 1:
                // Unchecked cast: type 1 data is taken to be the URL list, which is appended after
                // the photos already in the grid.
                ArrayList<String> list = (ArrayList<String>)data;
                snplMomentAddPhotos.addMoreData(list);
                break;
            case 0:
                getvDelegate().toastLong("保存成功");
                // Result code 1000 tells the caller that the record was saved, and it is set
                // before the screen closes.
                setResult(1000);
                finish();
                break;
            case 2:
                getvDelegate().toastLong("提交成功，等待审核");
                // Closes without setting a result, unlike case 0.
                this.finish();
                break;
        }
    }

    @Override
    public void notifyClearUI() {

    }

    @OnClick({R.id.qianm, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qianm:
                // Opens the signature pad popup; the empty html argument is only stored in the
                // popup.
                new XPopup.Builder(this)
                        .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                        .autoOpenSoftInput(true)
                        .asCustom(new CustomPopup(this, ""))
                        .show();
                break;
            case R.id.btn_submit:
                save();
                break;
        }
    }
    
    /**
     * Signature URL that save() submits; it is seeded from an existing record, cleared when the
     * popup opens and set when the popup's upload succeeds.
     */
    private String qm = "";
    
    
    /**
     * Inner class, so it can write qm, update qianm and use the activity's loading popup and
     * delegate.
     */
    public class CustomPopup extends CenterPopupView {
        String html = "";

        public CustomPopup(@NonNull Context context, String html) {
            super(context);
            this.html = html;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            
            // Because qm is cleared here, opening the pad and closing it without saving leaves
            // save() with an empty signature.
            qm = "";
            
            findViewById(R.id.tv_close).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            findViewById(cn.droidlover.xdroidmvp.R.id.tv_save).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinePathView linePathView = findViewById(R.id.linePathView);
                    // Unique file name under Api.SDPATH built from a month-day-time stamp plus a
                    // random UUID, e.g. 0312153045<uuid>.png.
                    String path = Api.SDPATH + new SimpleDateFormat("MMddHHmmss").format(new Date()) + UUID.randomUUID() + ".png";
                    try {
                        // Writes the drawing as a PNG; if an IOException occurs, the upload is
                        // skipped, the trace is only printed, and the popup still closes.
                        linePathView.save(path);
                        List<File> files = new ArrayList<>();
                        File signatureFile = new File(path);
                        files.add(signatureFile);
                        
                        Map<String, okhttp3.RequestBody> map = new HashMap<>();

                        MultipartBody.Part[] parts = new MultipartBody.Part[files.size()];

                        for (File file : files) {
                            okhttp3.RequestBody requestFile = okhttp3.RequestBody.create(MediaType.parse("image/*"), file);
                            map.put(String.format("uploadfile\"; filename=\"%s", file.getName()), requestFile);
                        }
                        
                        showloadingPopup("上传签名中..");
                        // Calls the upload service directly instead of going through the
                        // presenter; the work runs on the io scheduler and results arrive on the
                        // main thread, so the callbacks can touch views.
                        Api.getGankService_upload().uploadFiles(map)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ApiSubscriber<BaseModel<List<String>>>() {
                                    @Override
                                    protected void onFail(NetError error) {
                                        hideloadingPopup();
                                        getvDelegate().toastShort(error.getMessage());
                                    }

                                    @Override
                                    public void onNext(BaseModel<List<String>> data) {
                                        getvDelegate().toastLong("上传成功");
                                        hideloadingPopup();
                                        // Expects the response list to hold at least one URL and
                                        // takes the first as the signature; the local PNG is
                                        // deleted only after a successful upload.
                                        qm = data.data.get(0);
                                        ILFactory.getLoader().loadNet(qianm, data.data.get(0), new ILoader.Options(R.mipmap.qianming, R.mipmap.qianming));
                                        signatureFile.delete();
                                    }
                                });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Dismisses right after starting the upload, so qm and qianm are updated
                    // later, after the popup is gone.
                    dismiss();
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
            // Caps the popup's height at 1050.
            return 1050;
        }

    }
    
    
    private void save(){
        String name = tvName.getText().toString();
        // Name is the only required field; the card number, photos and signature may all be empty.
        if(TextUtils.isEmpty(name)){
            getvDelegate().toastShort("请输入真实姓名");
            return;
        }
        
        String cardNo = tvCard.getText().toString();
        
        ArrayList<String> path = snplMomentAddPhotos.getData();
        String cardPics = "";
        // Joins the grid entries with commas and no trailing comma, e.g. [a, b] gives "a,b", one
        // entry gives "a" and none gives "".
        for(int i = 0;i<path.size();i++){
            if(i + 1 == path.size()){
                cardPics = cardPics + path.get(i);
            }else{
                cardPics = cardPics + path.get(i) + ",";
            }
        }
        
        PersonalAuth auth = new PersonalAuth();
        auth.setName(name);
        auth.setCard(cardPics);
        auth.setCardNo(cardNo);
        auth.setSignature(qm);
        
        getP().saveAuth(auth);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs once the activity is attached, because the helper works on the window that
        // getWindow() returns.
        KeyboardConflictCompat.assistWindow(getWindow());
    }
}
