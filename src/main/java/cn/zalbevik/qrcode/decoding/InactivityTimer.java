package cn.zalbevik.qrcode.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Closes the scan screen after five minutes without a scan, so the camera is not left running.
 * Each scan restarts the count. The count is kept per screen: a new timer for the same screen
 * replaces the old one's.
 */
public final class InactivityTimer {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private final Activity mActivity;
    private final Runnable mFinisher = new Runnable() {
        @Override
        public void run() {
            mActivity.finish();
        }
    };

    public InactivityTimer(Activity activity) {
        mActivity = activity;
        onActivity();
    }

    public void onActivity() {
        sHandler.removeCallbacksAndMessages(mActivity);
        sHandler.postAtTime(mFinisher, mActivity, SystemClock.uptimeMillis() + INACTIVITY_DELAY_MS);
    }

    public void shutdown() {
        sHandler.removeCallbacksAndMessages(mActivity);
    }
}
