/*
 * Shows the signed-in user's profile and verification state and lets them replace their avatar.
 * initData asks the presenter for the auth record, which comes back through resultData with type 0
 * and fills the name, phone, date and either the personal or the driver verification section.
 * Tapping the avatar checks storage and camera permissions, opens a one-photo picker, compresses
 * the chosen file and posts it as a multipart upload. The returned URL is stored under the head
 * preference key and passed to the presenter, and a type 1 result reloads the avatar from that
 * key. Verification buttons open their own screens with request code 2000, and a cancelled return
 * from any of them reloads the auth record.
 */
package cn.melnonix.team.demo.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.Auth;
import cn.melnonix.team.demo.model.BaseModel;
import cn.melnonix.team.demo.model.RegisterUser;
import cn.melnonix.team.demo.net.Api;
import cn.melnonix.team.demo.present.PBase;

import com.allen.library.SuperButton;
import com.nanchen.compresshelper.CompressHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class AuthActivity extends BaseActivity<PBase> implements EasyPermissions.PermissionCallbacks {

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.huowu)
    TextView huowu;
    @BindView(R.id.btn_user)
    SuperButton btnUser;
    @BindView(R.id.btn_company)
    SuperButton btnCompany;
    @BindView(R.id.p_status)
    TextView pStatus;
    @BindView(R.id.c_status)
    TextView cStatus;
    @BindView(R.id.card_no)
    TextView cardNo;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.lay_p)
    LinearLayout layP;
    @BindView(R.id.lay_c)
    LinearLayout layC;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.rootp)
    LinearLayout rootp;
    @BindView(R.id.rootc)
    LinearLayout rootc;
    @BindView(R.id.d_status)
    TextView dStatus;
    @BindView(R.id.btn_driver)
    SuperButton btnDriver;
    @BindView(R.id.driver_card_no)
    TextView driverCardNo;
    @BindView(R.id.lay_d)
    LinearLayout layD;
    @BindView(R.id.rootd)
    LinearLayout rootd;

    /**
     * Each verification button opens its own screen with the matching sub-record of the current
     * auth. Before the first load finishes, that is the empty Auth created at field initialisation.
     */
    @OnClick({R.id.btn_company, R.id.btn_driver, R.id.icon,R.id.btn_user})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_company:
                Router.newIntent(this).to(CompanyAuthActivity.class).putSerializable("auth", auth.getCompanyAuth()).requestCode(2000).launch();
                break;
            case R.id.btn_driver:
                Router.newIntent(this).to(DriverAuthActivity.class).putSerializable("auth", auth.getDriverAuth()).requestCode(2000).launch();
                break;
            case R.id.btn_user:
                Router.newIntent(this).to(UserAuthActivity.class).putSerializable("auth", auth.getPersonalAuth()).requestCode(2000).launch();
                break;
            case R.id.icon:
                choicePhotoWrapper();
                break;
        }
    }

    /**
     * The presenter answers through resultData with type 0; onActivityResult repeats this call
     * when a verification screen returns cancelled.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        getP().getAuth();
    }

    @Override
    public void resultData(int type, int page, Object data) {
        // type tells which presenter request finished: 0 carries an Auth, 1 is handled as the
        // avatar-saved result, and any other value is ignored.
        switch (type) {
            case 0:
                // Replacing the field means later button taps pass the sub-records of this record
                // rather than the empty initial one.
                auth = (Auth) data;
                // The name starts as the not-set placeholder and is replaced with the real name
                // only in the branches where a verification has passed.
                tvName.setText("未设置");
                huowu.setText(auth.getPhone());
                // Keeps the first ten characters of the time string; a string shorter than ten
                // characters throws StringIndexOutOfBoundsException.
                time.setText(auth.getTime().substring(0, 10));
                // Type 1 shows only the personal section and hides the company section and both
                // personal and company buttons; any other type shows the driver section and leaves
                // the personal and company sections as the layout declares them.
                if (auth.getType() == 1) {
                    rootp.setVisibility(View.VISIBLE);
                    rootc.setVisibility(View.GONE);
                    btnCompany.setVisibility(View.GONE);
                    btnUser.setVisibility(View.GONE);
                    // The status string picks the state: empty means never submitted and offers
                    // the button, "0" is under review with no button, "2" was rejected and offers
                    // the button again, and any other value counts as passed and shows the card
                    // number. A null status throws here.
                    if (auth.getPersonalAuth().getStatus().equals("")) {
                        btnUser.setVisibility(View.VISIBLE);
                    } else if (auth.getPersonalAuth().getStatus().equals("0")) {
                        pStatus.setText("正在审核中");
                    } else if (auth.getPersonalAuth().getStatus().equals("2")) {
                        pStatus.setText("信息有误，请修改");
                        btnUser.setVisibility(View.VISIBLE);
                    } else {
                        cardNo.setText(auth.getPersonalAuth().getCardNo());
                        layP.setVisibility(View.VISIBLE);
                        // An empty name keeps the not-set placeholder.
                        tvName.setText("".equals(auth.getName())?"未设置":auth.getName());
                        tvStatus.setText("个人认证");
                        pStatus.setText("通过");
                    }
                } else {
                    btnDriver.setVisibility(View.GONE);
                    rootd.setVisibility(View.VISIBLE);
                    // Same status rules as the personal branch, applied to the driver sub-record,
                    // its button and its fields.
                    if (auth.getDriverAuth().getStatus().equals("")) {
                        btnDriver.setVisibility(View.VISIBLE);
                    } else if (auth.getDriverAuth().getStatus().equals("0")) {
                        dStatus.setText("正在审核中");
                    } else if (auth.getDriverAuth().getStatus().equals("2")) {
                        dStatus.setText("信息有误，请修改");
                        btnDriver.setVisibility(View.VISIBLE);
                    } else {
                        driverCardNo.setText(auth.getDriverAuth().getCardNo());
                        layD.setVisibility(View.VISIBLE);
                        tvName.setText("".equals(auth.getName())?"未设置":auth.getName());
                        tvStatus.setText("个人认证");
                        dStatus.setText("通过");
                    }

                }
                break;
            case 1:
                // Reads the URL back from the head preference, which the upload's success callback
                // writes just before calling setHeadImage.
                ILFactory.getLoader().loadCircle(SharedPref.getInstance(getApplicationContext()).getString("head", ""),
                        icon, null);
                getvDelegate().toastLong("上传成功");
                break;
        }
    }

    @Override
    public void notifyClearUI() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth;
    }

    @Override
    public void initView() {
        setTitlebarText("个人资料");
        // An empty URL falls back to the placeholder icon given in the options.
        String headUrl = SharedPref.getInstance(this).getString("head", "");
        ILFactory.getLoader().loadCircle(headUrl, icon, new ILoader.Options(R.mipmap.ms_icon, R.mipmap.ms_icon));
    }

    @Override
    public void getNetData() {

    }

    @Override
    public PBase newP() {
        return new PBase();
    }

    /**
     * Replaced on each type 0 result in resultData.
     */
    private Auth auth = new Auth();

    /**
     * Serves both as the permission request code and as the picker's activity request code.
     */
    private static final int RC_CHOOSE_PHOTO = 1;

    /**
     * EasyPermissions calls this method again once every permission requested under
     * RC_CHOOSE_PHOTO has been granted, so the picker opens without a second tap.
     */
    @AfterPermissionGranted(RC_CHOOSE_PHOTO)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Storage and camera are both asked for because the picker can also take a new photo and
        // store it in the directory below.
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 拍照后照片的存放目录
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

            // At most one photo and nothing preselected; the result arrives in onActivityResult
            // under request code 1.
            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this).cameraFileDir(takePhotoDir).maxChooseCount(1).selectedPhotos(null).pauseOnScroll(false).build(), RC_CHOOSE_PHOTO);
        } else {
            // The user's answer comes back through onRequestPermissionsResult below.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", RC_CHOOSE_PHOTO, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions dispatch to onPermissionsGranted or onPermissionsDenied
        // and rerun the AfterPermissionGranted method; without it the picker would not open after
        // the user grants access.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Nothing to do here because the annotated choicePhotoWrapper is rerun by EasyPermissions on a
     * full grant.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == RC_CHOOSE_PHOTO) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Equals RC_CHOOSE_PHOTO, so onActivityResult recognises the picker that was launched under
     * that code.
     */
    private static final int PRC_PHOTO_PICKER = 1;

    private static final int RC_PHOTO_PREVIEW = 2;
    /**
     * Holds the URLs from the latest upload; cleared at the start of each upload and then replaced
     * by the server's list.
     */
    List<String> pics = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picker result is uploaded only with RESULT_OK, a preview result whatever its result
        // code; request code 2000 is shared by all three verification screens.
        if ((resultCode == RESULT_OK) && (requestCode == PRC_PHOTO_PICKER)) {
            upload(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == RC_PHOTO_PREVIEW) {// 预览照片
            upload(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == 2000 && resultCode == RESULT_CANCELED) {
            // Reloading runs resultData type 0 again, which redraws every section from the fresh
            // record.
            getP().getAuth();
        }
    }

    private void upload(ArrayList<String> photos) {

        // Each selected file is compressed first, and only the compressed copy is sent.
        List<File> files = new ArrayList<>();
        pics.clear();
        for (String path : photos) {
            File oldFile = new File(path);
                File newFile = CompressHelper.getDefault(this).compressToFile(oldFile);
                files.add(newFile);
        }

        HashMap<String, RequestBody> params = new HashMap<>();
        MultipartBody.Part[] parts = new MultipartBody.Part[files.size()];
        for (File file : files) {
            params.put("uploadfile\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }

        // Network work runs on the IO scheduler and the callbacks on the main thread, so the
        // callbacks can show toasts and call the presenter directly.
        Api.getGankService_upload().uploadFiles(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseModel<List<String>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getvDelegate().toastShort(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel<List<String>> model) {
                        // Only the first returned URL becomes the avatar; it is saved under head
                        // before setHeadImage so that the type 1 result can read it back.
                        pics = model.data;
                        RegisterUser user = new RegisterUser();
                        user.pic = pics.get(0);
                        SharedPref.getInstance(getApplicationContext()).putString("head", user.pic);
                        getP().setHeadImage(user);
                    }
                });
    }

}
