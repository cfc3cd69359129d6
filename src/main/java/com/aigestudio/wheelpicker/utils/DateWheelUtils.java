/*
 * Shows a year, month and day wheel picker in a popup anchored to a view, using the fixed
 * container layout. The picker is preset to the given date parts and its selected-text colour, and
 * cancel and background handling come from CommonWheelUtils. Confirm dismisses the popup and
 * passes the chosen year, month and day as strings.
 */
package com.aigestudio.wheelpicker.utils;

import android.pattern.BaseApplication;
import android.pattern.widget.ActionWindow;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aigestudio.wheelpicker.R;
import com.aigestudio.wheelpicker.widgets.WheelDatePicker;

public class DateWheelUtils {


    public static void showWheelView(View anchor, final OnWheelInfoSaveListener l, int year, int month, int day) {
        View v = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.layout_wheel_container, null);
        ViewGroup root = (ViewGroup) v.findViewById(R.id.wheel_root);
        LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.layout_date_wheel, root, true);
        final WheelDatePicker picker = (WheelDatePicker) v.findViewById(R.id.wheel_date_picker);
        picker.setSelectedYear(year);
        picker.setSelectedMonth(month);
        picker.setSelectedDay(day);
        // The colour is read from the anchor's resources.
        picker.setSelectedItemTextColor(anchor.getResources().getColor(R.color.picker_selected_text_color));
        final ActionWindow wheelPop = new ActionWindow(anchor, v);
        CommonWheelUtils.initWheelView(v, wheelPop);
        v.findViewById(R.id.wheel_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wheelPop.dismiss();
                if (null != l) {
                    // Concatenation with an empty string turns each int into its decimal text,
                    // with no zero padding: 5 becomes "5". This reuses the three-string callback.
                    l.onWheelInfoSave("" + picker.getCurrentYear(), "" + picker.getCurrentMonth(), "" + picker.getCurrentDay());
                }
            }
        });
        wheelPop.popup();
    }
}
