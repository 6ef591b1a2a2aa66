// Stand-in for the Baidu Map SDK's MarkerOptions: describes a marker (point, icon, draggable).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {

    private LatLng mPosition;
    private BitmapDescriptor mIcon;
    private boolean mDraggable;

    public MarkerOptions position(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("marker's position can not be null");
        }
        mPosition = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        if (icon == null) {
            throw new IllegalArgumentException("marker's icon can not be null");
        }
        mIcon = icon;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        mDraggable = draggable;
        return this;
    }

    @Override
    Overlay createOverlay() {
        // Only a missing position is rejected here; the SDK's MarkerOptions also throws
        // IllegalStateException when no icon was set.
        if (mPosition == null) {
            throw new IllegalStateException("when you add a marker, you must set its position");
        }
        return new Marker(mPosition, mIcon, mDraggable);
    }
}
