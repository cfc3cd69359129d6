// Stand-in for com.baidu.location.LocationClientOption (the location SDK is not served): how the
// location client works.
package com.baidu.location;

public class LocationClientOption {

    boolean mOpenGps;
    int mScanSpan;
    boolean mIsNeedAddress;

    public void setProdName(String prodName) {
    }

    /**
     * Whether the GPS fix is asked for, besides the network one.
     */
    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }

    /**
     * The stand-in hands on the platform's coordinates as they are.
     */
    public void setCoorType(String coorType) {
    }

    /**
     * Milliseconds between two fixes; under 1000 gives one fix per start or request.
     */
    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    /**
     * Whether each fix carries an address.
     */
    public void setIsNeedAddress(boolean isNeedAddress) {
        mIsNeedAddress = isNeedAddress;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
    }
}
