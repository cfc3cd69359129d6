// Stand-in for com.baidu.location.LocationClient (the location SDK is not served): hands its
// listeners the device's last known position from the platform's location service, once on start
// and on each request, and every scan span while started. Without a known position (or without
// the permission) no fix is handed on. The address of a fix is its coordinates as text: there is
// no place data in-process.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mScanRunnable = new Runnable() {
        @Override
        public void run() {
            deliverFix();
            if (mStarted && mOption.mScanSpan >= 1000) {
                mHandler.postDelayed(this, mOption.mScanSpan);
            }
        }
    };

    private final Runnable mRequestRunnable = new Runnable() {
        @Override
        public void run() {
            deliverFix();
        }
    };

    public LocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mHandler.post(mScanRunnable);
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mScanRunnable);
        mHandler.removeCallbacks(mRequestRunnable);
    }

    public boolean isStarted() {
        return mStarted;
    }

    /**
     * Asks for one fix now; nothing while stopped.
     */
    public void requestLocation() {
        if (mStarted) {
            mHandler.post(mRequestRunnable);
        }
    }

    private void deliverFix() {
        if (!mStarted) {
            return;
        }
        Location last = lastKnownLocation();
        if (last == null) {
            return;
        }
        BDLocation location = new BDLocation();
        location.setLatitude(last.getLatitude());
        location.setLongitude(last.getLongitude());
        location.setRadius(last.getAccuracy());
        if (mOption.mIsNeedAddress) {
            location.setAddrStr(String.format(Locale.US, "%.6f, %.6f", last.getLatitude(), last.getLongitude()));
        }
        for (BDLocationListener listener : new ArrayList<>(mListeners)) {
            listener.onReceiveLocation(location);
        }
    }

    /**
     * The newest last known position of the network and passive providers, and of GPS when the
     * option opens it.
     */
    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        List<String> providers = new ArrayList<>();
        if (mOption.mOpenGps) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        providers.add(LocationManager.PASSIVE_PROVIDER);
        Location best = null;
        for (String provider : providers) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission, or no such provider on this device
            }
        }
        return best;
    }
}
