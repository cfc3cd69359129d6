// Stand-in for com.aigestudio.wheelpicker.widgets.WheelDatePicker (not served): year, month (1-12)
// and day wheels side by side; the day wheel follows the length of the selected month.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelDatePicker extends LinearLayout implements WheelPicker.OnItemSelectedListener {

    private static final int YEAR_START = 1900;
    private static final int YEAR_END = 2100;

    private final WheelPicker mYearPicker;
    private final WheelPicker mMonthPicker;
    private final WheelPicker mDayPicker;
    private final List<Integer> mYears = new ArrayList<>();
    private final List<Integer> mMonths = new ArrayList<>();
    private final List<Integer> mDays = new ArrayList<>();

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int year = YEAR_START; year <= YEAR_END; year++) {
            mYears.add(year);
        }
        for (int month = 1; month <= 12; month++) {
            mMonths.add(month);
        }
        mYearPicker = addPicker(context, mYears);
        mMonthPicker = addPicker(context, mMonths);
        mDayPicker = addPicker(context, mDays);
        Calendar today = Calendar.getInstance();
        setSelectedYear(today.get(Calendar.YEAR));
        setSelectedMonth(today.get(Calendar.MONTH) + 1);
        setSelectedDay(today.get(Calendar.DAY_OF_MONTH));
    }

    private WheelPicker addPicker(Context context, List<Integer> data) {
        WheelPicker picker = new WheelPicker(context);
        picker.setData(data);
        picker.setOnItemSelectedListener(this);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        if (picker != mDayPicker) {
            updateDays();
        }
    }

    /**
     * Fills the day wheel with the days of the selected month; a selected day past the end moves
     * onto the last day.
     */
    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(getCurrentYear(), getCurrentMonth() - 1, 1);
        int count = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        mDays.clear();
        for (int day = 1; day <= count; day++) {
            mDays.add(day);
        }
        mDayPicker.setData(mDays);
    }

    public void setSelectedYear(int year) {
        mYearPicker.setSelectedItemPosition(mYears.indexOf(year), false);
        updateDays();
    }

    /**
     * month counts from 1.
     */
    public void setSelectedMonth(int month) {
        mMonthPicker.setSelectedItemPosition(month - 1, false);
        updateDays();
    }

    public void setSelectedDay(int day) {
        mDayPicker.setSelectedItemPosition(day - 1, false);
    }

    public void setSelectedItemTextColor(int color) {
        mYearPicker.setSelectedItemTextColor(color);
        mMonthPicker.setSelectedItemTextColor(color);
        mDayPicker.setSelectedItemTextColor(color);
    }

    public int getCurrentYear() {
        return mYears.get(mYearPicker.getCurrentItemPosition());
    }

    /**
     * Counts from 1.
     */
    public int getCurrentMonth() {
        return mMonths.get(mMonthPicker.getCurrentItemPosition());
    }

    public int getCurrentDay() {
        return mDays.get(mDayPicker.getCurrentItemPosition());
    }
}
