/*
 * Shows a driving route on a Baidu map, from the device's first location fix to a destination
 * passed as string extras. onCreate rejects a destination that fails to parse or has a zero
 * coordinate, then sets up the map, the route search and a location client with a 1000 ms scan
 * span. The first usable fix centres the map, records the start point and calls searchRoute.
 * onGetDrivingRouteResult then draws the first route with custom markers and an info window at its
 * end, whose button offers to hand navigation to an installed Baidu or Amap app. The lifecycle
 * methods forward to the map view and release the location client and search.
 */
package com.mivaro.cus.mvp.ui.route;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.route.overlayutil.DrivingRouteOverlay;
import com.mivaro.cus.mvp.ui.route.overlayutil.OverlayManager;
import com.mivaro.cus.mvp.util.GpsUtils;
import com.mivaro.cus.utils.DensityUtils;
import com.mivaro.cus.utils.T;

import java.net.URISyntaxException;
import java.util.ArrayList;

public class RouteActivity extends AppCompatActivity implements BaiduMap.OnMapClickListener,
        OnGetRoutePlanResultListener {

    private MapView mMapView = null;
    private BaiduMap mBaiduMap = null;
    /**
     * The start coordinates stay 0 until the first fix. The end coordinates are set in onCreate
     * and are non-zero once it passes its checks.
     */
    private double mStLat,mStLng,mEnLat,mEnLng;

    private String mDestAddrStr;

    /**
     * All three extras are read as strings; the two coordinates are parsed with
     * Double.parseDouble.
     */
    public static final String BUNDLE_KEY_DEST_LAT = "destLat";
    public static final String BUNDLE_KEY_DEST_LNG = "destLng";
    public static final String BUNDLE_KEY_DEST_ADDR = "destAddr";

    // 存储节点相关
    RouteLine mRoute = null;
    /**
     * Sends every result to this activity through the OnGetRoutePlanResultListener methods.
     */
    RoutePlanSearch mSearch = null;
    private Marker mStMarker;
    private Marker mEnMarker;

    // 定位相关
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Makes only the first fix move the camera and start a route search.
     */
    boolean isFirstLoc = true;// 是否首次定位

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String sEnLat = getIntent().getStringExtra(BUNDLE_KEY_DEST_LAT);
        String sEnLng = getIntent().getStringExtra(BUNDLE_KEY_DEST_LNG);

        mDestAddrStr = getIntent().getStringExtra(BUNDLE_KEY_DEST_ADDR);


        // A missing extra makes parseDouble throw too. The catch finishes before setContentView,
        // so mMapView stays null, which is why the lifecycle methods check it.
        try {
            mEnLat = Double.parseDouble(sEnLat);
            mEnLng = Double.parseDouble(sEnLng);
        } catch (Exception e){
            T.show(this, "目标地点错误,请检查", Toast.LENGTH_SHORT);
            finish();
            return;
        }

        // A latitude or longitude of exactly 0 is treated as no destination.
        if (mEnLat==0 || mEnLng==0){
            T.show(this, "目标地点错误,请检查", Toast.LENGTH_SHORT);
            finish();
            return;
        }

        setContentView(R.layout.activity_route);

        mMapView = (MapView) findViewById(R.id.map);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMapClickListener(this);

        // 初始化搜索模块，注册事件监听
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);

        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // The fixes are in bd09ll, the same coordinates that are given to the Baidu search and
        // Baidu app. Only the Amap path converts them.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Fixes keep arriving every 1000 ms. After the first, they only move the location dot.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    private void searchRoute(double stLat, double stLng, double enLat, double enLng){

        // mRoute is set again only when a successful driving result arrives.
        mRoute = null;

        LatLng sLatLng = new LatLng(stLat, stLng);
        LatLng eLatLng = new LatLng(enLat, enLng);

        // 设置起终点信息
        PlanNode stNode = PlanNode.withLocation(sLatLng);
        PlanNode enNode = PlanNode.withLocation(eLatLng);
        // The search runs asynchronously, and its result comes back through
        // onGetDrivingRouteResult.
        mSearch.drivingSearch((new DrivingRoutePlanOption())
                .from(stNode).to(enNode).policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST));

    }

    /**
     * Moves the camera to the recorded start. Before the first fix, that start is still 0, 0.
     */
    public void goLocation(View v){
        LatLng ll = new LatLng(mStLat,mStLng);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Has the same View-argument signature as goLocation and goBack, and opens the same picker as
     * the info window button.
     */
    public void goNavigation(View v){
        showMapList();
    }

    public void goBack(View v){
        finish();
    }

    @Override
    public void onMapClick(LatLng point) {
        mBaiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        mBaiduMap.hideInfoWindow();
        return false;
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // An ambiguous address ends handling with no message.
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            // 起终点或途经点地址有岐义
            return;
        }
        // Repeats the same search with the stored coordinates.
        if (result.error == SearchResult.ERRORNO.PERMISSION_UNFINISHED) {
            // 百度地图没有完整的权限，重新查询
            searchRoute(mStLat, mStLng, mEnLat, mEnLng);
            return;
        }
        // Any other error shows a toast. The branch below then draws nothing, because it needs
        // NO_ERROR.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(RouteActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {

            // Only the first returned route line is used, both here and in setData below.
            mRoute = result.getRouteLines().get(0);

            DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap);


            // The overlay hands its start and end markers back through this callback. mEnMarker is
            // later compared against taps.
            overlay.setMarkerListener(new OverlayManager.GetMarker() {
                @Override
                public void getStartMarker(Marker stMarker) {
                    mStMarker = stMarker;
                }

                @Override
                public void getEndMarker(Marker enMarker) {
                    mEnMarker = enMarker;
                }
            });

            // This listener is replaced further down by one that only reacts to the end marker.
            mBaiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();

            // The popup is inflated without a parent. Its width of 200 dp is converted to pixels;
            // if that throws NullPointerException, the default params stay.
            View view = LayoutInflater.from(this).inflate(R.layout.layout_mappop,null,false);
            try {
                view.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.dp2px(this, 200),ViewGroup.LayoutParams.WRAP_CONTENT));
            } catch (NullPointerException e){
                e.printStackTrace();
            }
            ((TextView)view.findViewById(R.id.tv_dest_addr)).setText(mDestAddrStr);
            view.findViewById(R.id.btn_navi).setOnClickListener(new GoNaviListener());
            // Anchors the popup at the route's end point with a y offset of -50. The same instance
            // is shown again when the end marker is tapped.
            final InfoWindow infoWindow = new InfoWindow(view,mRoute.getTerminal().getLocation(),-50);
            mBaiduMap.showInfoWindow(infoWindow);
            mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    if (marker==mEnMarker){
                        mBaiduMap.showInfoWindow(infoWindow);
                    }
                    return false;
                }
            });
        }
    }


    private class GoNaviListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            showMapList();
        }
    }

    /**
     * Offers only the installed apps, and matches the chosen item by its label. With neither app
     * installed, a toast is shown and no dialog opens.
     */
    private void showMapList(){
        Boolean baiduInstalled = isAppInstall("com.baidu.BaiduMap");
        Boolean gaodeInstalled = isAppInstall("com.autonavi.minimap");
        final ArrayList<String> listMap = new ArrayList<>();
        if (baiduInstalled){
            listMap.add("百度地图");
        }
        if (gaodeInstalled){
            listMap.add("高德地图");
        }
        if (listMap.size()==0){
            T.show(this, "请安装百度地图或者高德地图", Toast.LENGTH_SHORT);
            return;
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        ArrayAdapter adapter = new ArrayAdapter(this,android.R.layout.simple_list_item_1,listMap);
        alertDialog.setTitle("请选择地图")
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (listMap.get(which)){
                            case "百度地图":
                                callBaiDuMap(mStLat, mStLng, mEnLat, mEnLng);
                                break;
                            case "高德地图":
                                // bdToGaoDe takes longitude first. Index 0 of its result is used
                                // as the longitude and index 1 as the latitude, so the order is
                                // swapped back for callGaoDeMap.
                                double[] stLatLng = GpsUtils.bdToGaoDe(mStLng,mStLat);
                                double[] enLatLng = GpsUtils.bdToGaoDe(mEnLng,mEnLat);
                                callGaoDeMap(stLatLng[1],stLatLng[0], enLatLng[1], enLatLng[0]);
                                break;

                        }

                    }
                })
                .show();
    }

    /**
     * Only the start and end icons differ from DrivingRouteOverlay.
     */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
        }
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    /**
     * 定位监听回调
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置; a failed fix is no position either.
            if (location == null || mMapView == null || !GpsUtils.isFix(location))
                return;

            // Accuracy comes from the fix radius, while the heading is always 100.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius()).direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            mBaiduMap.setMyLocationData(locData);
            // The first fix clears the flag before searching, so later fixes never search again.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                // These start coordinates serve goLocation, the retry search and both navigation
                // launchers.
                mStLat = location.getLatitude();
                mStLng = location.getLongitude();

                searchRoute(mStLat, mStLng, mEnLat, mEnLng);
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {

        }
    }

    /**
     * Takes coordinates already converted for Amap. Only the destination name is URL-encoded; the
     * start name is sent as written.
     */
    private void callGaoDeMap(double slat,double slon,double dlat,double dlon){
        //sourceApplication -- 第三方调用应用名称
        String uri ="androidamap://route?sourceApplication=softname&slat="+slat+"&slon="+slon+"&sname=我的位置&dlat="+dlat+"&dlon="+dlon+"&dname="+Uri.encode(mDestAddrStr)+"&dev=0&m=0&t=0";
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(uri.toString()));
        // Limits the intent to the Amap package that showMapList found installed.
        intent.setPackage("com.autonavi.minimap");
        intent.addCategory("android.intent.category.DEFAULT");
        startActivity(intent);
    }

    private void callBaiDuMap(double slat,double slon,double dlat,double dlon){
            // parseUri with flag 1, the value of Intent.URI_INTENT_SCHEME, turns this intent: URI
            // into an intent for the Baidu package. A URISyntaxException is printed, and nothing
            // is launched.
            String uri = "intent://map/direction?origin=latlng:" + slat + ","
                    + slon + "|name:我的位置&destination=latlng:" + dlat + ","
                    + dlon + "|name:" + Uri.encode(mDestAddrStr) + "&mode=driving&"
                    + "region=&" + "src=NONE"+"#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
            try {
                startActivity(Intent.parseUri(uri, 1));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
    }

    @Override
    protected void onPause() {
        // mMapView is null when onCreate finished early on a bad destination.
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {

        // Location updates stop first, so no fix reaches the map while it is being torn down. The
        // map view is destroyed last.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    private boolean isAppInstall(String packageName){
        // An app counts as installed when the package manager knows its package.
        try {
            // Only NameNotFoundException means not installed; any other exception propagates to
            // the caller.
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
