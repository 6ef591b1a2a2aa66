package com.mivaro.cus.mvp.ui.route.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route: the line through all its steps, a start marker and an end marker. The
 * marker icons come from getStartMarker and getTerminalMarker; a marker without an icon is left
 * out.
 */
public class DrivingRouteOverlay extends OverlayManager {

    private static final int ROUTE_COLOR = 0xAA3F84F5;
    private static final int ROUTE_WIDTH = 10;

    private DrivingRouteLine mRouteLine;
    private GetMarker mMarkerListener;
    private MarkerOptions mStartOptions;
    private MarkerOptions mTerminalOptions;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine routeLine) {
        mRouteLine = routeLine;
    }

    public void setMarkerListener(GetMarker markerListener) {
        mMarkerListener = markerListener;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        mStartOptions = null;
        mTerminalOptions = null;
        if (mRouteLine == null) {
            return options;
        }
        List<LatLng> points = new ArrayList<>();
        if (mRouteLine.getAllStep() != null) {
            for (DrivingRouteLine.DrivingStep step : mRouteLine.getAllStep()) {
                if (step.getWayPoints() != null) {
                    points.addAll(step.getWayPoints());
                }
            }
        }
        if (points.size() >= 2) {
            options.add(new PolylineOptions().points(points).width(ROUTE_WIDTH).color(ROUTE_COLOR));
        }
        BitmapDescriptor startIcon = getStartMarker();
        if (mRouteLine.getStarting() != null && mRouteLine.getStarting().getLocation() != null && startIcon != null) {
            mStartOptions = new MarkerOptions().position(mRouteLine.getStarting().getLocation()).icon(startIcon);
            options.add(mStartOptions);
        }
        BitmapDescriptor terminalIcon = getTerminalMarker();
        if (mRouteLine.getTerminal() != null && mRouteLine.getTerminal().getLocation() != null && terminalIcon != null) {
            mTerminalOptions = new MarkerOptions().position(mRouteLine.getTerminal().getLocation()).icon(terminalIcon);
            options.add(mTerminalOptions);
        }
        return options;
    }

    /**
     * Also hands the start and end markers to the marker listener.
     */
    @Override
    public void addToMap() {
        super.addToMap();
        if (mMarkerListener == null) {
            return;
        }
        Marker start = null;
        Marker terminal = null;
        for (Overlay overlay : mOverlayList) {
            if (!(overlay instanceof Marker)) {
                continue;
            }
            // Markers are added start first, then end.
            if (start == null && mStartOptions != null) {
                start = (Marker) overlay;
            } else if (terminal == null && mTerminalOptions != null) {
                terminal = (Marker) overlay;
            }
        }
        if (start != null) {
            mMarkerListener.getStartMarker(start);
        }
        if (terminal != null) {
            mMarkerListener.getEndMarker(terminal);
        }
    }

    /**
     * Icon of the start marker; null leaves the marker out.
     */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /**
     * Icon of the end marker; null leaves the marker out.
     */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    /**
     * A click on this route's own start or end marker is taken; other markers are left to the
     * map.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return mOverlayList.contains(marker);
    }
}
