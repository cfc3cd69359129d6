/*
 * Reads strings, colors, string arrays and dimensions from the resources of the object returned by
 * GlobalApplication.getInstance() on each call.
 */
package com.jalvonex.common.utils;

import common.exhibition.application.GlobalApplication;

/**
 * 提供资源访问接口
 */
public class ResUtil {
    public static String getString(int resId) {
        return GlobalApplication.getInstance().getResources().getString(resId);
    }

    public static int getColor(int resId) {
        return GlobalApplication.getInstance().getResources().getColor(resId);
    }

    public static String[] getStringArray(int resId) {
        return GlobalApplication.getInstance().getResources().getStringArray(resId);
    }

    /**
     * Returns the dimension converted to whole pixels for the current display density.
     */
    public static int getDimen(int resId) {
        return GlobalApplication.getInstance().getResources().getDimensionPixelSize(resId);
    }
}
