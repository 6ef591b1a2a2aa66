package com.mivaro.cus.mvp.util;

import android.content.Context;
import android.location.LocationManager;

import com.baidu.location.BDLocation;
import com.mivaro.cus.CusServiceApplication;

/**
 * 
 * 百度经纬度坐标系 (BD-09) 与 国测局经纬度坐标系 转化
 */
public class GpsUtils {

	/**
	 * gaode 转 baidu
	 * 
	 * @param gg_lng
	 * @param gg_lat
	 * @return
	 */
	public static double[] gaoDeToBaidu(double gg_lng, double gg_lat) {
		// The result is {longitude, latitude}, matching the argument order.
		double[] rslt = new double[2];
		double x = gg_lng, y = gg_lat;
		// 52.35987755982988 = PI * 3000 / 180
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988);
		rslt[0] = z * Math.cos(theta) + 0.0065;
		rslt[1] = z * Math.sin(theta) + 0.006;
		return rslt;
	}

	/**
	 * baidu 转 gaode
	 * 
	 * @param bd_lng
	 * @param bd_lat
	 * @return
	 */
	public static double[] bdToGaoDe(double bd_lng, double bd_lat) {
		double[] rslt = new double[2];
		// The offsets are removed before the polar correction, the reverse of the order above. The
		// round trip is close but not exact, since each correction is evaluated at different
		// coordinates.
		double x = bd_lng - 0.0065, y = bd_lat - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
		rslt[0] = z * Math.cos(theta);
		rslt[1] = z * Math.sin(theta);
		return rslt;
	}

	/**
	 * 判断手机的gps模块是否已经被打开，才能获取到定位信息
	 * 
	 * @return false 没有打开 true 已经打开了
	 */
	public static boolean checkGPSSwitch() {
		LocationManager locationManager = (LocationManager) CusServiceApplication.getInstance().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
		// Only the GPS provider is checked; network location being on does not count.
		boolean isGPSEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		return isGPSEnable;
	}

	/**
	 * A fix counts when it came from GPS, the network or the offline data; the other location
	 * types are failures whose coordinates mean nothing.
	 */
	public static boolean isFix(BDLocation location) {
		int locType = location.getLocType();
		return locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
				|| locType == BDLocation.TypeOffLineLocation;
	}
}
