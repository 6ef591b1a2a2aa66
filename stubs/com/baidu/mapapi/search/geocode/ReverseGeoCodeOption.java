// Stand-in for the Baidu Map SDK's ReverseGeoCodeOption: the question of a reverse geocode search
// (a point).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {

    private LatLng mLocation;

    public ReverseGeoCodeOption location(LatLng location) {
        mLocation = location;
        return this;
    }

    LatLng getLocation() {
        return mLocation;
    }
}
