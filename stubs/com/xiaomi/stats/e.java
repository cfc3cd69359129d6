// Stand-in for the push SDK's stats helper (not served; named by the project's
// com/xiaomi/stats/f.java): what the stats need of the running push service: a_4 as the context,
// b_3 as the service itself.
package com.xiaomi.stats;

import android.content.Context;

import com.xiaomi.push.service.XMPushService;

public class e {

    final Context a_4;
    final XMPushService b_3;

    e(XMPushService service) {
        a_4 = service;
        b_3 = service;
    }
}
