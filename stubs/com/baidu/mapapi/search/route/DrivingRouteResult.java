// Stand-in for the Baidu Map SDK's DrivingRouteResult: the answer of a driving route search, the
// routes found.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteResult extends SearchResult {

    private final List<DrivingRouteLine> mRouteLines = new ArrayList<DrivingRouteLine>();

    DrivingRouteResult(ERRORNO error) {
        super(error);
    }

    public List<DrivingRouteLine> getRouteLines() {
        return mRouteLines;
    }
}
