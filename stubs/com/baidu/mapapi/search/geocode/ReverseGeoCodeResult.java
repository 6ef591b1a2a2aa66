// Stand-in for the Baidu Map SDK's ReverseGeoCodeResult: the answer of a reverse geocode search,
// the address of the point asked for when one was found.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    private final String mAddress;

    ReverseGeoCodeResult(ERRORNO error, String address) {
        super(error);
        mAddress = address;
    }

    public String getAddress() {
        return mAddress;
    }
}
