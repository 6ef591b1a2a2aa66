// Stand-in for the Baidu Map SDK's MapStatusUpdate: a change of a map's camera position, made by
// MapStatusUpdateFactory.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {

    private final MapStatus mStatus;
    private final LatLngBounds mBounds;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds) {
        mStatus = status;
        mBounds = bounds;
    }

    /**
     * Gives the camera position after this change. A part the change leaves unset (no target, no
     * zoom) stays as it was; bounds centre the camera on them.
     */
    MapStatus applyTo(MapStatus current) {
        LatLng target = current.target;
        float zoom = current.zoom;
        if (mStatus != null) {
            if (mStatus.target != null) {
                target = mStatus.target;
            }
            if (!Float.isNaN(mStatus.zoom)) {
                zoom = mStatus.zoom;
            }
        }
        if (mBounds != null) {
            target = mBounds.getCenter();
        }
        return new MapStatus(target, zoom);
    }
}
