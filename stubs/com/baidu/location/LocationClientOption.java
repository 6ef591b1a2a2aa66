// Stand-in for the Baidu Location SDK's LocationClientOption: the settings a LocationClient is
// given (GPS on or off, coordinate system, whether an address is wanted, scan span). The
// stand-in client reports bd09ll positions once per start, so the coordinate type and the scan
// span are kept only as given.
package com.baidu.location;

public class LocationClientOption {

    private boolean mOpenGps;
    private String mCoorType = "gcj02";
    private boolean mIsNeedAddress;
    private int mScanSpan;

    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        mIsNeedAddress = isNeedAddress;
    }

    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    boolean isOpenGps() {
        return mOpenGps;
    }

    boolean isNeedAddress() {
        return mIsNeedAddress;
    }
}
