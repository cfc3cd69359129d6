// Stand-in for com.baidu.mapapi.map.BitmapDescriptorFactory (the map SDK is not served).
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
