/*
 * Builds popup wheel pickers for a single list of strings and gives every wheel popup the same
 * close behaviour. showWheelView inflates a container, puts a one-column wheel into its wheel_root
 * group, and selects the given item. initWheelView is also called by the area and date helpers, so
 * any container layout passed in must provide the ids it looks up.
 */
package com.aigestudio.wheelpicker.utils;

import android.pattern.BaseApplication;
import android.pattern.util.LogUtil;
import android.pattern.widget.ActionWindow;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aigestudio.wheelpicker.R;
import com.aigestudio.wheelpicker.WheelPicker;

import java.util.List;

public class CommonWheelUtils {

	/**
	 * Uses the standard container layout.
	 */
	public static void showWheelView(View anchor, final List<String> list, final String selectedItem, final OnWheelInfoSaveListener listener) {
		showWheelView(anchor, list, selectedItem, listener, R.layout.layout_wheel_container);
	}

	public static void showWheelView(View anchor, final List<String> list, final String selectedItem, final OnWheelInfoSaveListener listener, int layoutId) {
		View v = LayoutInflater.from(BaseApplication.getInstance()).inflate(layoutId, null);
		ViewGroup root = (ViewGroup) v.findViewById(R.id.wheel_root);
		LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.wheel_one_picker, root, true);
		final WheelPicker picker = (WheelPicker) v.findViewById(R.id.first_picker);
		picker.setData(list);
		// indexOf returns -1 when selectedItem is not in the list.
		LogUtil.d("jdoe selectedItem:" + selectedItem + " index:" + list.indexOf(selectedItem));
		picker.setSelectedItemPosition(list.indexOf(selectedItem), false);
		final ActionWindow wheelPop = new ActionWindow(anchor, v);
		initWheelView(v, wheelPop);
		v.findViewById(R.id.wheel_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				wheelPop.dismiss();
				if (null != listener) {
					// Reports both the wheel position and the string at that position in the same
					// list the wheel was given.
					listener.onWheelInfoSave(picker.getCurrentItemPosition(), list.get(picker.getCurrentItemPosition()));
				}
			}
		});
		wheelPop.popup();
	}

	/**
	 * v must contain ll_bottom_container, wheel_cancel and iv_background, or findViewById returns
	 * null and setting a listener throws a NullPointerException.
	 */
	public static void initWheelView(View v, final ActionWindow wheelPop) {
		View.OnClickListener hideListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The isShowing check makes a second tap while the popup is already closed do
				// nothing.
				if (null != wheelPop && wheelPop.isShowing()) {
					wheelPop.dismiss();
				}
			}
		};
		// Consume clicks on the bottom panel so they don't dismiss the window
		v.findViewById(R.id.ll_bottom_container).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		// Both the cancel button and a tap on the dimmed background close the popup without
		// calling the save listener.
		v.findViewById(R.id.wheel_cancel).setOnClickListener(hideListener);
		v.findViewById(R.id.iv_background).setOnClickListener(hideListener);
		wheelPop.setAnimationStyle(R.style.Animations_FadeInAndOut);
	}
}
