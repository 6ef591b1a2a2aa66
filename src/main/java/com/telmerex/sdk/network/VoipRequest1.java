/*
 * Wraps the server calls for callout, callout result, account fetch and user sync, posting each
 * through HttpUtils.postByHttps to a path under URL_USER_AUTH. Each method first fills a
 * JSONObject with the same fields, then posts the unencoded key=value string built in params. If a
 * JSONException is thrown by a put call, the post is skipped and a JSON error string with status 0
 * is returned instead. getFS records appCode and userName in Utils before entering that try.
 */
package com.telmerex.sdk.network;

import android.content.res.Resources;

import com.telmerex.sdk.InstanceSDK;
import com.telmerex.sdk.utils.HttpUtils;

import org.fenvavia.utils.Utils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求工具类：HTTP/HTTPS
 * 
 */
public class VoipRequest1 extends HttpUtils{
	/**
	 * Paths appended to URL_USER_AUTH, which is resolved through HttpUtils.
	 */
	public final static String REGISTER_SIP = URL_USER_AUTH + "/getfs";
	public final static String SYNC_USER = URL_USER_AUTH + "/user/syncUser";
	private static final String CALLBACK_URL = URL_USER_AUTH + "/callout";
	private static final String CALLOUT_RESULT_URL = URL_USER_AUTH + "/getCallresult";
	
	/**
	 * Fixed accessCode sent only by getFS.
	 */
	private static final String ACCCODE_VALUE = "123456";
	private static final String ACCESSCODE = "accessCode";
	private static final String GROUP = "group";

	/**
	 * 回拨电话
	 */
	public static String postCalloutNum(String callerUuid,
			String calleeUuid, String appCode, String userName,
			String accessCode) {
		// The puts run first; if any of them throws JSONException, control jumps to the catch
		// before params is built or anything is posted.
		JSONObject jb = new JSONObject();
		try {
			jb.put("caller", callerUuid);
			jb.put(GROUP, Utils.getFsKey());
			jb.put("callee", calleeUuid);
			jb.put("appCode", appCode);
			jb.put("username", userName);
			jb.put(ACCESSCODE, accessCode);
			jb.put("activityID", Utils.activityID);
			
			// This string is the posted body: raw, unencoded pairs in the same order as the puts.
			// Values must therefore not contain '&' or '=', and null arguments appear as the text
			// "null".
			StringBuilder params = new StringBuilder();
	        params.append("caller").append("=").append(callerUuid);
	        params.append("&");
	        params.append(GROUP).append("=").append(Utils.getFsKey());
	        params.append("&");
	        params.append("callee").append("=").append(calleeUuid);
	        params.append("&");
	        params.append("appCode").append("=").append(appCode);
	        params.append("&");
	        params.append("username").append("=").append(userName);
	        params.append("&");
	        params.append(ACCESSCODE).append("=").append(accessCode);
	        params.append("&");
	        params.append("activityID").append("=").append(Utils.activityID);
			
			return postByHttps(CALLBACK_URL, params.toString(),
					InstanceSDK.getContext());
		} catch (JSONException e) {
			// Returns a JSON string with status 0 and a fixed error message, in place of any
			// server response.
			return String.format("{\"status\":0,\"error\":\"%s\"}", "请求参数错误");
		}
	}
	
	/**
     * 获取呼叫主被叫结果
     */
    public static String getCalloutRes(String callerUuid, String calleeUuid) {
        // Same pattern with two fields: the JSON puts run first, then uuidcaller=X&uuidcallee=Y is
        // posted.
        JSONObject jb = new JSONObject();
        try {
            jb.put("uuidcaller", callerUuid);
            jb.put("uuidcallee", calleeUuid);
            
            StringBuilder params = new StringBuilder();
            params.append("uuidcaller").append("=").append(callerUuid);
            params.append("&");
            params.append("uuidcallee").append("=").append(calleeUuid);
            
            return postByHttps(CALLOUT_RESULT_URL, params.toString(), InstanceSDK.getContext());

        } catch (JSONException e) {
            return String.format("{\"status\":0,\"error\":\"%s\"}", "请求参数错误");
        }
    }

	/**
	 * 获取freeswitch账户信息
	 * 
	 * @param userName
	 *            用户名
	 * @param appCode
	 *            用于标识接口调用方
	 */
	public static String getFS(String userName, String appCode) {
		// These are stored in Utils before the try, so they stay set even when the catch returns
		// the error string.
		Utils.setAppCode(appCode);
		Utils.setUserName(userName);
		JSONObject jb = new JSONObject();
		try {
			jb.put(ACCESSCODE, ACCCODE_VALUE);
			jb.put("username", userName);
			jb.put(GROUP, Utils.getFsKey());
			jb.put("appCode", appCode);
			StringBuilder params = new StringBuilder();
	        params.append(ACCESSCODE).append("=").append(ACCCODE_VALUE);
	        params.append("&");
	        params.append("username").append("=").append(userName);
	        params.append("&");
	        params.append(GROUP).append("=").append(Utils.getFsKey());
	        params.append("&");
	        params.append("appCode").append("=").append(appCode);
			
			return postByHttps(REGISTER_SIP, params.toString(),
					InstanceSDK.getContext());
		} catch (JSONException e) {
			return String.format("{\"status\":0,\"error\":\"%s\"}", "请求参数错误");
		}
	}

	/**
	 * 配置信息
	 * 
	 * @param userName
	 *            用户名
	 * @param appCode
	 *            用于标识接口调用方
	 */
	public static String syncUser(String userName, String appCode) {
		// Only username and appCode are put and posted, for example username=u&appCode=c.
		JSONObject jb = new JSONObject();
		try {
			jb.put("username", userName);
			jb.put("appCode", appCode);
			StringBuilder params = new StringBuilder();
			params.append("username").append("=").append(userName);
			params.append("&");
			params.append("appCode").append("=").append(appCode);
			return postByHttps(SYNC_USER, params.toString(),
					InstanceSDK.getContext());
		} catch (JSONException e) {
			// Here the error text comes from a string resource, looked up by name in the app's own
			// package.
			Resources res = InstanceSDK.getContext().getResources();
			int id = res.getIdentifier("request_param_exception", "string",
					InstanceSDK.getContext().getPackageName());
			// getIdentifier returns 0 when no such resource exists, and that case yields an empty
			// message: {"status":0,"error":""}.
			if (id > 0) {
				return String.format("{\"status\":0,\"error\":\"%s\"}",
						res.getString(id));
			} else {
				return String.format("{\"status\":0,\"error\":\"%s\"}", "");
			}
		}
	}
}
