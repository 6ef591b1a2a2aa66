// Stand-in for the Baidu Map SDK's Overlay: something added to a map (a marker, a line) until it
// is removed.
package com.baidu.mapapi.map;

public abstract class Overlay {

    private BaiduMap mMap;

    void attach(BaiduMap map) {
        mMap = map;
    }

    public void remove() {
        if (mMap != null) {
            mMap.removeOverlay(this);
            mMap = null;
        }
    }
}
