package android.pattern.util;

import android.pattern.BaseApplication;
import android.util.Log;

/**
 * Log helper: every message goes out under BaseApplication.TAG. Debug and info messages are
 * written only while the app runs in debug mode; errors always are.
 */
public class LogUtil {

    public static void d(String msg) {
        if (BaseApplication.DEBUG) {
            Log.d(BaseApplication.TAG, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (BaseApplication.DEBUG) {
            Log.i(BaseApplication.TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        Log.e(BaseApplication.TAG, String.valueOf(msg));
    }
}
