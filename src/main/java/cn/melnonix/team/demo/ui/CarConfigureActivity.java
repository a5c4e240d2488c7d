/*
 * Collects the configuration fields of a used vehicle into the UsedCar passed in the intent, then
 * forwards it to CarPicActivity. Brand and engine brand are picked from bottom popups listing
 * catBrandList and engineBrandList, which resultData fills from status 0 and 1 payloads. Drive
 * form, fuel type, emission standard and retarder come from wheel pickers built on fixed string
 * lists. The no-argument onViewClicked copies each field into usedCar in order and launches the
 * next screen only when none is empty. A sticky RxBus "carfinish" event closes the activity.
 */
package cn.melnonix.team.demo.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.adapter.BrandAdapter;
import cn.melnonix.team.demo.adapter.EngineBrandAdapter;
import cn.melnonix.team.demo.model.CatBrand;
import cn.melnonix.team.demo.model.EngineBrand;
import cn.melnonix.team.demo.model.UsedCar;
import cn.melnonix.team.demo.present.PBase;

import com.allen.library.SuperButton;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.wuhenzhizao.titlebar.utils.KeyboardConflictCompat;

import java.util.ArrayList;
import java.util.List;

public class CarConfigureActivity extends BaseActivity<PBase> {


    @BindView(R.id.tv_brand)
    EditText tvBrand;
    @BindView(R.id.tv_brand_more)
    TextView tvBrandMore;
    @BindView(R.id.tv_drivingForm)
    EditText tvDrivingForm;

    @BindView(R.id.tv_engine)
    EditText tvEngine;

    /**
     * Fuel type, emission and retarder are plain TextViews set only from their pickers, while the
     * EditText fields can also be typed into directly.
     */
    @BindView(R.id.tv_fuelType)
    TextView tvFuelType;
    @BindView(R.id.tv_power)
    EditText tvPower;
    @BindView(R.id.tv_emission)
    TextView tvEmission;
    @BindView(R.id.tv_gearbox)
    EditText tvGearbox;
    @BindView(R.id.tv_gear)
    EditText tvGear;
    @BindView(R.id.tv_specs)
    EditText tvSpecs;
    @BindView(R.id.tv_retarder)
    TextView tvRetarder;
    @BindView(R.id.btn_step)
    SuperButton btnStep;

    /**
     * Backing list for the drive-form picker. It is cleared and refilled on every open, so
     * repeated opens do not duplicate entries.
     */
    private List<String> carTypeList = new ArrayList<>();
    /**
     * Shared by the fuel type, emission and retarder pickers. Each case clears and refills it just
     * before building its picker, and the selection callback indexes into it, so an index is read
     * against whichever list was filled last.
     */
    private List<String> carTypeList1 = new ArrayList<>();
    /**
     * Replaced by a newly built picker on every open; only the latest one is kept.
     */
    OptionsPickerView pvOptions;
    /**
     * Set by resultData for status 0 and null until then. PagerBottomPopup1 hands it to its
     * adapter when the popup is created.
     */
    private List<CatBrand> catBrandList;
    /**
     * Set by resultData for status 1 and null until then. PagerBottomPopup2 reads it when it is
     * created.
     */
    private List<EngineBrand> engineBrandList;
    /**
     * Read from the intent in initView. onViewClicked writes every validated field into it and
     * passes it on under the same "usedCar" key.
     */
    private UsedCar usedCar;


    @Override
    public int getLayoutId() {
        return R.layout.activity_car_configure;
    }

    @Override
    public void initView() {
        hideLoading();
        setTitlebarText("配置参数");
        usedCar = (UsedCar) getIntent().getSerializableExtra("usedCar");
        getP().getCatBrandList();
        getP().getEngineBrandList();


        // Subscribed as sticky so that a "carfinish" event posted before this subscription still
        // reaches it. Any other string is ignored.
        RxBus.getDefault().subscribeSticky(this, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String event) {
                if (event.equals("carfinish")) {
                    finish();
                }
            }
        });
    }

    @Override
    public void resultData(int status, int page, Object object) {
        // The status selects what the payload is: 0 for car brands, 1 for engine brands. Any other
        // status is dropped. The casts are unchecked, so a payload of another element type only
        // fails when an element is read.
        switch (status) {
            case 0:
                catBrandList = (List<CatBrand>) object;
                break;
            case 1:
                engineBrandList = (List<EngineBrand>) object;
                break;

        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Bottom popup that lists catBrandList. Tapping a row writes that brand's name into tvBrand
     * and closes the popup.
     */
    public class PagerBottomPopup1 extends BottomPopupView {
        private String titles;
        private TextView textView;

        public PagerBottomPopup1(@NonNull Context context, String titles, TextView textView) {
            super(context);
            this.titles = titles;
            this.textView = textView;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            TextView tv_cancel = findViewById(R.id.tv_cancel);
            TextView title = findViewById(R.id.title);
            title.setText(titles);
            TextView tv_ok = findViewById(R.id.btn_ok);
            tv_cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            tv_ok.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            RecyclerView recyclerview = findViewById(R.id.type3);
            recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            BrandAdapter adapter = new BrandAdapter(catBrandList);
            recyclerview.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The row comes from the adapter's own data, so position indexes directly into
                    // the brand list the adapter was built with.
                    CatBrand catBrand = (CatBrand) adapter.getData().get(position);
                    tvBrand.setText(catBrand.getName());
                    dismiss();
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

        /**
         * Caps the popup at 60% of the window height; for example, 2000 px gives 1200 px, and the
         * int cast drops any fraction.
         */
        @Override
        protected int getMaxHeight() {
            return (int) (XPopupUtils.getWindowHeight(getContext()) * .6f);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.brand_type;
        }
    }

    /**
     * Same layout and flow as PagerBottomPopup1, but it lists engineBrandList and writes the
     * chosen name into tvEngine.
     */
    public class PagerBottomPopup2 extends BottomPopupView {
        private String titles;
        private TextView textView;

        public PagerBottomPopup2(@NonNull Context context, String titles, TextView textView) {
            super(context);
            this.titles = titles;
            this.textView = textView;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            TextView tv_cancel = findViewById(R.id.tv_cancel);
            TextView title = findViewById(R.id.title);
            title.setText(titles);
            TextView tv_ok = findViewById(R.id.btn_ok);
            tv_cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            tv_ok.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            RecyclerView recyclerview = findViewById(R.id.type3);
            recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            EngineBrandAdapter adapter = new EngineBrandAdapter(engineBrandList);
            recyclerview.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    EngineBrand brand = (EngineBrand) adapter.getData().get(position);
                    tvEngine.setText(brand.getName());
                    dismiss();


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
            return (int) (XPopupUtils.getWindowHeight(getContext()) * .6f);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.brand_type;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        KeyboardConflictCompat.assistWindow(getWindow());
    }


    @Override
    public void notifyClearUI() {

    }

    @Override
    public void getNetData() {

    }

    @Override
    public PBase newP() {
        return new PBase();
    }


    /**
     * Checks the ten fields from brand to retarder in screen order. The first empty one shows its
     * toast and stops, but fields checked before it are already stored in usedCar. For example,
     * with brand filled and drive form empty, usedCar gets the brand, the drive-form toast appears
     * and nothing is launched.
     */
    @OnClick(R.id.btn_step)
    public void onViewClicked() {
        // All texts are read before any check, so validation works on one snapshot of the form.
        String brand = tvBrand.getText().toString();
        String drivingForm = tvDrivingForm.getText().toString();
        String engine = tvEngine.getText().toString();
        String fuelType = tvFuelType.getText().toString();
        String power = tvPower.getText().toString();
        String emission = tvEmission.getText().toString();
        String gearbox = tvGearbox.getText().toString();
        String gear = tvGear.getText().toString();
        String specs = tvSpecs.getText().toString();
        String retarder = tvRetarder.getText().toString();

        if (TextUtils.isEmpty(brand)) {
            getvDelegate().toastShort(" 请输入品牌");
            return;
        } else {
            usedCar.setBrand(brand);
        }
        if (TextUtils.isEmpty(drivingForm)) {
            getvDelegate().toastShort(" 请输入驱动形式");
            return;
        } else {
            usedCar.setDrivingForm(drivingForm);
        }
        if (TextUtils.isEmpty(engine)) {
            getvDelegate().toastShort(" 请输入发动机品牌");
            return;
        } else {
            usedCar.setEngine(engine);
        }
        if (TextUtils.isEmpty(fuelType)) {
            getvDelegate().toastShort(" 请输入燃料种类");
            return;
        } else {
            usedCar.setFuelType(fuelType);
        }
        if (TextUtils.isEmpty(power)) {
            getvDelegate().toastShort(" 请输入最大动力");
            return;
        } else {
            usedCar.setPower(power);
        }
        if (TextUtils.isEmpty(emission)) {
            getvDelegate().toastShort(" 请输入排放标准");
            return;
        } else {
            usedCar.setEmission(emission);
        }
        if (TextUtils.isEmpty(gearbox)) {
            getvDelegate().toastShort(" 请输入变速箱品牌");
            return;
        } else {
            usedCar.setGearbox(gearbox);
        }
        if (TextUtils.isEmpty(gear)) {
            getvDelegate().toastShort(" 请输入档位");
            return;
        } else {
            usedCar.setGear(gear);
        }
        if (TextUtils.isEmpty(specs)) {
            getvDelegate().toastShort(" 请输入后桥规格（半轴）");
            return;
        } else {
            usedCar.setSpecs(specs);
        }
        if (TextUtils.isEmpty(retarder)) {
            getvDelegate().toastShort(" 请输入是否带液力缓速器");
            return;
        } else {
            usedCar.setRetarder(retarder);
        }
        //打开提示窗口
        showloadingPopup("请稍等...");
        // Launches CarPicActivity with the updated usedCar under the same "usedCar" key this
        // screen read it from.
        Router.newIntent(this)
                .to(CarPicActivity.class)
                .putSerializable("usedCar", usedCar)
                .launch();
    }

    /**
     * Handles the six selector views. The brand and engine cases open list popups; the other four
     * open single-column wheel pickers.
     */
    @OnClick({R.id.tv_brand_more, R.id.tv_drivingFormMore, R.id.tv_engineMore, R.id.tv_fuelType, R.id.tv_emission, R.id.tv_retarder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_brand_more:
                // A new popup is built on every click, so its adapter takes catBrandList as it is
                // at that moment. moveUpToKeyboard lifts the popup above the soft keyboard.
                new XPopup.Builder(CarConfigureActivity.this)
                        .moveUpToKeyboard(true)
                        .asCustom(new PagerBottomPopup1(CarConfigureActivity.this, "品牌", tvBrandMore))
                        .show();
                break;
            case R.id.tv_drivingFormMore:
                // Clearing first keeps the seven drive forms from piling up when the picker is
                // opened again.
                carTypeList.clear();
                carTypeList.add("4x2");
                carTypeList.add("6x2");
                carTypeList.add("6x4");
                carTypeList.add("8x4");
                carTypeList.add("8x2");
                carTypeList.add("6x6");
                carTypeList.add("8x8");
                // The callback maps the first-column index back into carTypeList; for example,
                // options1 = 2 writes "6x4" into tvDrivingForm.
                pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置

                        tvDrivingForm.setText(carTypeList.get(options1));
                    }
                }).build();

                pvOptions.setPicker(carTypeList);

                pvOptions.setTitleText("请选择驱动形式");//标题文字
                pvOptions.show();
                break;
            case R.id.tv_engineMore:
                // Engine-brand popup. The chosen name is written to tvEngine inside
                // PagerBottomPopup2.
                new XPopup.Builder(this)
                        .moveUpToKeyboard(true)
                        .asCustom(new PagerBottomPopup2(this, "发动机品牌", tvBrandMore))
                        .show();
                break;
            case R.id.tv_fuelType:
                carTypeList1.clear();
                carTypeList1.add("燃油");
                carTypeList1.add("燃气");
                carTypeList1.add("新能源");
                // The callback reads carTypeList1 at selection time, so options1 = 1 writes the
                // second of the three fuel entries unless another picker has refilled the list
                // since.
                pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置

                        tvFuelType.setText(carTypeList1.get(options1));
                    }
                }).build();

                pvOptions.setPicker(carTypeList1);

                pvOptions.setTitleText("请选择燃料种类");//标题文字
                pvOptions.show();
                break;

            case R.id.tv_emission:
                carTypeList1.clear();
                carTypeList1.add("国三");
                carTypeList1.add("国四");
                carTypeList1.add("国五");
                carTypeList1.add("国六A");
                carTypeList1.add("国六B");
                // With five entries, options1 = 3 writes the fourth, "国六A", into tvEmission.
                pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置

                        tvEmission.setText(carTypeList1.get(options1));
                    }
                }).build();

                pvOptions.setPicker(carTypeList1);

                pvOptions.setTitleText("请选择排放标准");//标题文字
                pvOptions.show();
                break;
            case R.id.tv_retarder:
                carTypeList1.clear();
                carTypeList1.add("是");
                carTypeList1.add("否");
                // Two-entry yes/no list, so options1 = 0 writes the first entry into tvRetarder.
                pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置

                        tvRetarder.setText(carTypeList1.get(options1));
                    }
                }).build();

                pvOptions.setPicker(carTypeList1);

                pvOptions.setTitleText("是否带液力缓速器");//标题文字
                pvOptions.show();
                break;
        }
    }


}
