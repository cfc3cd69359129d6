/*
 * Static helpers that write every message to Android's Log under one fixed tag; log is a shorthand
 * that routes to debug level.
 */
package common.exhibition.log;

import android.util.Log;

/**
 * App程序日志打印工具类
 */
public abstract class APPLOG{
    public static final String TAG = "jalvonex";
    public static void log(String msg){
        logd(msg);
    }
    public static void logd(String msg){
        Log.d(TAG, msg);
    }
    public static void logv(String msg){
        Log.v(TAG, msg);
    }
    public static void logi(String msg){
        Log.i(TAG, msg);
    }
    public static void logw(String msg){
        Log.w(TAG, msg);
    }
    public static void loge(String msg){
        Log.e(TAG, msg);
    }
}
