/*
 * Shows one used car, passed in the launching Intent as a UsedCar under "entity", with a photo
 * banner, and lets the user send a price offer, pay to unlock and call the owner's phone, or
 * delete the listing when launched with type 1. Each action calls the PBase presenter through
 * getP(), and the presenter answers through resultData with a type code that finishes that flow.
 * Two inner bottom popups collect input: PagerBottomPopups takes the offer price and
 * PagerBottomPopup picks a payment method, both reading usedCar and the payment one writing
 * payType. Fields such as offerPopup, popupView and verifCarTel are set by one step and read by a
 * later result, so the results must arrive in the order their requests were made.
 */
package cn.melnonix.team.demo.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.droidlover.xdroidmvp.router.Router;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.CarPic;
import cn.melnonix.team.demo.model.Offer;
import cn.melnonix.team.demo.model.UsedCar;
import cn.melnonix.team.demo.model.VerifCarTel;
import cn.melnonix.team.demo.present.PBase;
import cn.melnonix.team.demo.utils.GlideImageLoader;

import com.allen.library.SuperButton;
import com.blankj.rxbus.RxBus;
import com.blankj.utilcode.util.KeyboardUtils;
import com.jpay.alipay.JPay;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ReleaseUsedCarsDeailsActivity extends BaseActivity<PBase> {

    /**
     * This id comes from the com.wang.avi R class, not the app's R, so the detail layout must
     * contain a view with that id.
     */
    @BindView(com.wang.avi.R.id.title)
    TextView title;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.householdRegister)
    TextView householdRegister;
    @BindView(R.id.drivingForm)
    TextView drivingForm;
    @BindView(R.id.power)
    TextView power;
    @BindView(R.id.nature)
    TextView nature;
    @BindView(R.id.vehicleType)
    TextView vehicleType;
    @BindView(R.id.engine)
    TextView engine;
    @BindView(R.id.emission)
    TextView emission;
    @BindView(R.id.transfer)
    TextView transfer;
    @BindView(R.id.mileage)
    TextView mileage;
    @BindView(R.id.fuelType)
    TextView fuelType;
    @BindView(R.id.gearbox)
    TextView gearbox;
    @BindView(R.id.registrationTime)
    TextView registrationTime;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.btn_price)
    SuperButton btnPrice;
    @BindView(R.id.btn_tel)
    SuperButton btnTel;
    /**
     * Set once in initView from the Intent; every later request sends its carId to the presenter.
     */
    private UsedCar usedCar;
    /**
     * Rebuilt by initBanner and shared by the banner and the full-screen preview opened on a
     * banner click.
     */
    private List<String> images = new ArrayList<>();
    /**
     * The latest phone-check reply; after an Alipay payment succeeds its tel is dialled, so it
     * must already hold the reply for this car.
     */
    private VerifCarTel verifCarTel;
    /**
     * The payment popup shown when the phone is still locked; a successful Alipay payment
     * dismisses it.
     */
    private BasePopupView popupView;
    /**
     * 0 means no payment method chosen, 1 the wx tile and 2 the zfb tile. It is a field of the
     * activity, so a newly created payment popup does not reset it.
     */
    int payType = 0;
    /**
     * The offer popup from btn_price; a type 2 result dismisses it, so it must have been shown
     * before that result arrives.
     */
    private BasePopupView offerPopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_used_cars_deails;
    }

    @Override
    public void initView() {
        hideLoading();
        setTitlebarText("车辆详情");
        // The "entity" extra must be present and a UsedCar; otherwise usedCar is null and the
        // calls below throw NullPointerException.
        usedCar = (UsedCar) getIntent().getSerializableExtra("entity");
        initBanner(usedCar.getCarPic());
        title.setText(usedCar.getTitle());
        price.setText(usedCar.getPrice().toString());
        householdRegister.setText(usedCar.getHouseholdRegister());
        drivingForm.setText(usedCar.getDrivingForm());
        power.setText(usedCar.getPower());
        nature.setText(usedCar.getNature());
        vehicleType.setText(usedCar.getVehicleType());
        engine.setText(usedCar.getEngine());
        emission.setText(usedCar.getEmission());
        transfer.setText(usedCar.getTransfer());
        mileage.setText(usedCar.getMileage());
        fuelType.setText(usedCar.getFuelType());
        gearbox.setText(usedCar.getGearbox());
        registrationTime.setText(usedCar.getRegistrationTime());

        // getIntExtra falls back to 0, so only callers that pass type 1 get the delete action in
        // the title bar.
        if (getIntent().getIntExtra("type", 0) == 1) {
            TextView rightTextView = getToolbar().getRightTextView();
            rightTextView.setText("删除");
            rightTextView.setTextColor(ContextCompat.getColor(this, com.allen.library.R.color.white));
            // This listener replaces the title bar's handling, which is why the left text action
            // also has to call finish here.
            titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
                @Override
                public void onClicked(View v, int action, String extra) {
                    if (action == CommonTitleBar.ACTION_LEFT_TEXT) {
                        finish();
                    } else if (action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                        new XPopup.Builder(ReleaseUsedCarsDeailsActivity.this)
                                .setPopupCallback(new SimpleCallback() {
                                    @Override
                                    public void onCreated() {
                                    }

                                    @Override
                                    public void onShow() {

                                    }

                                    @Override
                                    public void onDismiss() {

                                    }

                                    @Override
                                    public boolean onBackPressed() {
                                        return true;
                                    }
                                })
                                .asConfirm("提示", "确认删除吗?", "取消", "确定",
                                        new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                // Adding "" turns carId into a String. The presenter
                                                // reports the deletion back as resultData type 4.
                                                getP().deteltCar(usedCar.getCarId() + "");
                                            }
                                        }, null, false)
                                .show();
                    }
                }
            });
        }
    }

    public void hideKeyboard() {
        // hideSoftInput runs only when the keyboard is actually showing.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
    }

    /**
     * The presenter sends results here. Type 1 is the phone check, 2 a submitted offer, 3 an
     * Alipay order string and 4 a finished deletion. Types 2 and 3 use offerPopup, popupView and
     * verifCarTel set by earlier steps, so each must follow its own request.
     */
    @Override
    public void resultData(int type, int index, Object data) {
        switch (type) {
            case 1:
                verifCarTel = (VerifCarTel) data;
                // A true t means the phone is already unlocked, so the owner is called at once;
                // otherwise the payment popup shows verifCarTel.price in its message.
                if (verifCarTel.t) {
                    callPhone(verifCarTel.tel);
                } else {
                    // Stored so a later type 3 result can dismiss this popup after Alipay
                    // succeeds.
                    popupView=    new XPopup.Builder(this)
                            .moveUpToKeyboard(false)
                            .asCustom(new PagerBottomPopup(this, "拨打车主联系电话需要支付" + verifCarTel.price + "元，支付后不限制拨打本车主电话次数!", null)).show();
                }
                break;
            case 2:
                getvDelegate().toastShort("报价成功，等待车主联系！");
                // offerPopup is set only by a btn_price tap, so this case relies on an offer
                // having been sent from that popup.
                offerPopup.dismiss();
                break;
            case 3:
                // data must be the String order that the presenter prepared from
                // getAliPayCarParams; JPay reports the result through the listener below.
                JPay.getIntance(ReleaseUsedCarsDeailsActivity.this).toAliPay(((String) data), new JPay.AliPayListener() {
                    @Override
                    public void onPaySuccess() {
                        Toast.makeText(ReleaseUsedCarsDeailsActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        popupView.dismiss();
                        // verifCarTel still holds the type 1 reply that opened this payment flow,
                        // so the number dialled is the one that was checked.
                        callPhone(verifCarTel.tel);
                    }

                    @Override
                    public void onPayError(int error_code, String message) {
                        Toast.makeText(ReleaseUsedCarsDeailsActivity.this, "支付失败>" + error_code + " " + message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPayCancel() {
                        Toast.makeText(ReleaseUsedCarsDeailsActivity.this, "取消了支付", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case 4:
                getvDelegate().toastShort("删除成功");
                // Posts the plain String event "carfinish" on the default RxBus; this case does
                // not close the activity itself.
                RxBus.getDefault().post("carfinish");
                break;
        }
    }

    /**
     * ACTION_CALL dials immediately but needs CALL_PHONE. When that permission is missing, this
     * call only requests it: a grant places no call until callPhone runs again, and a refusal
     * shows a toast.
     */
    public void callPhone(String tel) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        // For example, tel "10086" gives the URI "tel:10086".
        Uri data = Uri.parse("tel:" + tel);
        intent.setData(data);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            getRxPermissions().request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (!aBoolean) {
                        getvDelegate().toastShort("取消将不能进行拨打电话");
                    }
                }
            });
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void notifyClearUI() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick methods for this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Builds the banner list in a fixed order: leftFront, straightAhead, rightFront, side, then
     * each comma-separated entry of otherPic. For example, otherPic "a.jpg,b.jpg" gives six
     * images, and a null or empty otherPic adds none. String.split keeps empty entries in the
     * middle, so "a,,b" adds three, and it drops trailing empty entries.
     */
    private void initBanner(CarPic carPic) {
        images.clear();
        images.add(carPic.getLeftFront());
        images.add(carPic.getStraightAhead());
        images.add(carPic.getRightFront());
        images.add(carPic.getSide());
        if (!TextUtils.isEmpty(carPic.getOtherPic())) {
            String[] split = carPic.getOtherPic().split(",");
            for (int i = 0; i < split.length; i++) {
                images.add(split[i]);
            }
        }
        banner.setOnBannerListener(new OnBannerListener() {

            @Override
            public void OnBannerClick(int position) {
                BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(getApplicationContext())
                        .saveImgDir(null);
                // The preview gets its own ArrayList copy, so the preview's list and images stay
                // separate lists.
                ArrayList<String> newArrays = new ArrayList<>(images);
                photoPreviewIntentBuilder
                        .previewPhotos(newArrays) // 当前预览的图片路径集合
                        .currentPosition(position);
                startActivity(photoPreviewIntentBuilder.build());
            }
        });
        banner.setVisibility(View.VISIBLE);
        //设置banner样式
        banner.setBannerStyle(2);
        //设置指示器位置
        banner.setIndicatorGravity(5);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    @OnClick(R.id.more)
    public void onViewClicked() {
        Router.newIntent(this)
                .to(ConfigDetailsActivity.class)
                .putSerializable("usedCar", usedCar)
                .launch();
    }


    @OnClick({R.id.btn_price, R.id.btn_tel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_price:
                offerPopup = new XPopup.Builder(ReleaseUsedCarsDeailsActivity.this).moveUpToKeyboard(true)
                        .asCustom(new PagerBottomPopups(this, "", null)).show();
                break;
            case R.id.btn_tel:
                getP().verifCarTel(usedCar.getCarId() + "");
                break;
        }
    }

    public class PagerBottomPopups extends BottomPopupView {
        private TextView textView;
        private String titles;

        public PagerBottomPopups(@NonNull Context context, String titles, TextView textView) {
            super(context);
            this.titles = titles;
            this.textView = textView;
        }

        protected void onCreate() {
            super.onCreate();
            // Cancel only closes the popup; no request is sent.
            findViewById(cn.droidlover.xdroidmvp.R.id.tv_cancel).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            SuperButton button = findViewById(R.id.btn_ok);
            // This local price is the popup's input field and hides the activity's price TextView
            // of the same name inside this method.
            EditText price = findViewById(R.id.tv_price);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty offer is rejected here, and text that is not a number, such as a
                    // lone ".", below with the same message.
                    if (TextUtils.isEmpty(price.getText().toString())) {
                        getvDelegate().toastShort("请输入报价");
                    } else {
                        hideKeyboard();
                        Offer offer = new Offer();
                        offer.setCarId(usedCar.getCarId());
                        try {
                            // BigDecimal parses the typed text exactly: "12.50" keeps two decimal
                            // places, and "1e3" is accepted as 1000.
                            offer.setPrice(new BigDecimal(price.getText().toString()));
                        } catch (NumberFormatException e) {
                            getvDelegate().toastShort("请输入报价");
                            return;
                        }
                        // The popup stays open after sending; the type 2 result dismisses it
                        // through offerPopup.
                        getP().offer(offer);
                    }
                }
            });
        }

        protected void onShow() {
            super.onShow();
        }

        protected void onDismiss() {
            super.onDismiss();
        }

        protected int getImplLayoutId() {
            return R.layout.offer;
        }

        @Override
        protected int getMaxHeight() {
            // Caps the popup at 65% of the window height, for example 1300 px on a 2000 px window;
            // the cast drops any fraction.
            return (int) (XPopupUtils.getWindowHeight(getContext()) * .65f);
        }
    }

    public class PagerBottomPopup extends BottomPopupView {
        private TextView textView;
        private String titles;

        public PagerBottomPopup(@NonNull Context context, String titles, TextView textView) {
            super(context);
            this.titles = titles;
            this.textView = textView;
        }

        protected void onCreate() {
            super.onCreate();
            TextView wx = findViewById(R.id.wx);
            TextView zfb = findViewById(R.id.zfb);
            TextView msgView = findViewById(R.id.msg);
            TextView cancelView = findViewById(cn.droidlover.xdroidmvp.R.id.tv_cancel);

            SuperButton button = findViewById(R.id.btn_ok);
            cancelView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            // titles holds the message built in resultData type 1, which includes the price for
            // unlocking the phone.
            msgView.setText(titles);

            wx.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only one tile is marked selected at a time, and payType records the choice
                    // for the confirm button.
                    wx.setSelected(true);
                    zfb.setSelected(false);
                    payType = 1;

                }
            });

            zfb.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    wx.setSelected(false);
                    zfb.setSelected(true);
                    payType = 2;
                }
            });

            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A payType of 1 only shows a toast and sends nothing. A payType of 2 asks the
                    // presenter for Alipay parameters, which come back as resultData type 3.
                    if (payType == 0) {
                        getvDelegate().toastShort("请选择付款方式");
                    } else if (payType == 1) {
                        getvDelegate().toastShort("正在开发中");
                    } else {
                        // Unlike the other requests, this one calls toString() on carId, so a null
                        // carId throws here instead of sending "null".
                        getP().getAliPayCarParams(usedCar.getCarId().toString());
                    }

                }
            });
        }

        protected void onShow() {
            super.onShow();
        }

        protected void onDismiss() {
            super.onDismiss();
        }

        protected int getImplLayoutId() {
            return R.layout.pay;
        }

        @Override
        protected int getMaxHeight() {
            return (int) (XPopupUtils.getWindowHeight(getContext()) * .65f);
        }
    }

    @Override
    public void getNetData() {

    }

    @Override
    public PBase newP() {
        // Supplies the presenter that getP() returns for the requests made in this activity.
        return new PBase();
    }
}
