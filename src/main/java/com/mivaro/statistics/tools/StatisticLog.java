package com.mivaro.statistics.tools;

import android.util.Log;

/**
 * Log of the statistics SDK. Debug, verbose and info lines are printed only while debugging is
 * on (enableDebug(true) at start); warnings and errors always.
 */
public final class StatisticLog {
    private static final String TAG = "StatisticsSDK";

    private static volatile boolean sDebug = false;

    private StatisticLog() {
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void verbose(String msg) {
        if (sDebug) {
            Log.v(TAG, String.valueOf(msg));
        }
    }

    public static void debug(String msg) {
        if (sDebug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void info(String msg) {
        if (sDebug) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }

    public static void printException(Throwable tr) {
        Log.e(TAG, "exception", tr);
    }
}
