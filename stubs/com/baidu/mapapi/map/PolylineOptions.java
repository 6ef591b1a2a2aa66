// Stand-in for the Baidu Map SDK's PolylineOptions: describes a line (its points, width and
// colour).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {

    private List<LatLng> mPoints;
    private int mWidth = 5;
    private int mColor = 0xff000000;

    public PolylineOptions points(List<LatLng> points) {
        if (points == null || points.size() < 2) {
            throw new IllegalArgumentException("a polyline needs at least two points");
        }
        mPoints = new ArrayList<LatLng>(points);
        return this;
    }

    public PolylineOptions width(int width) {
        if (width > 0) {
            mWidth = width;
        }
        return this;
    }

    public PolylineOptions color(int color) {
        mColor = color;
        return this;
    }

    @Override
    Overlay createOverlay() {
        if (mPoints == null) {
            throw new IllegalStateException("when you add a polyline, you must set its points");
        }
        // Width and colour are dropped here, unlike the SDK, whose Polyline keeps both.
        return new Polyline(mPoints);
    }
}
