package com.mivaro.statistics.tools;

/**
 * Time stamps sent to the upload server.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * Milliseconds since 1970 as text, e.g. "1520575500000".
     */
    public static String currentTime() {
        return String.valueOf(StatisticsUtil.currentTime());
    }
}
