package com.mivaro.cus.utils;

import android.util.Log;

import com.mivaro.cus.BuildConfig;

/**
 * Log lines for debug builds only; a release build writes nothing.
 */
public class DebugLog {

    private static final String TAG = "cus";

    private DebugLog() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void d(String message) {
        if (BuildConfig.DEBUG) {
            Log.d(TAG, message);
        }
    }

    public static void e(String message) {
        if (BuildConfig.DEBUG) {
            Log.e(TAG, message);
        }
    }
}
