// Stand-in for the Baidu Map SDK's GeoCodeOption: the question of a geocode search (an address in
// a city).
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {

    private String mCity;
    private String mAddress;

    public GeoCodeOption city(String city) {
        mCity = city;
        return this;
    }

    public GeoCodeOption address(String address) {
        mAddress = address;
        return this;
    }

    String getAddress() {
        return mAddress;
    }
}
