// Stand-in for the Baidu Map SDK's MapView. Map tiles are a renderer this build does not have, so
// the view draws no map: it owns the BaiduMap that keeps the map's state, and shows the info
// window's view as its child while one is open.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private BaiduMap mMap;

    public MapView(Context context) {
        super(context);
        mMap = new BaiduMap(this);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMap = new BaiduMap(this);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMap = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    public void onResume() {
        setVisibility(VISIBLE);
    }

    public void onPause() {
        setVisibility(INVISIBLE);
    }

    /**
     * After this the map is released and getMap() answers null.
     */
    public void onDestroy() {
        if (mMap != null) {
            mMap.clear();
            mMap = null;
        }
    }
}
