/*
 * Builds form-style key=value pairs joined by & for each server call, posts them to paths under
 * URL_USER_AUTH, and returns the raw response text. URL_USER_AUTH and postByHttps are resolved
 * through HttpUtils. The exception is sendErrorMsg, which posts through SendErrorMsgHttpUtils and
 * is the only method that URL-encodes its values. getFS also records appCode and userName in Utils
 * before it posts.
 */
package com.telmerex.sdk.network;

import com.telmerex.sdk.InstanceSDK;
import com.telmerex.sdk.error.SendErrorMsgHttpUtils;
import com.telmerex.sdk.utils.HttpUtils;

import org.fenvavia.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 网络请求工具类：HTTP/HTTPS
 * 
 */

public class VoipRequest extends HttpUtils{
	public final static String REGISTER_SIP = URL_USER_AUTH + "/getfs";
	public final static String SYNC_USER = URL_USER_AUTH + "/user/syncUser";
	private static final String CALLBACK_URL = URL_USER_AUTH + "/callout";
	private static final String SEND_ERROR_MSG = URL_USER_AUTH + "/sendWarningMsg";
	private static final String CALLOUT_RESULT_URL = URL_USER_AUTH + "/getCallresult";
	/**
	 * Fixed accessCode sent by getFS; postCalloutNum sends the caller's accessCode argument
	 * instead.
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
		// Values are appended without encoding, so each one must be free of '&', '=' and other
		// reserved characters, and a null argument is appended as the text "null". The field order
		// gives, for example,
		// caller=a&group=g&callee=b&appCode=c&username=u&accessCode=k&activityID=1.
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
	}
	
	/**
     * 获取呼叫主被叫结果
     */
    public static String getCalloutRes(String callerUuid, String calleeUuid) {
        // Sends uuidcaller=X&uuidcallee=Y to the callout-result path, with both UUIDs appended as
        // they are.
        StringBuilder params = new StringBuilder();
        params.append("uuidcaller").append("=").append(callerUuid);
        params.append("&");
        params.append("uuidcallee").append("=").append(calleeUuid);
        return postByHttps(CALLOUT_RESULT_URL, params.toString(), InstanceSDK.getContext());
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
		// These two setters run before the request and are not undone if the request fails.
		Utils.setAppCode(appCode);
		Utils.setUserName(userName);
        StringBuilder params = new StringBuilder();
        // Sends the fixed access code rather than one supplied by the caller.
        params.append(ACCESSCODE).append("=").append(ACCCODE_VALUE);
        params.append("&");
        params.append("username").append("=").append(userName);
        params.append("&");
        params.append(GROUP).append("=").append(Utils.getFsKey());
        params.append("&");
        params.append("appCode").append("=").append(appCode);
		return postByHttps(REGISTER_SIP, params.toString(),
				InstanceSDK.getContext());
	}

	/**
	 * 配置信息
	 * 
	 * @param userName
	 *            用户名
	 * @param appCode
	 *            用于标识接口调用方
	 */
	public static String syncUser(String userName, String appCode){
		// Only username and appCode are sent, both unencoded, for example username=u&appCode=c.
		StringBuilder params = new StringBuilder();
        params.append("username").append("=").append(userName);
        params.append("&");
        params.append("appCode").append("=").append(appCode);
		return postByHttps(SYNC_USER, params.toString(), InstanceSDK.getContext());
	}
	
	/**
	 * 上传错误信息给服务器
	 * @param errorCode 错误码
	 * @param userName 用户名
	 * @param appCode  用于标识接口调用方
	 * @param dec   错误描述
	 * @param url   错误页面
	 */
	public static String sendErrorMsg(String errorCode, String userName, String appCode, String dec, String url){
		StringBuilder params = new StringBuilder();
        // Each value is URL-encoded, so a description such as "bad page&x" is sent as bad+page%26x
        // and cannot break the split between fields.
        params.append("errorCode").append("=").append(encodeValue(errorCode));
        params.append("&");
        params.append("username").append("=").append(encodeValue(userName));
        params.append("&");
        params.append("appCode").append("=").append(encodeValue(appCode));
        params.append("&");
        params.append("desc").append("=").append(encodeValue(dec));
        params.append("&");
        params.append("url").append("=").append(encodeValue(url));
		// Goes through SendErrorMsgHttpUtils, whose postByHttps forwards to postByHttp2. That
		// means a UTF-8 body, a 15 s connect timeout, a 30 s read timeout, and null on any
		// failure.
		return SendErrorMsgHttpUtils.postByHttps(SEND_ERROR_MSG, params.toString(), InstanceSDK.getContext());	
	}

	/**
	 * String.valueOf turns null into "null", so a missing value is sent as the literal text null
	 * rather than dropped. If the UTF-8 encoding is refused, the raw value is returned unencoded.
	 */
	private static String encodeValue(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return String.valueOf(value);
		}
	}
}
