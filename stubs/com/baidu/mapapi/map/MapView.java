// Stand-in for the Baidu Map SDK's MapView. Map tiles are a renderer this build does not have, so
// the view draws no map, only a plain grey area: it owns the BaiduMap that keeps the map's state,
// and shows the info window's view as its child while one is open.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private static final int BACKGROUND_COLOR = 0xffe8e8e8;

    private BaiduMap mMap;

    public MapView(Context context) {
        super(context);
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(BACKGROUND_COLOR);
        mMap = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /**
     * Nothing is rendered, so there is no drawing to resume or pause.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Releases the map's overlays and info window.
     */
    public void onDestroy() {
        mMap.clear();
    }
}
