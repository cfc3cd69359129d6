// Stand-in for com.baidu.mapapi.map.MyLocationConfiguration (the map SDK is not served): how the
// user's own position is drawn; without a custom marker it is a dot inside its accuracy circle.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public enum LocationMode {
        /**
         * The map does not follow the position.
         */
        NORMAL
    }

    final BitmapDescriptor mCustomMarker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        mCustomMarker = customMarker;
    }
}
