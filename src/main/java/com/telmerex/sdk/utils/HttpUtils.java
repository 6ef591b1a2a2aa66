/*
 * Posts a string body to a URL and returns the response body as a String, using plain HTTP or
 * HTTPS based on the global Utils.getHttps() setting. The HTTPS path trusts a certificate loaded
 * from the app's assets. Both post methods follow the same steps: open the connection through
 * SNInstrumentation, set the 15 s and 30 s timeouts, write the body, read the whole response, then
 * close the readers and disconnect. Exceptions raised while connecting, writing or reading are
 * turned into a small JSON string with a status and an error text, plus a broadcast of
 * ACTION_CONNECTION_ERROR carrying a numeric code. Non-200 responses are returned unchanged but
 * are also passed to SendErrorMsg.
 */
package com.telmerex.sdk.utils;

import android.content.Context;
import android.content.Intent;

import com.telmerex.sdk.error.SendErrorMsg;
import com.mivaro.statistics.tools.SNInstrumentation;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.fenvavia.utils.Utils;

public class HttpUtils {
	private static final String TAG = "HttpUtils";
	
	public static final String ACTION_CONNECTION_ERROR = "com.telmerex.sdk.action.CONNECTION_ERROR";
	/**
	 * Intent extra key whose int value names the caught failure: 0 invalid URL, 1 connect timeout,
	 * 2 socket timeout, 3 host connect failure, 4 anything else.
	 */
	public static final String ACTION_CONNECTION_ERROR_CODE = "errorInf";
	/**
	 * Takes only the error text, so the status is always 0.
	 */
	public static final String CONNECTION_ERROR_JSON = "{\"status\":0,\"error\":\"%s\"}";
	/**
	 * Takes an int status, then the error text; for example 408 and a timeout message give
	 * {"status":408,"error":"..."}.
	 */
	public static final String CONNECTION_ERROR_JSON_CODE_CONENTE = "{\"status\":%d,\"error\":\"%s\"}";
	static private final String CONNECTION_ERROR_URL ="{\"status\":0,\"error\":\"请求地址无效!\"}";
	public static final int TIMEOUT_CONNECTION = 15000; // 连接超时15秒
    public static final int TIMEOUT_SO = 30000;    // socket超时 30 秒
    
    /**
     * Final, so it is assigned exactly once, in the static block below.
     */
    public static final String URL_USER_AUTH ;
	
	protected static final String BASE_URL = "api-test.example";
	protected static final String CRT_NAME_VOIPFS = "voip_suning_com.crt"; // 安全通信
	public static final String BASE_URL_IP = BASE_URL; 
 	static{
		// The system property "cus.voip.url" (e.g. "http://127.0.0.1:8080") points the SDK at another platform.
		URL_USER_AUTH = System.getProperty("cus.voip.url", Utils.getHttps() + "://" + BASE_URL + ":" + Utils.getProt());
	} 
    /**
     * Picks the transport from the global setting, not from the url's own scheme. Any value other
     * than "http" takes the HTTPS path, where an http url makes the connection cast fail and the
     * generic handler return a status-0 result.
     */
    public static String postByHttps(String url, String entity, Context context) {
    	if(Utils.getHttps().equals("http")){
    		return postByHttp2(url, entity, context);
    	}else{
        	return postByHttps2(url, entity, context);
    	}
    	
    }
    
    public static String postByHttps2(String url, String entity, Context context) {
    	HttpsURLConnection conn = null;
    	String strResult = null;
    	Intent i = new Intent();
    	i.setAction(ACTION_CONNECTION_ERROR);
    	BufferedReader out = null;
    	InputStreamReader inputStreamReader = null;
    	InputStream isr = null;
    	print("post-url:" + url);
    	print("entity-length:" + (entity == null ? 0 : entity.length()));
		try {
    		conn  = (HttpsURLConnection) SNInstrumentation.openConnection(new URL(url));
        	// The socket factory trusts only the certificate loaded by getSSLContext; if that
        	// returns null, this call throws and the generic handler reports code 4.
        	conn.setSSLSocketFactory(getSSLContext(context).getSocketFactory());// 设置SSLSocketFactory
            conn.setConnectTimeout(TIMEOUT_CONNECTION);   //连接超时15秒
            conn.setReadTimeout(TIMEOUT_SO);    //socket超时 30 秒

            // Send request
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
            // writeBytes keeps only the low eight bits of each char, so the body is expected to be
            // single-byte text; a null entity throws here and lands in the generic handler.
            wr.writeBytes(entity);
            wr.flush();
            wr.close();
            // Get Response
            int code = conn.getResponseCode();
            // Statuses of 400 and above are read from the error stream, so the server's error
            // body, for example from a 404, is still returned.
            isr = code >= HttpURLConnection.HTTP_BAD_REQUEST ? conn.getErrorStream() : conn.getInputStream();
            // getErrorStream can return null when no body was sent; substituting an empty stream
            // keeps the read loop uniform and yields "".
            if (isr == null) {
                isr = new ByteArrayInputStream(new byte[0]);
            }
            inputStreamReader = new InputStreamReader(isr);
            out = new BufferedReader(inputStreamReader);
            String line = null;
            StringBuilder sb = new StringBuilder();
            // readLine drops the line breaks, so a multi-line body comes back joined into one
            // line.
            while ((line = out.readLine()) != null) {
                sb.append(line);
            }
            strResult = sb.toString();
            // Any status other than exactly 200, including other 2xx codes, is reported with the
            // body and url while the body is still returned; no broadcast is sent in this case.
            if(code != 200){
            	SendErrorMsg.sendErrorMsgMethod(context, "0x1000", strResult, url);
            }
    	} catch (IllegalArgumentException e) {
    		strResult = CONNECTION_ERROR_URL;
    		sendIntent(0,context,i);
    	} catch (org.apache.http.conn.ConnectTimeoutException e) {
    		print("ConnectTimeoutException:" + e.getLocalizedMessage());
    		// HTTP_CLIENT_TIMEOUT is 408, so the result reads {"status":408,"error":"..."} and
    		// code 1 is broadcast.
    		strResult = String.format(Locale.getDefault(), CONNECTION_ERROR_JSON_CODE_CONENTE, HttpURLConnection.HTTP_CLIENT_TIMEOUT, "服务器连接超时");
    		sendIntent(1,context,i);
    	} catch (SocketTimeoutException e) {
    		print("SocketTimeoutException:" + e.getLocalizedMessage());
    		// Gives the same 408 result as a connect timeout; only broadcast code 2 tells a read
    		// timeout apart.
    		strResult = String.format(Locale.getDefault(), CONNECTION_ERROR_JSON_CODE_CONENTE, HttpURLConnection.HTTP_CLIENT_TIMEOUT, "服务器连接超时");
    		sendIntent(2,context,i);
    	} catch (HttpHostConnectException e) {
    		print("HttpHostConnectException:" + e.getLocalizedMessage());
    		strResult = String.format(CONNECTION_ERROR_JSON, "服务器连接失败");
    		sendIntent(3,context,i);
    	} catch (Exception e) {
    		// Only the message text is inspected: a connection reset by peer gets status 610, and
    		// any other message, or none, gets status 0 with an empty error. All of these
    		// broadcast code 4.
    		final String exception = e.getLocalizedMessage();
    		print("exception:" + exception);
        	if(exception == null){
        		strResult = String.format(CONNECTION_ERROR_JSON, "");
        	} else if(exception.contains("recvfrom failed: ECONNRESET (Connection reset by peer)")){
        		strResult = String.format(Locale.getDefault(), CONNECTION_ERROR_JSON_CODE_CONENTE, 610, "");
        	} else{
        		strResult = String.format(CONNECTION_ERROR_JSON, "");
        	}
    		sendIntent(4,context,i);
    	} finally {
    	    //..依次关闭IO之类的
    		try{
    			if(isr != null){
    				isr.close();
    			}
    			if(inputStreamReader != null){
    				inputStreamReader.close();
    			}
    			if(out != null){
    				out.close();
    			}
	    	} catch (IOException e) {
	    		e.printStackTrace();
	    	}
    		// Runs on every path, including when an exception came before any stream was opened.
    		if(conn != null){
    			conn.disconnect();
    		}
    	}
    	print("result-length:" + (strResult == null ? 0 : strResult.length()));
    	return strResult;
    }
    
    /**
     * Same flow and error mapping as postByHttps2, except that no custom socket factory is set on
     * the connection.
     */
    public static String postByHttp2(String url, String entity, Context context) {
    	HttpURLConnection conn = null;
    	String strResult = null;
    	Intent i = new Intent();
    	i.setAction(ACTION_CONNECTION_ERROR);
    	BufferedReader out = null;
    	InputStreamReader inputStreamReader = null;
    	InputStream isr = null;
    	print("post-url:" + url);
    	print("entity-length:" + (entity == null ? 0 : entity.length()));
		try {
			conn  = (HttpURLConnection) SNInstrumentation.openConnection(new URL(url));
            conn.setConnectTimeout(TIMEOUT_CONNECTION);   //连接超时15秒
            conn.setReadTimeout(TIMEOUT_SO);    //socket超时 30 秒

            // Send request
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
            wr.writeBytes(entity);
            wr.flush();
            wr.close();
            // Get Response
            int code = conn.getResponseCode();
            isr = code >= HttpURLConnection.HTTP_BAD_REQUEST ? conn.getErrorStream() : conn.getInputStream();
            if (isr == null) {
                isr = new ByteArrayInputStream(new byte[0]);
            }
            inputStreamReader = new InputStreamReader(isr);
            out = new BufferedReader(inputStreamReader);
            String line = null;
            StringBuilder sb = new StringBuilder();
            while ((line = out.readLine()) != null) {
                sb.append(line);
            }
            strResult = sb.toString();
            if(code != 200){
            	SendErrorMsg.sendErrorMsgMethod(context, "0x1000", strResult, url);
            }
    	} catch (IllegalArgumentException e) {
    		strResult = CONNECTION_ERROR_URL;
    		sendIntent(0,context,i);
    	} catch (org.apache.http.conn.ConnectTimeoutException e) {
    		print("ConnectTimeoutException:" + e.getLocalizedMessage());
    		strResult = String.format(Locale.getDefault(), CONNECTION_ERROR_JSON_CODE_CONENTE, HttpURLConnection.HTTP_CLIENT_TIMEOUT, "服务器连接超时");
    		sendIntent(1,context,i);
    	} catch (SocketTimeoutException e) {
    		print("SocketTimeoutException:" + e.getLocalizedMessage());
    		strResult = String.format(Locale.getDefault(), CONNECTION_ERROR_JSON_CODE_CONENTE, HttpURLConnection.HTTP_CLIENT_TIMEOUT, "服务器连接超时");
    		sendIntent(2,context,i);
    	} catch (HttpHostConnectException e) {
    		print("HttpHostConnectException:" + e.getLocalizedMessage());
    		strResult = String.format(CONNECTION_ERROR_JSON, "服务器连接失败");
    		sendIntent(3,context,i);
    	} catch (Exception e) {
    		final String exception = e.getLocalizedMessage();
    		print("exception:" + exception);
        	if(exception == null){
        		strResult = String.format(CONNECTION_ERROR_JSON, "");
        	} else if(exception.contains("recvfrom failed: ECONNRESET (Connection reset by peer)")){
        		strResult = String.format(Locale.getDefault(), CONNECTION_ERROR_JSON_CODE_CONENTE, 610, "");
        	} else{
        		strResult = String.format(CONNECTION_ERROR_JSON, "");
        	}
    		sendIntent(4,context,i);
    	} finally {
    	    //..依次关闭IO之类的
    		try{
    			if(isr != null){
    				isr.close();
    			}
    			if(inputStreamReader != null){
    				inputStreamReader.close();
    			}
    			if(out != null){
    				out.close();
    			}
	    	} catch (IOException e) {
	    		e.printStackTrace();
	    	}
    		if(conn != null){
    			conn.disconnect();
    		}
    	}
    	print("result-length:" + (strResult == null ? 0 : strResult.length()));
    	return strResult;
    }

	/**
	 * Reuses the Intent built at the start of each post method, so the action is already set; only
	 * the int extra is added before broadcasting, which needs a non-null context.
	 */
	private static void sendIntent(int result, Context context,Intent i){
		print( "sendIntent strResult:" + result);
		i.putExtra(ACTION_CONNECTION_ERROR_CODE, result);
		context.sendBroadcast(i);
	}
	
	/**
	 * Writes to both the log and the statistics channel, so only the url and the sizes of the
	 * request body and result pass through here.
	 */
	private static void print(String str) {
        Utils.print(TAG, str);
        Utils.printToStatistics(TAG, str);
    }
	/**
	 * Builds a TLS context whose only trust anchor is the X.509 certificate read from the app's
	 * assets, so a server whose chain does not lead to it fails the handshake. Any failure, such
	 * as a missing asset, a bad certificate or an absent provider, is printed and null is
	 * returned.
	 */
	private static SSLContext getSSLContext(Context context){
		SSLContext sslContext = null;
		Certificate ca = null;
		try {
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			InputStream caInput = new BufferedInputStream(context.getAssets().open(CRT_NAME_VOIPFS));
			try {
				ca = cf.generateCertificate(caInput);
			} finally {
				// Closed in the inner finally, so the asset stream is released even if parsing the
				// certificate throws.
				caInput.close();
			}
			KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// Loading with null creates an empty in-memory key store, which is required before an
			// entry can be set.
			keyStore.load(null, null);
			keyStore.setCertificateEntry("ca", ca);
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(keyStore);
			// Requests the provider by name; if it is not available, getInstance throws and the
			// method returns null.
			sslContext = SSLContext.getInstance("TLS", "AndroidOpenSSL");
			// No key managers are passed, so no client certificate is offered during the
			// handshake.
			sslContext.init(null, tmf.getTrustManagers(), null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sslContext;
	}
}
