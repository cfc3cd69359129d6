// Stand-in for com.baidu.mapapi.map.MyLocationData (the map SDK is not served): the user's own
// position.
package com.baidu.mapapi.map;

public class MyLocationData {

    final double mLatitude;
    final double mLongitude;
    final float mAccuracy;

    MyLocationData(double latitude, double longitude, float accuracy) {
        mLatitude = latitude;
        mLongitude = longitude;
        mAccuracy = accuracy;
    }

    public static class Builder {
        private double mLatitude;
        private double mLongitude;
        private float mAccuracy;

        /**
         * In metres.
         */
        public Builder accuracy(float accuracy) {
            mAccuracy = accuracy;
            return this;
        }

        /**
         * In degrees clockwise from north; the position is drawn without it.
         */
        public Builder direction(float direction) {
            return this;
        }

        public Builder latitude(double latitude) {
            mLatitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            mLongitude = longitude;
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData(mLatitude, mLongitude, mAccuracy);
        }
    }
}
