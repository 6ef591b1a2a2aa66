/*
 * Tracks the device position with a Baidu LocationClient that starts in the constructor, uses GPS
 * and bd09ll coordinates, and re-reports every 30 seconds. Each valid fix overwrites the latitude
 * and longitude strings. When reverse lookup is enabled, a fix also starts a GeoCoder request, and
 * a successful answer replaces the address. The getters return the latest values, or the
 * placeholder defaults until a fix or lookup succeeds. Callers must call release to stop the
 * client and destroy the geocoder.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.component;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.mivaro.cus.mvp.util.GpsUtils;

public class LocationComponent implements OnGetGeoCoderResultListener {
    /**
     * Placeholder returned by the coordinate getters until the first usable fix arrives.
     */
    private static final String ZERO = "0.000000";
    private static final String ADDRESS_WRONG = "无法解析异常地址！";

    private LocationClient mLocClient;

    private String latitude = ZERO;
    private String longitude = ZERO;
    private MyLocationListener myListener = new MyLocationListener();
    private String address = ADDRESS_WRONG;

    private GeoCoder mGeoCoder = null;

    /**
     * Gates reverse geocoding only; turning it off leaves the last resolved address in place.
     */
    private boolean canRevers = true;

    public LocationClient getmLocClient() {
        return mLocClient;
    }

    /**
     * location初始化地图定位
     */
    private void initLoc(Context context) {
        // Uses the application context so the client does not hold on to the caller's activity.
        mLocClient = new LocationClient(context.getApplicationContext());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();

        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Scan span in milliseconds: with 30000 the client keeps delivering a fix about every 30
        // seconds until stopped.
        option.setScanSpan(30000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    public LocationComponent(Context context) {
        initLoc(context);
        registerGeoCodeResultListener();
    }

    private void registerGeoCodeResultListener() {
        // The geocoder is created once and reused for every reverse lookup.
        if (mGeoCoder == null) mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(this);
    }

    /*逆地理编码*/
    private void reverseGeoCode() {
        // The strings parsed here come from String.valueOf of a non-zero fix, so parseDouble
        // receives plain decimal text.
        LatLng ptCenter = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        // 反Geo搜索
        if (mGeoCoder != null) {
            mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(ptCenter));
        }
    }

    public void release() {
        if (mGeoCoder != null) mGeoCoder.destroy();
        // The listener is detached before stopping; fields keep their last values, so getters
        // still answer after release.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // On failure the previous address, or the initial error text, stays as the result.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            //详细地址获取失败
            return;
        }
        address = result.getAddress();
    }

    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null or failed fix leaves the stored coordinates in place.
            if (location == null || !GpsUtils.isFix(location)) return;
            // The values are stored before the zero check: a fix at latitude 0, longitude 116
            // yields "0.0" and "116.0" but no lookup, and the format differs from the six-decimal
            // placeholder.
            latitude = String.valueOf(location.getLatitude());
            longitude = String.valueOf(location.getLongitude());
            // Zero coordinates are not geocoded.
            if (location.getLatitude() == 0 || location.getLongitude() == 0) {
                return;
            }
            if (canRevers) {
                reverseGeoCode();
            }
        }
    }

    public void setCanRevers(boolean canRevers) {
        this.canRevers = canRevers;
    }
}
