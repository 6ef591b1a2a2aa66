/*
 * Keeps process-wide static call settings (app code, user names, key, debug and https switches,
 * IMS type, serial number) behind synchronized accessors. The getters fall back to manifest
 * metadata or "---" when a value is unset. print writes aligned debug lines to logcat and
 * LogService only while debug is on. printToStatistics packs the current users, app code and
 * serial number into JSON for the statistics processor. setPrefix logs the IMS and call type to
 * both channels, then maps a radio number to a two-digit prefix.
 */
package org.fenvavia.utils;

import android.util.Log;

import com.telmerex.sdk.InstanceSDK;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
	private static final String TAG = "CallOutSDK";
	private static boolean debug = true;
	private static String appCode;
	private static String userName;
	private static String toUser;
	private static boolean flag = true;
	private static String fsKey;
	private static int IMS = 1;
	/**
	 * Activity code sent with each callout request; callers set it before dialling and clear it after.
	 */
	public static String activityID = "";

	/**
	 * 初始化日志信息
	 */
	public synchronized static void initLog() {
		appCode = null;
		userName = null;
		toUser = null;
		// Resetting the public serial number here lets statistics sent between calls carry the
		// "---" placeholder instead of a stale value.
		SerialNumber = "---";
	}

	/**
	 * 设置appCode
	 * 
	 * @param appCode
	 */
	public synchronized static void setAppCode(String appCode) {
		Utils.appCode = appCode;
	}

	/**
	 * 获取appCode
	 * 
	 * @return
	 */
	public synchronized static String getAppCode() {
		if (appCode == null) {
			// The metadata value is not stored, so each call re-reads the manifest until
			// setAppCode supplies a non-null value.
			return SystemUtils.getMetaDataValue(InstanceSDK.getContext(), "LINKUS_APPCODE");
		} else {
			return appCode;
		}
	}

	/**
	 * 设置userName
	 * 
	 * @param userName
	 */
	public synchronized static void setUserName(String userName) {
		Utils.userName = userName;
	}

	/**
	 * 获取userName
	 * 
	 * @return
	 */
	public synchronized static String getUserName() {
		if (userName == null) {
			// The "---" placeholder keeps log lines and the statistics JSON free of null user
			// names.
			return "---";
		} else {
			return userName;
		}
	}

	/**
	 * 设置toUserName
	 * 
	 * @param toUser
	 */
	public synchronized static void setToUserName(String toUser) {
		Utils.toUser = toUser;
	}

	/**
	 * 获取toUserName
	 * 
	 * @return
	 */
	public synchronized static String getToUserName() {
		if (toUser == null) {
			return "---";
		} else {
			return toUser;
		}
	}

	/**
	 * 设置fsKey
	 * 
	 * @param fsKey
	 */
	public synchronized static void setFsKey(String fsKey) {
		Utils.fsKey = fsKey;
	}

	/**
	 * 获取fsKey
	 * 
	 * @return
	 */
	public synchronized static String getFsKey() {
		if (fsKey == null) {
			// Same fallback as getAppCode, using the "FS_KEY" manifest entry.
			return SystemUtils.getMetaDataValue(InstanceSDK.getContext(), "FS_KEY");
		} else {
			return fsKey;
		}
	}

	/**
	 * 是否开启debug模式
	 * 
	 * @return
	 */
	public static boolean isDebug() {
		return debug;
	}

	/**
	 * 设置debug模式
	 * 
	 * @param debug
	 */
	public synchronized static void setDebug(boolean debug) {
		Utils.debug = debug;

	}

	/**
	 * 设置https或http模式
	 * 
	 * @param flag
	 */
	public synchronized static void setHttps(boolean flag) {
		Utils.flag = flag;

	}

	/**
	 * 是否使用https,true-使用https,false-使用http
	 * 
	 * @return
	 */
	public synchronized static String getHttps() {

		return flag ? "https" : "http";
	}

	/**
	 * 根据https选择调用接口端口
	 * 
	 * @return 8212 or 8210
	 */
	public synchronized static String getProt() {

		// The port follows the same flag as getHttps, so https pairs with 8212 and http with 8210.
		return flag ? "8212" : "8210";
	}

	/**
	 * 打印日志
	 * 
	 * @param tag
	 * @param what
	 */
	public synchronized static void print(String tag, String what) {
		if (debug == true) {
			// 获得当前线程id
			long pid = Thread.currentThread().getId();
			// 如果tag为空，就使用空字符串
			if (tag == null) {
				tag = "";
			}
			// 判断对齐不够20位的，添加空格
			if (tag.length() < 20) {
				// For example, a 4-character tag gets 16 spaces, giving 20 columns; tags of 20 or
				// more characters are left unchanged.
				int padding = 20 - tag.length();
				for (int i = 0; i < padding; i++) {
					tag = tag + " ";
				}
			}
			Log.e(TAG, "\tpid:" + pid + "\t" + tag + "\t" + what);
			// The file line uses spaces instead of a tab before the tag and ends with a newline,
			// because each write adds one line.
			LogService.getInstance().write("pid:" + pid + "   " + tag + "\t" + what + "\n");
		}
	}

	/**
	 * 序列号
	 */
	public static String SerialNumber = "---";

	/**
	 * 获取序列号
	 * 
	 * @return 序列号
	 */
	public synchronized static String getSerialNumber() {
		return SerialNumber;
	}

	/**
	 * 平台打印数,该表参数为you和to,app_code,serial_number
	 * 
	 * @param tag
	 * @param what
	 */
	public synchronized static void printToStatistics(String tag, String what) {
		JSONObject json = new JSONObject();
		try {
			json.put("fromUser", getUserName());
			json.put("toUser", getToUserName());
			json.put("appCode", getAppCode());
			json.put("serialNumber", Utils.SerialNumber);
		} catch (JSONException e) {
			// On a JSONException the JSON still goes out, holding only the fields put before the
			// failure.
			e.printStackTrace();
		}
		Log.e("aaaaaa", json.toString());
		CloudytraceStatisticsProcessor.setCustomData(json.toString(), tag, what, false);

	}

	/**
	 * 设置的IMS类型
	 * 
	 * @param IMS
	 */
	public synchronized static void setIMS(int IMS) {
		Utils.IMS = IMS;
	}

	/**
	 * 获取IMS类型
	 * 
	 * @return
	 */

	public synchronized static int getIMS() {
		return IMS;
	}

	/**
	 * 设置前缀
	 * 
	 * @param radioNum
	 * 
	 * @param isSingleCall
	 *            isSingleCall
	 * @return 前缀
	 */

	public synchronized static String setPrefix(int radioNum, boolean isSingleCall) {
		Utils.print(Utils.TAG, "IMS = " + IMS + "; isSingleCall = " + isSingleCall);
		Utils.printToStatistics(Utils.TAG, "IMS = " + IMS + "; isSingleCall = " + isSingleCall);
		// IMS is only logged and never affects the choice. For example, radioNum 3 with
		// isSingleCall false returns "92". Any value outside 1 to 4 gives the same prefix as 1.
		switch (radioNum) {
		case 1:
			return isSingleCall ? "99" : "98";
		case 2:
			return isSingleCall ? "96" : "95";
		case 3:
			return isSingleCall ? "93" : "92";
		case 4:
			return isSingleCall ? "89" : "88";
		default:
			return isSingleCall ? "99" : "98";
		}

	}
}
