/*
 * Shows the full specification of a used car, read-only. initView reads the UsedCar passed as the
 * "usedCar" extra and writes each of its attributes into the matching text view. The other
 * BaseActivity hooks are empty, so this screen does no network loading and handles no results.
 */
package cn.melnonix.team.demo.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.UsedCar;
import cn.melnonix.team.demo.present.PBase;

public class ConfigDetailsActivity extends BaseActivity<PBase> {
    @BindView(R.id.tv_vehicleType)
    TextView tvVehicleType;
    @BindView(R.id.tv_householdRegister)
    TextView tvHouseholdRegister;
    @BindView(R.id.tv_nature)
    TextView tvNature;
    @BindView(R.id.tv_transfer)
    TextView tvTransfer;
    @BindView(R.id.tv_mileage)
    TextView tvMileage;
    @BindView(R.id.tv_registrationTime)
    TextView tvRegistrationTime;
    @BindView(R.id.tv_productionDate)
    TextView tvProductionDate;
    @BindView(R.id.tv_inspectAnnually)
    TextView tvInspectAnnually;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_drivingForm)
    TextView tvDrivingForm;
    @BindView(R.id.tv_engine)
    TextView tvEngine;
    @BindView(R.id.tv_fuelType)
    TextView tvFuelType;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.tv_emission)
    TextView tvEmission;
    @BindView(R.id.tv_gearbox)
    TextView tvGearbox;
    @BindView(R.id.tv_gear)
    TextView tvGear;
    @BindView(R.id.tv_specs)
    TextView tvSpecs;
    @BindView(R.id.tv_retarder)
    TextView tvRetarder;


    @Override
    public PBase newP() {
        return new PBase();
    }

    @Override
    public void notifyClearUI() {

    }

    @Override
    public void initView() {
        setTitlebarText("参数详情");
        hideLoading();
        // The extra is required: without it usedCar is null, and the first setText call throws.
        UsedCar usedCar = (UsedCar) getIntent().getSerializableExtra("usedCar");
        tvVehicleType.setText(usedCar.getVehicleType());
        tvHouseholdRegister.setText(usedCar.getHouseholdRegister());
        tvNature.setText(usedCar.getNature());
        tvTransfer.setText(usedCar.getTransfer());
        // Mileage is shown with a kilometre unit appended; for example, 52000 is displayed as
        // 52000公里.
        tvMileage.setText(usedCar.getMileage() + "公里");
        tvRegistrationTime.setText(usedCar.getRegistrationTime());
        tvProductionDate.setText(usedCar.getProductionDate());
        tvInspectAnnually.setText(usedCar.getInspectAnnually());
        tvBrand.setText(usedCar.getBrand());
        tvDrivingForm.setText(usedCar.getDrivingForm());
        tvEngine.setText(usedCar.getEngine());
        tvFuelType.setText(usedCar.getFuelType());
        tvPower.setText(usedCar.getPower());
        tvEmission.setText(usedCar.getEmission());
        tvGearbox.setText(usedCar.getGearbox());
        tvGear.setText(usedCar.getGear());
        tvSpecs.setText(usedCar.getSpecs());
        // Every other attribute is shown exactly as returned by its getter, with no formatting or
        // unit added.
        tvRetarder.setText(usedCar.getRetarder());
    }

    @Override
    public void getNetData() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void resultData(int requestType, int position, Object o) {

    }


    /**
     * Binds the views once more after the base onCreate, which has already bound them and run
     * initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_config_details;
    }
}
