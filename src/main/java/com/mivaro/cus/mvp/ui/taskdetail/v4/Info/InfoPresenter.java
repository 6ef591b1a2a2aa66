/*
 * Starts navigation through whichever of two map apps is installed. startNav checks both package
 * names and shows a failure toast when neither is present. Otherwise it opens a chooser dialog
 * that lists only the installed apps, and the chosen entry decides which launcher builds and
 * starts the route intent. Coordinates arrive as strings and are parsed when an entry is tapped.
 * For com.autonavi.minimap they first pass through GpsUtils.bdToGaoDe, while the
 * com.baidu.BaiduMap path uses them unchanged.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4.Info;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.ArrayAdapter;

import com.mivaro.cus.mvp.util.GpsUtils;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;
import java.util.List;

public class InfoPresenter implements InfoBridge.Nav {

    /**
     * Used for the package lookups, the chooser dialog, the toast and starting the map activity.
     */
    private Context myContext;
    public InfoPresenter(Context myContext) {
        this.myContext =myContext;
    }
    /**
     * An app counts as installed when the package manager can find its package name.
     */
    private boolean isAppInstall(String uri) {
        try {
            myContext.getPackageManager().getPackageInfo(uri, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    //调用高德地图导航功能
    private void callGaoDeMap(double sourceLatitude, double sourceLongitude, double desLatitude, double desLongitude, String name) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("androidamap://route?sourceApplication=softname");
            stringBuilder.append("&slat=").append(sourceLatitude)
                    .append("&slon=").append(sourceLongitude)
                    .append("&sname=我的位置")
                    .append("&dlat=").append(desLatitude)
                    .append("&dlon=").append(desLongitude)
                    .append("&dname=").append(Uri.encode(name))
                    .append("&dev=0")
                    .append("&m=0&t=0");
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuilder.toString()));
            intent.setPackage("com.autonavi.minimap");
            intent.addCategory("android.intent.category.DEFAULT");
            myContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //调用百度地图导航功能
    private void callBaiDuMap(double sourceLatitude, double sourceLongitude, double desLatitude, double desLongitude, String name) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("intent://map/direction?origin=");
            stringBuilder.append("latlng:").append(sourceLatitude).append(",").append(sourceLongitude)
                    .append("|name:我的位置")
                    .append("&destination=")
                    .append("latlng:").append(desLatitude).append(",").append(desLongitude)
                    .append("|name:").append(Uri.encode(name))
                    .append("&mode=driving&region=")
                    .append("&src=NONE#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            Intent intent = Intent.parseUri(stringBuilder.toString(), Intent.URI_INTENT_SCHEME);
            myContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void startNav(String originLat, String originLng, String destLat, String destLng, String destinationAddress) {
        boolean baidu = isAppInstall("com.baidu.BaiduMap");
        boolean gaode = isAppInstall("com.autonavi.minimap");
        // The Baidu entry is added before the Gaode one, so list positions depend on what is
        // installed, and the click handler looks up the label by index. For example, with only the
        // Gaode app installed, which=0 selects Gaode.
        final List<String> mapList = new ArrayList<>();
        if (baidu) {
            mapList.add("百度地图");
        }
        if (gaode) {
            mapList.add("高德地图");
        }
        if (mapList.size() == 0) {
            T.showFailed(myContext, "请安装百度地图或者高德地图");
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
            ArrayAdapter arrayAdapter = new ArrayAdapter(myContext, android.R.layout.simple_list_item_1, mapList);
            builder.setTitle("请选择地图")
                    .setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The coordinate strings are parsed only when an entry is tapped and
                            // must hold decimal numbers, because parseDouble throws on any other
                            // text.
                            double startLat =Double.parseDouble(originLat);
                            double startLong = Double.parseDouble(originLng);
                            double endLat = Double.parseDouble(destLat);
                            double endLong = Double.parseDouble(destLng);
                            switch (mapList.get(which)) {
                                case "百度地图":
                                    callBaiDuMap(startLat,startLong,endLat,endLong,destinationAddress);
                                    break;
                                case "高德地图":
                                    // bdToGaoDe takes longitude first and latitude second; the
                                    // returned arrays are read with [1] as latitude and [0] as
                                    // longitude when passed to callGaoDeMap.
                                    double doubles[] = GpsUtils.bdToGaoDe(startLong, startLat);
                                    double[] desc = GpsUtils.bdToGaoDe(endLong,endLat);
                                    callGaoDeMap(doubles[1],doubles[0],desc[1],desc[0],destinationAddress);
                                    break;
                                default:
                                    break;
                            }
                        }
                    })
                    .show();
        }
    }

}
