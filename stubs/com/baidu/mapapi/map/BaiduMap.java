// Stand-in for the Baidu Map SDK's BaiduMap: the state of one map (camera position, overlays, the
// open info window, the my-location layer) and its listeners. Nothing is drawn, so touch events
// (map, marker and drag callbacks) never come; the info window's view is shown in the MapView.
package com.baidu.mapapi.map;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapClickListener {

        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {

        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onMarkerDragStart(Marker marker);
    }

    private static final float DEFAULT_ZOOM = 12.0f;

    private final MapView mMapView;
    private final List<Overlay> mOverlays = new ArrayList<Overlay>();
    private MapStatus mMapStatus = new MapStatus(null, DEFAULT_ZOOM);
    private InfoWindow mInfoWindow;
    private boolean mMyLocationEnabled;
    private MyLocationData mMyLocationData;
    private OnMapClickListener mOnMapClickListener;
    private OnMarkerClickListener mOnMarkerClickListener;
    private OnMarkerDragListener mOnMarkerDragListener;

    BaiduMap(MapView mapView) {
        mMapView = mapView;
    }

    public MapStatus getMapStatus() {
        return mMapStatus;
    }

    /**
     * Moves the camera at once; there is no animation to wait for.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update != null) {
            mMapStatus = update.applyTo(mMapStatus);
        }
    }

    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay overlay = options.createOverlay();
        overlay.attach(this);
        mOverlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        mOverlays.remove(overlay);
    }

    /**
     * Removes every overlay and the info window.
     */
    public void clear() {
        for (Overlay overlay : new ArrayList<Overlay>(mOverlays)) {
            overlay.remove();
        }
        hideInfoWindow();
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        hideInfoWindow();
        if (infoWindow == null) {
            return;
        }
        mInfoWindow = infoWindow;
        View view = infoWindow.getView();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mMapView.addView(view);
        }
    }

    public void hideInfoWindow() {
        if (mInfoWindow != null && mInfoWindow.getView() != null) {
            mMapView.removeView(mInfoWindow.getView());
        }
        mInfoWindow = null;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    /**
     * The location dot is kept only while the my-location layer is on.
     */
    public void setMyLocationData(MyLocationData data) {
        if (mMyLocationEnabled) {
            mMyLocationData = data;
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        mOnMarkerDragListener = listener;
    }
}
