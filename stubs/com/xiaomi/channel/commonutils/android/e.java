// Stand-in for the push SDK's device helper (not served; named by the project's
// com/xiaomi/stats/f.java).
package com.xiaomi.channel.commonutils.android;

import android.content.Context;
import android.telephony.TelephonyManager;

public class e {

    /**
     * The mobile network operator's name, or "" without one.
     */
    public static String f(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = manager == null ? null : manager.getNetworkOperatorName();
        return name == null ? "" : name;
    }
}
