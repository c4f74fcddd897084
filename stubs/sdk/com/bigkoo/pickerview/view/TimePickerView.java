// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), not served by Maven Central: a date
// and time picker with a wheel for each field the type array turns on (year, month, day, hours,
// minutes, seconds), each followed by its label; it starts at the date given, or now.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /**
     * The year wheel always spans 1900 to 2100, since no setRangDate or start and end limits are
     * offered here.
     */
    private static final int[][] RANGES = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];

    public TimePickerView(Context context, OnTimeSelectListener listener, int layoutRes, CustomListener customListener,
                          boolean[] type, String[] labels, Calendar date, boolean outSideCancelable) {
        super(context, layoutRes, customListener, outSideCancelable);
        this.listener = listener;
        this.date = date == null ? Calendar.getInstance() : (Calendar) date.clone();
        for (int i = 0; i < FIELDS.length; i++) {
            // A null type turns on all six wheels here, while the library's default type shows
            // only year, month and day.
            if (type != null && !type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(RANGES[i][0]);
            picker.setMaxValue(RANGES[i][1]);
            picker.setValue(this.date.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            picker.setOnValueChangedListener((p, oldValue, newValue) -> fitDays());
            pickers[i] = picker;
            wheels.addView(picker);
            if (labels != null && !TextUtils.isEmpty(labels[i])) {
                TextView label = new TextView(context);
                label.setText(labels[i]);
                wheels.addView(label);
            }
        }
        fitDays();
    }

    /** Keeps the day wheel within the chosen month. */
    private void fitDays() {
        if (pickers[2] != null) {
            pickers[2].setMaxValue(selected().getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }

    private Calendar selected() {
        Calendar chosen = (Calendar) date.clone();
        chosen.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (pickers[i] != null && FIELDS[i] != Calendar.DAY_OF_MONTH) {
                chosen.set(FIELDS[i], pickers[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            }
        }
        int lastDay = chosen.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = pickers[2] != null ? pickers[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        chosen.set(Calendar.DAY_OF_MONTH, Math.min(day, lastDay));
        return chosen;
    }

    @Override
    public void returnData() {
        listener.onTimeSelect(selected().getTime(), clickView);
    }
}
