// Stand-in for the push SDK's job runner (not served; named by the project's
// com/xiaomi/stats/f.java): runs each job handed to it now and then once a minute, on the main
// thread.
package com.xiaomi.push.service;

import android.os.Handler;
import android.os.Looper;

public class at {

    private static final long INTERVAL_MS = 60 * 1000;
    private static final at sInstance = new at();

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static at a() {
        return sInstance;
    }

    public void a(final Runnable job) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                job.run();
                mHandler.postDelayed(this, INTERVAL_MS);
            }
        });
    }
}
