// Stand-in for the Baidu Location SDK's BDLocation: one position fix as a LocationClient reports
// it. The location type tells a fix (GPS, network, offline) from a failure.
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private int mLocType = TypeCriteriaException;
    // Without a fix the coordinates read as Double.MIN_VALUE ("4.9E-324").
    private double mLatitude = Double.MIN_VALUE;
    private double mLongitude = Double.MIN_VALUE;
    private String mAddrStr;
    /**
     * Nothing in this stub sets street, street number, radius, speed, direction, altitude,
     * satellites or operators, so these keep their defaults here on every location.
     */
    private String mStreet;
    private String mStreetNumber;
    private float mRadius;
    private float mSpeed;
    private float mDirection = -1f;
    private double mAltitude = Double.MIN_VALUE;
    private int mSatelliteNumber = -1;
    private int mOperators;

    BDLocation() {
    }

    void setLocType(int locType) {
        mLocType = locType;
    }

    void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    void setAddrStr(String addrStr) {
        mAddrStr = addrStr;
    }

    public int getLocType() {
        return mLocType;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getAddrStr() {
        return mAddrStr;
    }

    public String getStreet() {
        return mStreet;
    }

    public String getStreetNumber() {
        return mStreetNumber;
    }

    public float getRadius() {
        return mRadius;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public float getDirection() {
        return mDirection;
    }

    public double getAltitude() {
        return mAltitude;
    }

    public int getSatelliteNumber() {
        return mSatelliteNumber;
    }

    public int getOperators() {
        return mOperators;
    }
}
