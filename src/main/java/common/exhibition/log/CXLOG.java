/*
 * Static Android logging helpers under the tag "CX" that drop each message unless
 * MGlobalConstants.Config.logEnabled is true, a flag read again on every call.
 */
package common.exhibition.log;

import android.util.Log;

import common.exhibition.data.MGlobalConstants;

/**
 * CX App程序日志打印工具类，规定只有Config为true才会打印
 */
public abstract class CXLOG{
    /**
     * Protected and not final, so code in this package or a subclass can change the tag for every
     * later call.
     */
    protected static String TAG = "CX";
    public static void d(String msg){
        if(MGlobalConstants.Config.logEnabled)
            Log.d(TAG, msg);
    }
    public static void v(String msg){
        if(MGlobalConstants.Config.logEnabled)
            Log.v(TAG, msg);
    }
    public static void i(String msg){
        if(MGlobalConstants.Config.logEnabled)
            Log.i(TAG, msg);
    }
    public static void w(String msg){
        if(MGlobalConstants.Config.logEnabled)
            Log.w(TAG, msg);
    }
    public static void e(String msg){
        if(MGlobalConstants.Config.logEnabled)
            Log.e(TAG, msg);
    }
}
