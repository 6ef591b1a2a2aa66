// Stand-in for the Baidu Location SDK's LocationClient. The device's position is a setting: the
// System properties "cus.location.latitude" and "cus.location.longitude" (bd09ll degrees), and
// "cus.location.address" for the address when the option asks for one. start() reports one fix
// to the registered listeners on the main thread; without a usable position it reports a failed
// fix (TypeCriteriaException), as the real client does when it has nothing to locate by. The
// position is fixed, so the scan span brings no repeated reports.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    public static final String PROPERTY_LATITUDE = "cus.location.latitude";
    public static final String PROPERTY_LONGITUDE = "cus.location.longitude";
    public static final String PROPERTY_ADDRESS = "cus.location.address";

    private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mReportRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            BDLocation location = locate();
            // A copy, so a listener may unregister itself while being called.
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(mListeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            mOption = option;
        }
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mMainHandler.post(mReportRunnable);
    }

    public void stop() {
        mStarted = false;
        mMainHandler.removeCallbacks(mReportRunnable);
    }

    /**
     * Reads the device position from the settings.
     */
    private BDLocation locate() {
        BDLocation location = new BDLocation();
        Double latitude = readDegrees(PROPERTY_LATITUDE, 90);
        Double longitude = readDegrees(PROPERTY_LONGITUDE, 180);
        if (latitude == null || longitude == null) {
            location.setLocType(BDLocation.TypeCriteriaException);
            return location;
        }
        location.setLocType(mOption.isOpenGps() ? BDLocation.TypeGpsLocation
                : BDLocation.TypeNetWorkLocation);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        if (mOption.isNeedAddress()) {
            location.setAddrStr(System.getProperty(PROPERTY_ADDRESS));
        }
        return location;
    }

    private static Double readDegrees(String property, double limit) {
        String value = System.getProperty(property);
        if (value == null) {
            return null;
        }
        try {
            double degrees = Double.parseDouble(value.trim());
            if (Double.isNaN(degrees) || Math.abs(degrees) > limit) {
                return null;
            }
            return degrees;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
