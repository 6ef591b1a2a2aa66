/*
 * Finds the device's IPv4 address as a dotted string, choosing the source by the active network
 * type: Wi-Fi connection info for Wi-Fi, or a scan of network interfaces for mobile data. An empty
 * string comes back when there is no active network, the type is neither of these, Wi-Fi is off,
 * or no address is found.
 */
package com.telmerex.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class IPUtil {
	public static String getWifiIP(Context context) {
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		// When Wi-Fi is disabled the result is ""; if getIpAddress returns 0, the result is
		// 0.0.0.0.
		if (wifiManager.isWifiEnabled()) {
			return intToIp(wifiManager.getConnectionInfo().getIpAddress());
		}
		return "";
	}

	private static String intToIp(int i) {
		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
				+ "." + (i >> 24 & 0xFF);
	}

	public static String getMobileNetWork() {
		try {
			// Returns the first non-loopback IPv4 address in enumeration order on any interface,
			// not only the mobile one; a null interface list or any exception ends in "".
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& inetAddress instanceof Inet4Address) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (Exception ex) {
		}
		return "";
	}

	public static String getNetWorkIP(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		// The active network may be null when the device is offline, which falls through to "".
		if (activeNetInfo != null
				&& activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			Log.i("IPUtil", "ConnectivityManager.TYPE_WIFI 网络");
			return getWifiIP(context);
		}
		if (activeNetInfo != null
				&& activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
			Log.i("IPUtil", "ConnectivityManager.TYPE_MOBILE移动网络");
			return getMobileNetWork();
		}
		return "";
	}

}
