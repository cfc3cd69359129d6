// Stand-in for com.baidu.mapapi.search.geocode.GeoCoder (the map SDK is not served): answers a
// point lookup from the point it is handed. There is no place data in-process, so the address is
// the point's coordinates as text. The answer is posted to the main thread, so a listener set right
// after the request still gets it.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;

public class GeoCoder {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    /**
     * An option without a point is answered RESULT_NOT_FOUND.
     */
    public void reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng point = option == null ? null : option.mLocation;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ReverseGeoCodeResult result;
                if (point == null) {
                    result = new ReverseGeoCodeResult(null);
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                } else {
                    result = new ReverseGeoCodeResult(String.format(Locale.US, "%.6f, %.6f", point.latitude, point.longitude));
                }
                if (mListener != null) {
                    mListener.onGetReverseGeoCodeResult(result);
                }
            }
        });
    }
}
