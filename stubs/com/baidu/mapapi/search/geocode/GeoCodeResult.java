// Stand-in for the Baidu Map SDK's GeoCodeResult: the answer of a geocode search, the point of
// the address asked for when one was found.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

    private final LatLng mLocation;

    GeoCodeResult(ERRORNO error, LatLng location) {
        super(error);
        mLocation = location;
    }

    public LatLng getLocation() {
        return mLocation;
    }
}
