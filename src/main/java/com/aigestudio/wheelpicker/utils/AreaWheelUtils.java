/*
 * Shows a province, city and area wheel picker in a popup anchored to a view. The container layout
 * is inflated, the area wheel is inflated into its wheel_root group, and the picker is preset
 * before CommonWheelUtils wires up cancel, background and animation. Confirm dismisses the popup
 * and reports the three selected names through the three-string callback.
 */
package com.aigestudio.wheelpicker.utils;

import android.pattern.BaseApplication;
import android.pattern.widget.ActionWindow;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aigestudio.wheelpicker.R;
import com.aigestudio.wheelpicker.widgets.WheelAreaPicker;

public class AreaWheelUtils {

    /**
     * Uses the standard container layout.
     */
    public static void showWheelView(View anchor, OnWheelInfoSaveListener l, String province, String city, String area) {
        showWheelView(anchor, l, province, city, area, R.layout.layout_wheel_container);
    }

    public static void showWheelView(final View anchor, final OnWheelInfoSaveListener l, String province, String city, String area, int layoutId) {
        View v = LayoutInflater.from(BaseApplication.getInstance()).inflate(layoutId, null);
        ViewGroup root = (ViewGroup) v.findViewById(R.id.wheel_root);
        // Passing attachToRoot true puts the wheel inside wheel_root, so the later findViewById on
        // v can reach the picker.
        LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.layout_area_wheel, root, true);
        final WheelAreaPicker picker = (WheelAreaPicker) v.findViewById(R.id.wheel_area_picker);
        picker.setProviceAndCityAndArea(province, city, area);
        final ActionWindow wheelPop = new ActionWindow(anchor, v);
        CommonWheelUtils.initWheelView(v, wheelPop);
        v.findViewById(R.id.wheel_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wheelPop.dismiss();
                // With a null listener, confirm only closes the popup.
                if (null != l) {
                    l.onWheelInfoSave(picker.getProvince(), picker.getCity(), picker.getArea());
                }
            }
        });
        wheelPop.popup();
    }
}
