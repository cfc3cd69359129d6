/*
 * Shows short toasts through the application-wide context from MGlobalContext or through a context
 * the caller passes in. Only the text-and-duration overload sets its own length.
 */
package com.jalvonex.common.utils;

import android.content.Context;
import android.widget.Toast;

import com.jalvonex.common.data.MGlobalContext;

/**
 * Toast的统一封装
 */
public class MToastUtil {

    public static void show(String text) {
        Toast.makeText(MGlobalContext.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        Toast.makeText(MGlobalContext.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * duration goes straight to Toast.makeText, for example Toast.LENGTH_LONG.
     */
    public static void show(String text, int duration) {
        Toast.makeText(MGlobalContext.getContext(), text, duration).show();
    }

    /**
     * 使用传入的context显示Toast
     */
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
