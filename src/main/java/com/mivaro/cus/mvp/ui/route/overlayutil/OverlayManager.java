package com.mivaro.cus.mvp.ui.route.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of overlays put on a map together and taken off together. Subclasses describe the
 * overlays; the group can then move the map so that all of it shows.
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

    /**
     * Hands over the start and end markers once they are on the map.
     */
    public interface GetMarker {
        void getStartMarker(Marker stMarker);

        void getEndMarker(Marker enMarker);
    }

    protected BaiduMap mBaiduMap;
    protected final List<Overlay> mOverlayList = new ArrayList<>();

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    /**
     * The overlays of this group, made afresh on every addToMap.
     */
    public abstract List<OverlayOptions> getOverlayOptions();

    /**
     * Puts the group on the map, taking off what it put there before.
     */
    public void addToMap() {
        if (mBaiduMap == null) {
            return;
        }
        removeFromMap();
        List<OverlayOptions> options = getOverlayOptions();
        if (options == null) {
            return;
        }
        for (OverlayOptions option : options) {
            Overlay overlay = mBaiduMap.addOverlay(option);
            if (overlay != null) {
                mOverlayList.add(overlay);
            }
        }
    }

    public void removeFromMap() {
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        mOverlayList.clear();
    }

    /**
     * Moves the map so that every marker and line of the group is in view.
     */
    public void zoomToSpan() {
        if (mBaiduMap == null || mOverlayList.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean hasPoint = false;
        for (Overlay overlay : mOverlayList) {
            if (overlay instanceof Marker) {
                builder.include(((Marker) overlay).getPosition());
                hasPoint = true;
            } else if (overlay instanceof Polyline) {
                for (LatLng point : ((Polyline) overlay).getPoints()) {
                    builder.include(point);
                    hasPoint = true;
                }
            }
        }
        if (hasPoint) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }
}
