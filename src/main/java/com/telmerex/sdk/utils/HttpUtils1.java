/*
 * Posts a JSON string over plain HTTP or over HTTPS and returns either the response body or a
 * small JSON error object built here when the request throws. Each call builds its own HttpClient
 * with a 15000 ms connect timeout and a 30000 ms read timeout, and shuts its connection manager
 * down before returning, so calls never share connections. Failures are reported in two ways. One
 * is a broadcast with action ACTION_CONNECTION_ERROR, kept to the caller's package, that carries
 * an int code under errorInf. The other, for a non-200 outcome whose result parses as JSON, is a
 * report through SendErrorMsg.
 */
package com.telmerex.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.telmerex.sdk.error.SendErrorMsg;
import com.telmerex.sdk.voip.model.BaseInfo;
import com.mivaro.statistics.tools.SNInstrumentation;

import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.fenvavia.utils.Utils;
import org.json.JSONException;

@SuppressLint("DefaultLocale")
public class HttpUtils1 {

	private static final String TAG = HttpUtils1.class.getSimpleName();
	
	/** 当网络错误的时候，我们发广播 **/
	public static final String ACTION_CONNECTION_ERROR = "com.telmerex.sdk.action.CONNECTION_ERROR";
	/** 当网络错误的时候，我们发送一个广播，此处是广播中错误码的key **/
	public static final String ACTION_CONNECTION_ERROR_CODE = "errorInf";
	/** 网络错误时返回的JSON **/
	public static final String CONNECTION_ERROR_JSON = "{\"status\":0,\"error\":\"%s\"}";
	/** 网络错误时返回的带错误码的JSON **/
	public static final String CONNECTION_ERROR_JSON_CODE_CONENTE = "{\"status\":%d,\"error\":\"%s\"}";
	/** json错误码 **/
	private static final String CONNECTION_ERROR_URL = "{\"status\":0,\"error\":\"请求地址无效!\"}";
	/** 基础URL **/
	protected static final String BASE_URL = "voip.vendor.example";
	/** 基础URL **/
	protected static final String BASE_URL_IP = "voip.vendor.example";
	protected static final String KEY_NAME = "voip_suning_com";
	protected static final String KEY_NAME_VOIPFS = "voip_suning_com";
	/** 认证URL **/
	public static final String URL_USER_AUTH = new StringBuilder(String.valueOf(Utils.getHttps())).append("://").append(BASE_URL_IP).append(":").append(Utils.getProt()).toString();
	/** 连接超时;当网络请求时，发现没有连接到服务器，超过该时间则发送广播CONNECTION_ERROR **/
	public static final int TIMEOUT_CONNECTION = 15000;
	/** Post数据时;当网络请求时，发现网络环境是正常的，当服务器没有反应则超过该时间发送广播CONNECTION_ERROR **/
	public static final int TIMEOUT_SO = 30000;

	/**发送Post请求(Http)<br>
	 * @param url 路径
	 * @param json 数据，已转换为JSON格式
	 * @param context 用于发送错误广播
	 * @return返回值
	 *         <p>
	 *         URL错误：{"status":0,"error":"请求地址无效!"}
	 *         服务器连接失败：{"status":0,"error":"服务器连接失败"}
	 *         服务器连接超时：{"status":408,"error":"服务器连接超时"}
	 *         网络错误：{"status":610,"error":""}
	 *         其他情况为服务器返回的内容
	 *         </p>
	 */
	public static String postByHttp(String url, String json, Context context){
		// Every catch branch below assigns this, so it only stays null if the body itself comes
		// back null.
		String strResult = null;
		Utils.print(TAG, "post-url:" + url);
		Utils.printToStatistics(TAG, "post-url:" + url);

		// One Intent is reused by every sendIntent call in this request, so a failure can
		// broadcast twice: first its exception code, then code 5 from the non-200 check, with each
		// putExtra replacing the previous code.
		Intent intent = new Intent();
		intent.setAction(ACTION_CONNECTION_ERROR);
		DefaultHttpClient client = new DefaultHttpClient();
		HttpParams params = client.getParams();
		// Falls back to fresh params if the client reports none, so the timeouts below can be set.
		if(params == null){
			params = new BasicHttpParams();
		}
		// Exceeding the connect timeout surfaces as ConnectTimeoutException (code 1), and
		// exceeding the read timeout surfaces as SocketTimeoutException (code 2).
		HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_CONNECTION);
		HttpConnectionParams.setSoTimeout(params, TIMEOUT_SO);
		client.setParams(params);
		// Stays -1 whenever an exception is thrown before the status is read, which forces the
		// non-200 reporting further down.
		int responseStatusCode = -1;
		try {
			// HttpPost rejects a malformed URL with IllegalArgumentException, which lands in the
			// first catch and yields the 请求地址无效 JSON with broadcast code 0.
			HttpPost post = new HttpPost(url);
			StringEntity entity = new StringEntity(json, "UTF-8");
			post.setEntity(entity);
			HttpResponse response = SNInstrumentation.execute(client,post);
			// The status is read before the body, so if reading the body throws, the real status
			// is kept while the result becomes an error JSON.
			responseStatusCode = response.getStatusLine().getStatusCode();
			strResult = EntityUtils.toString(response.getEntity());
		} catch (IllegalArgumentException e) {
			strResult = CONNECTION_ERROR_URL;
			sendIntent(0, context, intent);
		}catch(ConnectTimeoutException e){
			Utils.print(TAG, "ConnectTimeoutException:"+e.getLocalizedMessage());//org.apache.http.conn.ConnectTimeoutException
			// Formats to {"status":408,"error":"服务器连接超时"}; the read-timeout branch produces the
			// same JSON but broadcasts code 2 instead of 1.
			strResult = String.format(CONNECTION_ERROR_JSON_CODE_CONENTE,408, "服务器连接超时");
			sendIntent(1, context, intent);
		}catch(SocketTimeoutException e){
			Utils.print(TAG, "SocketTimeoutException:"+e.getLocalizedMessage());
			strResult = String.format(CONNECTION_ERROR_JSON_CODE_CONENTE,408, "服务器连接超时");
			sendIntent(2, context, intent);
		}catch(HttpHostConnectException e){
			Utils.print(TAG, "HttpHostConnectException:"+e.getLocalizedMessage());
			// Gives {"status":0,"error":"服务器连接失败"} with broadcast code 3.
			strResult = String.format(CONNECTION_ERROR_JSON, "服务器连接失败");
			sendIntent(3, context, intent);
		}catch (Exception e) {
			// For any other exception, a connection-reset message gives status 610 and anything
			// else, including a null message, gives status 0 with an empty error; each case
			// broadcasts code 4.
			String errorMessage = e.getLocalizedMessage();
			Utils.print(TAG, "exception:"+errorMessage);
			if(errorMessage == null){
				strResult = String.format(CONNECTION_ERROR_JSON, "");
			}else if(errorMessage.contains("recvfrom failed: ECONNRESET (Connection reset by peer)")){
				strResult = String.format(CONNECTION_ERROR_JSON_CODE_CONENTE, 610, "");//网络错误
			}else{
				strResult = String.format(CONNECTION_ERROR_JSON, "");
			}
			sendIntent(4, context, intent);
		} finally {
			// Runs on success and failure alike, releasing the connections of this per-call
			// client.
			client.getConnectionManager().shutdown();
		}
		// Non-200 covers both real server errors and every caught exception (status -1). If the
		// result is not JSON, such as an HTML error page, BaseInfo throws JSONException, which
		// skips both the code 5 broadcast and the error report.
		if(responseStatusCode!=200){
			try {
				BaseInfo base =new BaseInfo(strResult);
				sendIntent(5, context, intent);
				// Reports the error text parsed from the result under the fixed code 0x1000, along
				// with the requested URL.
				SendErrorMsg.sendErrorMsgMethod(context, "0x1000", base.getError(), url);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Utils.print(TAG, "result status:"+responseStatusCode);
		Utils.printToStatistics(TAG, "result status:"+responseStatusCode);
		return strResult;
	}
	
	/**
	 * Https POST提交
	 * 
	 * @param url
	 * @param json
	 * @param context
	 * @return
	 */
	public static String postByHttps(String url, String json, Context context){
		String strResult = null;
		Utils.print(TAG, "post-url:" + url);
		Utils.printToStatistics(TAG, "post-url:" + url);
		Intent intent = new Intent();
		intent.setAction(ACTION_CONNECTION_ERROR);
		// Unlike postByHttp, the params and connection manager are built here instead of being
		// taken from a default client.
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		// This only sets the protocol default charset; the entity below passes UTF-8 explicitly
		// for the JSON body.
		HttpProtocolParams.setContentCharset(params, "ISO-8859-1");
		// Makes the client send an Expect: 100-continue header and wait for the server's go-ahead
		// before sending the body.
		HttpProtocolParams.setUseExpectContinue(params, true);
		SchemeRegistry schReg = new SchemeRegistry();
		// URLs without an explicit port fall back by scheme: http to 80 over plain sockets, and
		// https to 443 through SSLCustomSocketFactory.
		schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

		//自定义SSLSocketFactory
		schReg.register(new Scheme("https", SSLCustomSocketFactory.getDefaultSocketFactory(), 443));
		ThreadSafeClientConnManager conMgr = new ThreadSafeClientConnManager(params, schReg);
		// These are set after the manager is created, but on the same params object that is later
		// handed to the client, so requests still use them.
		HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_CONNECTION);
		HttpConnectionParams.setSoTimeout(params, TIMEOUT_SO);
		
		DefaultHttpClient httpClient = new DefaultHttpClient(conMgr,params);
		int responseStatusCode = -1;
		try {
			HttpPost post = new HttpPost(url);
			StringEntity entity = new StringEntity(json, "UTF-8");
			post.setEntity(entity);
			HttpResponse response = SNInstrumentation.execute(httpClient,post);
			// Here the body is read before the status, so if reading the body throws, the status
			// stays -1 even though the server answered.
			strResult = EntityUtils.toString(response.getEntity());
			responseStatusCode = response.getStatusLine().getStatusCode();
			
		} catch (IllegalArgumentException e) {
			strResult = CONNECTION_ERROR_URL;
			sendIntent(0, context, intent);
		}catch(ConnectTimeoutException e){
			Utils.print(TAG, "ConnectTimeoutException:"+e.getLocalizedMessage());//org.apache.http.conn.ConnectTimeoutException
			strResult = String.format(CONNECTION_ERROR_JSON_CODE_CONENTE,408, "服务器连接超时");
			sendIntent(1, context, intent);
		}catch(SocketTimeoutException e){
			Utils.print(TAG, "SocketTimeoutException:"+e.getLocalizedMessage());
			strResult = String.format(CONNECTION_ERROR_JSON_CODE_CONENTE,408, "服务器连接超时");
			sendIntent(2, context, intent);
		}catch(org.apache.http.conn.HttpHostConnectException e){
			Utils.print(TAG, "HttpHostConnectException:"+e.getLocalizedMessage());
			strResult = String.format(CONNECTION_ERROR_JSON, "服务器连接失败");
			sendIntent(3, context, intent);
		}catch (Exception e) {
			String errorMessage = e.getLocalizedMessage();
			Utils.print(TAG, "exception:"+errorMessage);
			if(errorMessage == null){
				strResult = String.format(CONNECTION_ERROR_JSON, "");
			}else if(errorMessage.contains("recvfrom failed: ECONNRESET (Connection reset by peer)")){
				strResult = String.format(CONNECTION_ERROR_JSON_CODE_CONENTE, 610, "");//网络错误
			}else{
				strResult = String.format(CONNECTION_ERROR_JSON, "");
			}
			sendIntent(4, context, intent);
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		Utils.print(TAG, "result status:"+responseStatusCode);
		Utils.printToStatistics(TAG, "result status:"+responseStatusCode);
		// Same non-200 handling as postByHttp, except that it runs after the status is logged.
		if(responseStatusCode!=200){
			try {
				BaseInfo base =new BaseInfo(strResult);
				sendIntent(5, context, intent);
				SendErrorMsg.sendErrorMsgMethod(context, "0x1000", base.getError(), url);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return strResult;
	}
	
	/**
	 * 发送网络错误广播
	 * 
	 * @param strResult 错误码
	 * @param context
	 * @param intent
	 */
	private static void sendIntent(int strResult,Context context ,Intent intent) {
		Utils.print(TAG, "sendIntent strResult:"+strResult);
		// Codes used by the callers: 0 bad URL, 1 connect timeout, 2 read timeout, 3 host connect
		// failure, 4 other exception, 5 non-200 result with a JSON body.
		intent.putExtra(ACTION_CONNECTION_ERROR_CODE, strResult);
		// Restricts delivery to receivers in the caller's own package.
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
		return;
	}
}
