/* Stand-in for the Android-PickerView library (not served): a date and/or time picker in a dialog; confirm reports the chosen Date. */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final boolean[] type;
    private final OnTimeSelectListener listener;

    public TimePickerView(Context context, boolean[] type, OnTimeSelectListener listener) {
        this.context = context;
        this.type = type;
        this.listener = listener;
    }

    /** Shows a DatePicker when year, month or day is asked for and a 24-hour TimePicker for hours or minutes. */
    public void show() {
        Calendar now = Calendar.getInstance();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        DatePicker datePicker = null;
        TimePicker timePicker = null;
        // Choosing any of year, month or day brings up the full DatePicker here, while the library
        // shows only the chosen wheels.
        if (shown(0) || shown(1) || shown(2)) {
            datePicker = new DatePicker(context);
            datePicker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), null);
            content.addView(datePicker);
        }
        if (shown(3) || shown(4)) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(now.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(now.get(Calendar.MINUTE));
            content.addView(timePicker);
        }
        final DatePicker date = datePicker;
        final TimePicker time = timePicker;
        new AlertDialog.Builder(context)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    Calendar picked = Calendar.getInstance();
                    // Seconds are always 0 here, even when the type asks for seconds. The library
                    // has a seconds wheel.
                    picked.set(Calendar.SECOND, 0);
                    picked.set(Calendar.MILLISECOND, 0);
                    if (date != null) {
                        picked.set(date.getYear(), date.getMonth(), date.getDayOfMonth());
                    }
                    if (time != null) {
                        picked.set(Calendar.HOUR_OF_DAY, time.getCurrentHour());
                        picked.set(Calendar.MINUTE, time.getCurrentMinute());
                    }
                    if (listener != null) {
                        listener.onTimeSelect(picked.getTime(), content);
                    }
                })
                .show();
    }

    private boolean shown(int field) {
        return type != null && type.length > field && type[field];
    }
}
