// Stand-in for the Baidu Map SDK's RouteStep: one stretch of a route, as the points it runs
// through.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteStep {

    private final List<LatLng> mWayPoints = new ArrayList<LatLng>();

    public List<LatLng> getWayPoints() {
        return mWayPoints;
    }
}
