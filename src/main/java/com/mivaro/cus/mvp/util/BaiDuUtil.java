package com.mivaro.cus.mvp.util;

/**
 * Map helpers for positions in degrees of longitude and latitude.
 */
public class BaiDuUtil {

    /** Mean earth radius in metres */
    private static final double EARTH_RADIUS = 6371000.0;

    /**
     * The shortest distance in metres over the earth's surface between the points (lon1, lat1)
     * and (lon2, lat2), by the haversine formula.
     */
    public static double GetShortDistance(double lon1, double lat1, double lon2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double deltaLat = radLat2 - radLat1;
        double deltaLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(deltaLat / 2) * Math.sin(deltaLat / 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.sin(deltaLon / 2) * Math.sin(deltaLon / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
