/*
 * Shows a Baidu map centred on the coordinates stored in CusServiceApplication, with one draggable
 * marker, and submits the marker's position after the user confirms in a dialog.
 * initViewsAndEvents wires the toolbar menu to uploadLocation and calls initMap, which turns on
 * the location layer and places the marker through initMark; goLocation runs initMark again to
 * reset it. mStLng and mStLat hold the position to send: initMark sets them, and each finished
 * drag overwrites them. netLocation passes them to the repository and closes the screen on
 * success. The map view's lifecycle is forwarded in onResume, onPause and onDestroy.
 */
package com.mivaro.cus.mvp.ui.uploadlocation;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.widget.DialogCommonSn;
import com.mivaro.cus.utils.SpCoookieUtils;
import com.mivaro.cus.utils.T;

/**
 * <p>
 * 上传位置
 */
public class UploadLocationActivity extends BaseActivity {
    private BaiduMap                   mBaiduMap;

    private MapView                    mMapView;

    private AppRepository              mRepository;

    /**
     * Longitude to upload. It starts as the application's stored longitude and is replaced
     * whenever a marker drag ends.
     */
    private Double                     mStLng;

    /**
     * Latitude to upload, kept in step with mStLng by initMark and the drag listener.
     */
    private Double                     mStLat;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_upload_location;
    }

    @Override
    protected void onResume() {
        // The guard skips forwarding while mMapView has not yet been looked up by
        // initViewsAndEvents.
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void initViewsAndEvents() {
        setToolbarMenuText("上传位置",false);
        mMapView = (MapView) findViewById(R.id.map);
        mBaiduMap = mMapView.getMap();
        mRepository = AppRepository.getInstance();
        // The toolbar menu only opens the confirmation dialog; the upload itself starts from the
        // dialog's positive button.
        mToolbarMenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                uploadLocation();

            }
        });
        // initMap uses mBaiduMap, so it has to run after the map is obtained above.
        initMap();
    }

    private void initMap() {
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        initMark();
    }

    @Override
    protected void onDestroy() {
        if (mBaiduMap != null) {
            // 关闭定位图层
            mBaiduMap.setMyLocationEnabled(false);
        }
        if (mMapView != null) {
            // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
            mMapView.onDestroy();
        }
        super.onDestroy();

    }

    private void uploadLocation() {
        try {
            // Read once before the dialog is built and held in a final local so the anonymous
            // click listener can capture it.
            final String bp = SpCoookieUtils.getBpSp(UploadLocationActivity.this);
            // The map status target only decides whether the dialog opens. The coordinates sent
            // are the marker position held in mStLng and mStLat.
            if (mBaiduMap == null || mBaiduMap.getMapStatus() == null || mBaiduMap.getMapStatus().target == null) {
                T.showShort(UploadLocationActivity.this, "位置有误,请重试!");
                return;
            } else {
                final DialogCommonSn dialog = new DialogCommonSn(this);
                dialog.setTitle("网点辅助定位");
                dialog.setMessage("提交定位点将影响网点接单的准确性，且提交30天内不能修改，您确认要提交当前定位吗？");
                dialog.setNegativeButton("取消", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveButton("确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // String.valueOf on the boxed Double gives text such as "116.404" for
                        // 116.404, and the empty prefix leaves it unchanged.
                        netLocation(bp, "" + String.valueOf(mStLng), ""
                                + String.valueOf(mStLat));
                    }
                });
                dialog.show();

            }

        } catch (Exception e) {
            // Any exception while reading the stored value or building the dialog gets the same
            // retry message.
            T.showShort(UploadLocationActivity.this, "位置有误,请重试!");
        }
    }

    /**
     * Does nothing if the repository was never obtained. On success, a result whose isSuccess
     * equals "S" (ignoring case) closes the activity. Any other value shows the returned error
     * description and keeps the screen open so the user can submit again.
     */
    private void netLocation(String bp, String longitude, String latitude) {
        if (mRepository != null) {
            mRepository.netLocation(bp, longitude, latitude,
                    new IRequestCallback<JsonBase_V3>() {

                        @Override
                        public void onSuccess(JsonBase_V3 result) {
                            if ("S".equalsIgnoreCase(result.getIsSuccess())) {
                                T.showShort(UploadLocationActivity.this, "上传位置成功!");
                                finish();
                            } else {
                                T.showShort(UploadLocationActivity.this, result.getErrorDesc());

                            }

                        }

                        @Override
                        public void onError(String errorMsg) {
                            T.showShort(UploadLocationActivity.this, errorMsg);

                        }
                    });
        }

    }

    /**
     * Takes a View so it can serve as a click handler. It re-centres on the stored application
     * coordinates and replaces the marker, which discards any dragged position; exceptions such as
     * an unparsable stored coordinate are only printed.
     */
    public void goLocation(View v) {
        try {
            if (mBaiduMap != null) {
                initMark();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the application's longitude and latitude strings; a null or non-numeric value throws
     * before the map is changed. The map animates to that point at zoom 18, and all overlays are
     * cleared so repeated calls leave exactly one marker. A draggable marker is then added at the
     * same point. LatLng takes latitude first.
     */
    private void initMark() {

        mStLng = Double.parseDouble(CusServiceApplication.longitude);
        mStLat = Double.parseDouble(CusServiceApplication.latitude);
        LatLng latLng = new LatLng(mStLat, mStLng);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        mBaiduMap.clear();
        LatLng point = new LatLng(mStLat, mStLng);

        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_zb);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions().position(point).draggable(true).icon(bitmap);

        mBaiduMap.addOverlay(option);
        // Only the end of a drag is recorded, so the upload position changes once per finished
        // drag, not while the marker moves.
        mBaiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {

            @Override
            public void onMarkerDrag(Marker marker) {
                //什么都不做
            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                LatLng point = marker.getPosition();
                mStLat = point.latitude;
                mStLng = point.longitude;
            }

            @Override
            public void onMarkerDragStart(Marker marker) {
                //什么都不做
            }
        });
    }

}
