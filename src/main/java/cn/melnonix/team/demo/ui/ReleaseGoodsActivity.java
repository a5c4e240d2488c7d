/*
 * Lets the user confirm shipment of a Cargo passed in the intent extra "cargo". initView fills the
 * form from the cargo when it already has a loading time, and it wires the confirm button to
 * saveData. Picker dialogs fill the date and the start and end hours. saveData checks the input,
 * writes the fields back into the same cargo object and hands it to the presenter's saveCargo. The
 * presenter's answer comes back through resultData, which broadcasts refresh events on RxBus, sets
 * result code 20000 and closes the screen.
 */
package cn.melnonix.team.demo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.Cargo;
import cn.melnonix.team.demo.present.PBase;

import com.allen.library.SuperButton;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.rxbus.RxBus;
import com.blankj.utilcode.util.KeyboardUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.wuhenzhizao.titlebar.utils.KeyboardConflictCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class ReleaseGoodsActivity extends BaseActivity<PBase> {
    @BindView(R.id.loadingTime)
    TextView loadingTime;//装运时间

    @BindView(R.id.tv_freight)
    EditText tvFreight;

    @BindView(R.id.btn_login)
    SuperButton btnLogin;

    @BindView(R.id.loading_hour_start)
    TextView loadingHourStart;//装车时间

    @BindView(R.id.loading_hour_end)
    TextView loadingHourEnd;//装车结束时间

    /**
     * Read from the intent in initView and changed in place by saveData, so the presenter receives
     * the same instance that filled the form. initView calls a method on it straight away, so the
     * "cargo" extra must be present.
     */
    private Cargo cargo;

    @Override
    public void notifyClearUI() {

    }


    @Override
    public void initView() {
        setTitlebarText("确认发货");
        hideLoading();
        cargo =  (Cargo)getIntent().getSerializableExtra("cargo");
        // The form is filled only when a loading time exists. The loading hour is expected as
        // "start-end": "08:00-17:30" splits into "08:00" and "17:30", the same shape that saveData
        // builds.
        if (!TextUtils.isEmpty(cargo.getLoadingTime())) {
            loadingTime.setText(cargo.getLoadingTime());
            tvMark.setText(cargo.getMark());
            tvFreight.setText(cargo.getFreight());
            String[] split = cargo.getLoadingHour().split("-");
            loadingHourStart.setText(split[0]);
            loadingHourEnd.setText(split[1]);
        }

        // throttleFirst passes the first click and drops any further clicks for the next 5
        // seconds, so fast taps send one save request. bindToLifecycle ends the subscription along
        // with the activity lifecycle.
        RxView.clicks(btnLogin)
                .throttleFirst(5, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(o -> saveData());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_goods;
    }

    @Override
    public void getNetData() {
    }


    @Override
    public void initData(Bundle mSavedInstanceState) {
    }

    /**
     * Every call is treated as success, whatever the request code, result code or payload. The two
     * RxBus strings let other subscribers refresh or close, and result code 20000 tells the caller
     * that a shipment was sent.
     */
    @Override
    public void resultData(int requestCode, int resultCode, Object obj) {
        getvDelegate().toastShort("发货成功");
        RxBus.getDefault().post("Refresh");
        RxBus.getDefault().post("Sendfinish");
        setResult(20000, new Intent());
        finish();
    }

    @BindView(R.id.tv_mark)
    EditText tvMark;

    @OnClick(value = {R.id.loadingTime, R.id.loading_hour_start, R.id.loading_hour_end})
    public void onClick(View v) {
        // Each case hides the soft keyboard first, because a text field may still have focus, and
        // then builds a new picker each time.
        switch (v.getId()) {
            case R.id.loadingTime:
                hideKeyboard();
                // Shows a four-digit year, month and day joined by hyphens. This is the date text
                // that saveData stores as the loading time.
                final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        loadingTime.setText(dateFormat.format(date));
                    }
                }).build().show();
                break;

            case R.id.loading_hour_start:
                hideKeyboard();
                // HH is the 24-hour clock, so 5:30 pm becomes "17:30", matching the column flags
                // below that show only hour and minute.
                final SimpleDateFormat starttime = new SimpleDateFormat("HH:mm");
                TimePickerView pvCustomTime1 = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        loadingHourStart.setText(starttime.format(date));
                    }
                })
                        .setType(new boolean[]{false, false, false, true, true, false})// 只显示时、分

                        .build();
                pvCustomTime1.show();
                break;

            case R.id.loading_hour_end:
                hideKeyboard();
                final SimpleDateFormat endTime = new SimpleDateFormat("HH:mm");
                TimePickerView pvCustomTime2 = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        loadingHourEnd.setText(endTime.format(date));

                    }
                })
                        .setType(new boolean[]{false, false, false, true, true, false})// 只显示时、分

                        .build();
                pvCustomTime2.show();
                break;


            default:
                break;
        }
    }


    @Override
    public PBase newP() {
        return new PBase();
    }

    /**
     * Runs on a throttled button click. The date, start hour and end hour are required and are
     * checked in that order, so only the first missing one is toasted. Mark and freight may be
     * left empty and are stored as empty strings.
     */
    private void saveData() {
        String loadingTimeStr = loadingTime.getText().toString();
        String markStr = tvMark.getText().toString();
        String freightStr = tvFreight.getText().toString();
        String hourStart = loadingHourStart.getText().toString();
        String hourEnd = loadingHourEnd.getText().toString();

        if (TextUtils.isEmpty(loadingTimeStr)) {
            getvDelegate().toastShort("请选择装运时间");
            return;
        }
        if (TextUtils.isEmpty(hourStart)) {
            getvDelegate().toastShort("请选择装运开始时分");
            return;
        }
        if (TextUtils.isEmpty(hourEnd)) {
            getvDelegate().toastShort("请选择装运结束时间");
            return;
        }

        cargo.setMark(markStr);
        cargo.setLoadingTime(loadingTimeStr);
        // Joined with "-" so that initView's split can separate them again the next time this
        // cargo is opened.
        cargo.setLoadingHour(hourStart + "-" + hourEnd);
        cargo.setFreight(freightStr);
        getP().saveCargo(cargo);
        // The loading popup is shown right after the save request is made.
        showloadingPopup("正在发货...");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The window exists only once the view is attached, so the keyboard adjustment for it is
        // registered here.
        KeyboardConflictCompat.assistWindow(getWindow());
    }

    public void hideKeyboard() {
        // Hides the keyboard only when it is showing.
        if (KeyboardUtils.isSoftInputVisible(this))
            KeyboardUtils.hideSoftInput(this);
    }

}
