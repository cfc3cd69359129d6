// Stand-in for the push SDK's logger (not served; named by the project's com/xiaomi/stats/f.java).
package com.xiaomi.channel.commonutils.logger;

import android.util.Log;

public class b {

    private static final String TAG = "PushStats";

    public static void c(String message) {
        Log.i(TAG, message);
    }
}
