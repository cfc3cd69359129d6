// Stand-in for com.baidu.location.BDLocationListener (the location SDK is not served).
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    /**
     * Whether the device is on a mobile hotspot; the stand-in never tells.
     */
    void onConnectHotSpotMessage(String accessPointBSSID, int accessPointState);
}
