/*
 * Collects a set of vehicle photos, uploads each one as soon as it is picked, and then submits the
 * whole car record. A click on a photo slot stores a slot number in `type` and calls
 * choicePhotoWrapper, which checks the storage and camera permissions and opens the photo picker.
 * onActivityResult passes the chosen paths to upload, which compresses them and asks the presenter
 * to send them. The presenter answers through resultData with what 1, and the current `type`
 * decides which CarPic field and image view receive the returned path. `type` and `carPic` are
 * shared across these steps, so a click that changes `type` before an upload answers will send
 * that answer to the new slot. The submit button checks the required photos, attaches the CarPic
 * to the UsedCar and saves it; what 0 then closes the screen.
 */
package cn.melnonix.team.demo.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.CarPic;
import cn.melnonix.team.demo.model.UsedCar;
import cn.melnonix.team.demo.present.PBase;

import com.allen.library.SuperButton;
import com.blankj.rxbus.RxBus;
import com.nanchen.compresshelper.CompressHelper;
import com.wuhenzhizao.titlebar.utils.KeyboardConflictCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks for the picker's runtime permissions and the grid
 * delegate so that deletions in the extra-photo grid come back here.
 */
public class CarPicActivity extends BaseActivity<PBase> implements EasyPermissions.PermissionCallbacks,
        BGASortableNinePhotoLayout.Delegate {
    /**
     * The x-prefixed views only ever receive fixed drawables in initView and take no clicks.
     */
    @BindView(R.id.xzq)
    ImageView xzq;
    @BindView(R.id.xzhengqian)
    ImageView xzhengqian;
    @BindView(R.id.xyq)
    ImageView xyq;
    @BindView(R.id.xcm)
    ImageView xcm;
    @BindView(R.id.xyh)
    ImageView xyh;
    @BindView(R.id.xzh)
    ImageView xzh;
    @BindView(R.id.xyblc)
    ImageView xyblc;
    @BindView(R.id.xns)
    ImageView xns;
    @BindView(R.id.xzkt)
    ImageView xzkt;
    @BindView(R.id.xsx)
    ImageView xsx;
    @BindView(R.id.xlta)
    ImageView xlta;
    @BindView(R.id.xltb)
    ImageView xltb;
    @BindView(R.id.xltc)
    ImageView xltc;
    @BindView(R.id.xltd)
    ImageView xltd;
    @BindView(R.id.xdw)
    ImageView xdw;
    @BindView(R.id.xfdj)
    ImageView xfdj;
    @BindView(R.id.xhq)
    ImageView xhq;
    @BindView(R.id.xgbth)
    ImageView xgbth;
    @BindView(R.id.xdj)
    ImageView xdj;
    /**
     * The iv-prefixed views are the tappable photo slots, each shown from its uploaded network
     * path once resultData handles it.
     */
    @BindView(R.id.iv_leftFront)
    ImageView ivLeftFront;
    @BindView(R.id.iv_straightAhead)
    ImageView ivStraightAhead;
    @BindView(R.id.iv_rightFront)
    ImageView ivRightFront;
    @BindView(R.id.iv_side)
    ImageView ivSide;
    @BindView(R.id.iv_rightRear)
    ImageView ivRightRear;
    @BindView(R.id.iv_leftRear)
    ImageView ivLeftRear;
    @BindView(R.id.iv_mileage)
    ImageView ivMileage;
    @BindView(R.id.iv_interior)
    ImageView ivInterior;
    @BindView(R.id.iv_console)
    ImageView ivConsole;
    @BindView(R.id.iv_waterTank)
    ImageView ivWaterTank;
    @BindView(R.id.iv_tyrea)
    ImageView ivTyrea;
    @BindView(R.id.iv_tyreb)
    ImageView ivTyreb;
    @BindView(R.id.iv_tyrec)
    ImageView ivTyrec;
    @BindView(R.id.iv_tyred)
    ImageView ivTyred;
    @BindView(R.id.iv_gear)
    ImageView ivGear;
    @BindView(R.id.iv_engine)
    ImageView ivEngine;
    @BindView(R.id.iv_rearAxle)
    ImageView ivRearAxle;
    @BindView(R.id.iv_leafSpring)
    ImageView ivLeafSpring;
    @BindView(R.id.iv_bigFrame)
    ImageView ivBigFrame;
    /**
     * Grid for extra photos; its item limit is switched between 1 and 6 by onViewClicked before
     * each pick.
     */
    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout snplMomentAddPhotos;
    @BindView(R.id.btn_step)
    SuperButton btnStep;
    /**
     * Comes from the starting intent and receives carPic only when saveData passes its checks.
     */
    private UsedCar usedCar;
    /**
     * Accumulates the server paths returned by uploads; its fields are what saveData validates and
     * submits.
     */
    private CarPic carPic;


    @Override
    public int getLayoutId() {
        return R.layout.activity_car_pic;
    }

    @Override
    public PBase newP() {
        return new PBase();
    }

    /**
     * Runs once the layout is bound. It builds an empty CarPic, registers this activity as the
     * grid delegate, and fills the fixed views from local drawables, with default_image passed as
     * both Options arguments.
     */
    @Override
    public void initView() {
        hideLoading();
        setTitlebarText("车辆照片");
        // Precondition: the starting intent must carry a serializable UsedCar under the key
        // "usedCar", because saveData calls a method on it.
        usedCar = (UsedCar) getIntent().getSerializableExtra("usedCar");
        carPic = new CarPic();
        snplMomentAddPhotos.setDelegate(this);
        ILFactory.getLoader().loadResource(xzq, R.mipmap.zq,
                new ILoader.Options(R.mipmap.default_image, R.mipmap.default_image));
        ILFactory.getLoader().loadResource(xzhengqian, R.mipmap.zhengqian,
                new ILoader.Options(R.mipmap.default_image, R.mipmap.default_image));
        ILFactory.getLoader().loadResource(xzhengqian, R.mipmap.zhengqian,
                new ILoader.Options(R.mipmap.default_image, R.mipmap.default_image));
        ILFactory.getLoader().loadResource(xyq, R.mipmap.yq,
                new ILoader.Options(R.mipmap.default_image, R.mipmap.default_image));
        ILFactory.getLoader().loadResource(xcm, R.mipmap.cm,
                new ILoader.Options(R.mipmap.default_image, R.mipmap.default_image));
        ILFactory.getLoader().loadResource(xyh, R.mipmap.yh,
                new ILoader.Options(R.mipmap.default_image, R.mipmap.default_image));
        ILFactory.getLoader().loadResource(xzh, R.mipmap.zh,
                new ILoader.Options(R.mipmap.default_image, R.mipmap.default_image));
        ILFactory.getLoader().loadResource(xyblc, R.mipmap.yblc,
                new ILoader.Options(R.mipmap.default_image, R.mipmap.default_image));
        ILFactory.getLoader().loadResource(xns, R.mipmap.ns,
                new ILoader.Options(R.mipmap.default_image, R.mipmap.default_image));
        ILFactory.getLoader().loadResource(xzkt, R.mipmap.zkt,
                new ILoader.Options(R.mipmap.default_image, R.mipmap.default_image));
        ILFactory.getLoader().loadResource(xsx, R.mipmap.sx,
                new ILoader.Options(R.mipmap.default_image, R.mipmap.default_image));
        ILFactory.getLoader().loadResource(xlta, R.mipmap.lta,
                new ILoader.Options(R.mipmap.default_image, R.mipmap.default_image));
        ILFactory.getLoader().loadResource(xltb, R.mipmap.ltb,
                new ILoader.Options(R.mipmap.default_image, R.mipmap.default_image));
        ILFactory.getLoader().loadResource(xltc, R.mipmap.ltc,
                new ILoader.Options(R.mipmap.default_image, R.mipmap.default_image));
        ILFactory.getLoader().loadResource(xltd, R.mipmap.lta,
                new ILoader.Options(R.mipmap.default_image, R.mipmap.default_image));
        ILFactory.getLoader().loadResource(xdw, R.mipmap.dw,
                new ILoader.Options(R.mipmap.default_image, R.mipmap.default_image));
        ILFactory.getLoader().loadResource(xfdj, R.mipmap.fdj,
                new ILoader.Options(R.mipmap.default_image, R.mipmap.default_image));
        ILFactory.getLoader().loadResource(xhq, R.mipmap.hq,
                new ILoader.Options(R.mipmap.default_image, R.mipmap.default_image));
        ILFactory.getLoader().loadResource(xgbth, R.mipmap.gbth,
                new ILoader.Options(R.mipmap.default_image, R.mipmap.default_image));
        ILFactory.getLoader().loadResource(xdj, R.mipmap.dj,
                new ILoader.Options(R.mipmap.default_image, R.mipmap.default_image));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies the title bar library's keyboard helper to this window, which needs the window
        // to be attached first.
        KeyboardConflictCompat.assistWindow(getWindow());
    }

    /**
     * Nothing is restored from savedInstanceState, so the photos already collected are not kept
     * across recreation.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Called by the presenter. A what of 0 means the car was saved. A what of 1 means files were
     * uploaded, and data then holds the resulting paths in upload order.
     */
    @Override
    public void resultData(int what, int page, Object data) {
        switch (what) {
            case 0:
                // Save succeeded: toast, dismiss the popup that saveData opened, post the
                // "carfinish" string on the default RxBus for any subscribers, then close.
                getvDelegate().toastShort("发布成功");
                hideloadingPopup();
                RxBus.getDefault().post("carfinish");
                finish();
                break;

            case 1:
                // Each single-photo slot is picked with a limit of 1, so only element 0 is read;
                // the grid case uses the whole list.
                ArrayList<String> pathList = (ArrayList<String>) data;
                // `type` is the value left by the most recent slot click, not one carried along
                // with the upload.
                switch (type) {
                    case 0:
                        // Each single slot stores the server path in its CarPic field and loads
                        // that path into the matching view, with qianming as the Options image.
                        carPic.setLeftFront(pathList.get(0));
                        ILFactory.getLoader().loadNet(ivLeftFront, pathList.get(0),
                                new ILoader.Options(R.mipmap.qianming, R.mipmap.qianming));
                        break;
                    case 1:
                        carPic.setStraightAhead(pathList.get(0));
                        ILFactory.getLoader().loadNet(ivStraightAhead, pathList.get(0),
                                new ILoader.Options(R.mipmap.qianming, R.mipmap.qianming));
                        break;
                    case 2:
                        carPic.setRightFront(pathList.get(0));
                        ILFactory.getLoader().loadNet(ivRightFront, pathList.get(0),
                                new ILoader.Options(R.mipmap.qianming, R.mipmap.qianming));
                        break;
                    case 3:
                        carPic.setSide(pathList.get(0));
                        ILFactory.getLoader().loadNet(ivSide, pathList.get(0),
                                new ILoader.Options(R.mipmap.qianming, R.mipmap.qianming));
                        break;
                    case 4:
                        carPic.setRightRear(pathList.get(0));
                        ILFactory.getLoader().loadNet(ivRightRear, pathList.get(0),
                                new ILoader.Options(R.mipmap.qianming, R.mipmap.qianming));
                        break;
                    case 5:
                        carPic.setLeftRear(pathList.get(0));
                        ILFactory.getLoader().loadNet(ivLeftRear, pathList.get(0),
                                new ILoader.Options(R.mipmap.qianming, R.mipmap.qianming));
                        break;
                    case 6:
                        carPic.setMileage(pathList.get(0));
                        ILFactory.getLoader().loadNet(ivMileage, pathList.get(0),
                                new ILoader.Options(R.mipmap.qianming, R.mipmap.qianming));
                        break;
                    case 7:
                        carPic.setInterior(pathList.get(0));
                        ILFactory.getLoader().loadNet(ivInterior, pathList.get(0),
                                new ILoader.Options(R.mipmap.qianming, R.mipmap.qianming));
                        break;
                    case 8:
                        carPic.setConsole(pathList.get(0));
                        ILFactory.getLoader().loadNet(ivConsole, pathList.get(0),
                                new ILoader.Options(R.mipmap.qianming, R.mipmap.qianming));
                        break;
                    case 9:
                        carPic.setWaterTank(pathList.get(0));
                        ILFactory.getLoader().loadNet(ivWaterTank, pathList.get(0),
                                new ILoader.Options(R.mipmap.qianming, R.mipmap.qianming));
                        break;
                    case 10:
                        // All four tyre slots append to one comma-joined tyre string. With tyre
                        // null, uploading p1 gives "p1", and a later p2 gives "p1,p2".
                        carPic.setTyre((carPic.getTyre() == null ? "" : carPic.getTyre() + ",") + pathList.get(0));
                        ILFactory.getLoader().loadNet(ivTyrea, pathList.get(0),
                                new ILoader.Options(R.mipmap.qianming, R.mipmap.qianming));
                        break;
                    case 11:
                        carPic.setTyre((carPic.getTyre() == null ? "" : carPic.getTyre() + ",") + pathList.get(0));
                        ILFactory.getLoader().loadNet(ivTyreb, pathList.get(0),
                                new ILoader.Options(R.mipmap.qianming, R.mipmap.qianming));
                        break;
                    case 12:
                        carPic.setTyre((carPic.getTyre() == null ? "" : carPic.getTyre() + ",") + pathList.get(0));
                        ILFactory.getLoader().loadNet(ivTyrec, pathList.get(0),
                                new ILoader.Options(R.mipmap.qianming, R.mipmap.qianming));
                        break;
                    case 13:
                        carPic.setTyre((carPic.getTyre() == null ? "" : carPic.getTyre() + ",") + pathList.get(0));
                        ILFactory.getLoader().loadNet(ivTyred, pathList.get(0),
                                new ILoader.Options(R.mipmap.qianming, R.mipmap.qianming));
                        break;
                    case 14:
                        carPic.setGear(pathList.get(0));
                        ILFactory.getLoader().loadNet(ivGear, pathList.get(0),
                                new ILoader.Options(R.mipmap.qianming, R.mipmap.qianming));
                        break;
                    case 15:
                        carPic.setEngine(pathList.get(0));
                        ILFactory.getLoader().loadNet(ivEngine, pathList.get(0),
                                new ILoader.Options(R.mipmap.qianming, R.mipmap.qianming));
                        break;
                    case 16:
                        carPic.setRearAxle(pathList.get(0));
                        ILFactory.getLoader().loadNet(ivRearAxle, pathList.get(0),
                                new ILoader.Options(R.mipmap.qianming, R.mipmap.qianming));
                        break;
                    case 17:
                        carPic.setLeafSpring(pathList.get(0));
                        ILFactory.getLoader().loadNet(ivLeafSpring, pathList.get(0),
                                new ILoader.Options(R.mipmap.qianming, R.mipmap.qianming));
                        break;
                    case 18:
                        carPic.setBigFrame(pathList.get(0));
                        ILFactory.getLoader().loadNet(ivBigFrame, pathList.get(0),
                                new ILoader.Options(R.mipmap.qianming, R.mipmap.qianming));
                        break;
                    case 19:
                        // Adds the returned paths to the grid, then rebuilds otherPic from
                        // everything the grid holds.
                        snplMomentAddPhotos.addMoreData(pathList);
                        ArrayList<String> datas = snplMomentAddPhotos.getData();
                        String paths = "";
                        // Joins with a comma between items but none at the end. For the grid [a,
                        // b], i=0 gives "a," and i=1 (the last) gives "a,b"; an empty grid gives
                        // "".
                        for (int i = 0; i < datas.size(); i++) {
                            if (i + 1 == datas.size()) {
                                paths += datas.get(i);
                            } else {
                                paths += datas.get(i) + ",";
                            }
                        }
                        carPic.setOtherPic(paths);
                        break;
                    case 21:
                        carPic.setBigFrame(pathList.get(0));
                        ILFactory.getLoader().loadNet(ivBigFrame, pathList.get(0),
                                new ILoader.Options(R.mipmap.qianming, R.mipmap.qianming));
                        break;
                }
                break;
        }
    }

    /**
     * The slot selector shared by onViewClicked, choicePhotoWrapper and resultData. Its initial 0
     * maps to the left-front slot.
     */
    int type = 0;

    @OnClick({R.id.iv_leftFront, R.id.iv_rightFront, R.id.iv_rightRear, R.id.iv_leftRear,
            R.id.iv_straightAhead, R.id.iv_side, R.id.iv_mileage, R.id.iv_interior, R.id.iv_console, R.id.iv_waterTank
            , R.id.iv_tyrea, R.id.iv_tyreb, R.id.iv_tyrec, R.id.iv_tyred, R.id.iv_gear, R.id.iv_engine, R.id.iv_rearAxle
            , R.id.iv_leafSpring, R.id.iv_bigFrame, R.id.btn_step, R.id.snpl_moment_add_photos})
    public void onViewClicked(View view) {
        // Every click first resets the grid's limit to 1. Only the grid branch raises it to 6; a
        // single-photo slot picks one photo whatever the grid holds.
        snplMomentAddPhotos.setMaxItemCount(1);
        switch (view.getId()) {
            // Slot numbers 0 to 18 must match the case numbers in resultData, since that is where
            // each upload is routed.
            case R.id.iv_leftFront://左前照片
                type = 0;
                choicePhotoWrapper();
                break;
            case R.id.iv_straightAhead://正前
                type = 1;
                choicePhotoWrapper();
                break;
            case R.id.iv_rightFront://右前
                type = 2;
                choicePhotoWrapper();
                break;
            case R.id.iv_side://侧面
                type = 3;
                choicePhotoWrapper();
                break;
            case R.id.iv_rightRear://右后
                type = 4;
                choicePhotoWrapper();
                break;
            case R.id.iv_leftRear://左后
                type = 5;
                choicePhotoWrapper();
                break;
            case R.id.iv_mileage://里程表
                type = 6;
                choicePhotoWrapper();
                break;
            case R.id.iv_interior://车内饰
                type = 7;
                choicePhotoWrapper();
                break;
            case R.id.iv_console://中控
                type = 8;
                choicePhotoWrapper();
                break;
            case R.id.iv_waterTank://水箱
                type = 9;
                choicePhotoWrapper();
                break;
            case R.id.iv_tyrea://外胎a
                type = 10;
                choicePhotoWrapper();
                break;
            case R.id.iv_tyreb://外胎b
                type = 11;
                choicePhotoWrapper();
                break;
            case R.id.iv_tyrec://外胎c
                type = 12;
                choicePhotoWrapper();
                break;
            case R.id.iv_tyred://外胎d
                type = 13;
                choicePhotoWrapper();
                break;
            case R.id.iv_gear://变速箱
                type = 14;
                choicePhotoWrapper();
                break;
            case R.id.iv_engine://发动机
                type = 15;
                choicePhotoWrapper();
                break;
            case R.id.iv_rearAxle://后桥
                type = 16;
                choicePhotoWrapper();
                break;
            case R.id.iv_leafSpring://钢板弹簧
                type = 17;
                choicePhotoWrapper();
                break;
            case R.id.iv_bigFrame://大梁油漆
                type = 18;
                choicePhotoWrapper();
                break;
            // The limit is raised to 6 before choicePhotoWrapper runs, because that method reads
            // it to work out how many more photos fit.
            case R.id.snpl_moment_add_photos:
                type = 19;
                snplMomentAddPhotos.setMaxItemCount(6);
                choicePhotoWrapper();
                break;
            // Submitting starts no picker, so the limit reset above has no effect here.
            case R.id.btn_step://提交
                saveData();
                break;
        }
    }

    /**
     * Checks four required photos in a fixed order and stops at the first one that is missing,
     * showing one toast for it. TextUtils.isEmpty counts both null and "" as missing; the other
     * slots and the grid are optional.
     */
    private void saveData() {
        if (TextUtils.isEmpty(carPic.getLeftFront())) {
            getvDelegate().toastShort(" 请上传左前45°照片");
            return;
        }
        if (TextUtils.isEmpty(carPic.getStraightAhead())) {
            getvDelegate().toastShort(" 请上传正前照片");
            return;
        }
        if (TextUtils.isEmpty(carPic.getRightFront())) {
            getvDelegate().toastShort(" 请上传右前45°照片");
            return;
        }
        if (TextUtils.isEmpty(carPic.getSide())) {
            getvDelegate().toastShort(" 请上传侧面照片");
            return;
        }
        // carPic is attached only after every check passes. The presenter's answer comes back to
        // resultData with what 0.
        usedCar.setCarPic(carPic);
        showloadingPopup("正在发布...");
        getP().saveUsedCar(usedCar);
    }

  private static final int PRC_PHOTO_PICKER = 1;

    /**
     * Used both as the permission request code and as the picker's activity request code, so the
     * same value 1 links the annotation, the denial check and onActivityResult.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only denials of the picker request show a toast.
        if (requestCode == RC_CHOOSE_PHOTO) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将结果转发给 EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * Needs both storage and camera permissions. When they are missing it asks for them with an
     * explanation, and a grant calls this method again with the same `type`.
     */
    @AfterPermissionGranted(RC_CHOOSE_PHOTO)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

        if (EasyPermissions.hasPermissions(this, perms)) {
            // Photos taken with the camera are saved in a folder under the external storage root.
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

            // For the grid, the picker allows only the free room: with the limit at 6 and 4 items
            // held, up to 2 can be chosen. Every other slot allows 1.
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                    .maxChooseCount(type == 19 ? snplMomentAddPhotos.getMaxItemCount() - snplMomentAddPhotos.getItemCount() : 1) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build();
            // The selection comes back to onActivityResult under RC_CHOOSE_PHOTO.
            startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", RC_CHOOSE_PHOTO, perms);
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {

    }

    /**
     * Removing an item rebuilds otherPic from what the grid still holds, in the same joined form.
     */
    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                                           String model, ArrayList<String> models) {
        // The item is removed before the join, so the deleted path no longer appears in otherPic.
        snplMomentAddPhotos.removeItem(position);
        carPic.setOtherPic(TextUtils.join(",", snplMomentAddPhotos.getData()));
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                                     String model, ArrayList<String> models) {

    }

    /**
     * Left empty, so reordering grid items does not rewrite otherPic.
     */
    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition,
                                         int toPosition, ArrayList<String> models) {

    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick under RC_CHOOSE_PHOTO fails the RESULT_OK test, so nothing is uploaded
        // and carPic stays unchanged.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            upload(BGAPhotoPickerActivity.getSelectedPhotos(data));
        }else if (requestCode == RC_PHOTO_PREVIEW) {
            upload(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (resultCode == RESULT_OK && requestCode == 1001) {
            upload(BGAPhotoPickerActivity.getSelectedPhotos(data));
        }
    }
    private List<String> pics = new ArrayList<>();
    /**
     * Compresses every selected image and sends all of them as one multipart request through the
     * presenter. The paths come back to resultData with what 1.
     */
    private void upload(ArrayList<String> compressList) {
        List<File> imgList = new ArrayList<>();
        pics.clear();
        for (String imgPath : compressList) {
            File file = new File(imgPath);
            // The compressed copies, not the original files, are what get uploaded.
            imgList.add(CompressHelper.getDefault(this).compressToFile(file));
        }
        Map<String, RequestBody> params = new HashMap<>();
        for (File file : imgList) {
            params.put("uploadfile\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        // The popup is shown before the request starts, so it covers the whole upload.
        showloadingPopup("上传中");
        getP().uploadFiles(params);
    }
}
