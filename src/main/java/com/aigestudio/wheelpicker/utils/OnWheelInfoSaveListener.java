/*
 * Save callback: a position and value, or three strings.
 */
package com.aigestudio.wheelpicker.utils;

public interface OnWheelInfoSaveListener {

    public void onWheelInfoSave(int position, String itemValue);

    public void onWheelInfoSave(String province, String city, String area);
}
