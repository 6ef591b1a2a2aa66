/*
 * Posts a request body to a URL over HttpURLConnection and returns the whole response body as one
 * string, or null when any step of the exchange throws. postByHttps is the entry point and hands
 * every call to postByHttp2, whatever scheme Utils.getHttps() reports; postByHttps2 is the variant
 * that casts to an HTTPS connection. Both posting methods share the timeouts and the logging
 * helper, and follow the same order: open, configure, write the body, read the status, read the
 * lines, then close the streams and disconnect in finally.
 */
package com.telmerex.sdk.error;

import android.content.Context;

import com.mivaro.statistics.tools.SNInstrumentation;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.fenvavia.utils.Utils;

public class SendErrorMsgHttpUtils {
	protected static final String BASE_URL = "service.example";
	protected static final String BASE_URL_IP = "service.example";
	private static final String TAG = "SendErrorMsgHttpUtils";
	public final static String URL_USER_AUTH = Utils.getHttps() + "://"
			+ BASE_URL + ":" + Utils.getProt();
	/**
	 * Values are in milliseconds: 15 s to open the connection and 30 s for each read wait, since
	 * TIMEOUT_SO is applied as the read timeout.
	 */
	public final static int TIMEOUT_CONNECTION = 15000;
	public final static int TIMEOUT_SO = 30000;

	/**
	 * Sends each message to both Utils.print and Utils.printToStatistics under the same TAG.
	 */
	private static void print(String msg) {
		Utils.print(TAG, msg);
		Utils.printToStatistics(TAG, msg);
	}

	/**
	 * 用https post请求
	 */
	public static String postByHttps(String url, String entity,
			Context context) {
		// Both branches call postByHttp2, so the result does not depend on what Utils.getHttps()
		// returns.
		if (Utils.getHttps().equals("http")) {
			return postByHttp2(url, entity, context);
		} else {
			return postByHttp2(url, entity, context);
		}
	}

	/**
	 * 用https post请求
	 */
	public static String postByHttps2(String url, String entity,
			Context context) {
		// Logs the full URL and entity text, while postByHttp2 logs only their lengths.
		print("post-url:" + url);
		print("entity--:" + entity);
		StringBuilder builder = null;
		HttpURLConnection con = null;
		String result = null;
		InputStream in = null;
		InputStreamReader ir = null;
		BufferedReader br = null;
		try {
			URL u = new URL(url);
			// For a plain http URL the cast to HttpsURLConnection throws ClassCastException, which
			// the catch below turns into a null result.
			con = (HttpsURLConnection) SNInstrumentation.openConnection(u);
			con.setConnectTimeout(TIMEOUT_CONNECTION);
			con.setReadTimeout(TIMEOUT_SO);
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			DataOutputStream dos = new DataOutputStream(con.getOutputStream());
			// writeBytes keeps only the low eight bits of each char, so the body is not sent as
			// UTF-8 the way postByHttp2 sends it.
			dos.writeBytes(entity);
			dos.flush();
			dos.close();
			// 这里要返回值，如不调用，则表现为不返回值
			con.getResponseCode();
			in = con.getInputStream();

			ir = new InputStreamReader(in);
			br = new BufferedReader(ir);
			builder = new StringBuilder();
			String line = "";
			// readLine strips line terminators, so a multi-line body comes back joined with no
			// separators; for example, "a\nb" becomes "ab".
			while ((line = br.readLine()) != null) {
				builder.append(line);
			}
			result = builder.toString();
		} catch (Exception e) {
			// Every failure ends here: a bad URL, a timeout, or an error status of 400 or above,
			// which makes getInputStream throw. The result stays null and only the exception
			// message is logged.
			print(e.getMessage());
		} finally {
			// If one close throws, the closes after it are skipped, but disconnect still runs
			// because it sits outside this inner try.
			try {
				if (in != null)
					in.close();
				if (ir != null)
					ir.close();
				if (br != null)
					br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (con != null) {
				con.disconnect();
			}
		}
		print("result:" + result);
		return result;
	}

	/**
	 * 用http post请求
	 */
	public static String postByHttp2(String url, String entity, Context context) {
		print("post-url:" + url);
		// Null is handled here only for logging; a null entity makes getBytes throw, and the catch
		// turns that into a null result.
		print("entity-length:" + (entity == null ? 0 : entity.length()));
		StringBuilder builder = null;
		HttpURLConnection con = null;
		String result = null;
		InputStream in = null;
		InputStreamReader ir = null;
		BufferedReader br = null;
		try {
			URL u = new URL(url);
			con = (HttpURLConnection) SNInstrumentation.openConnection(u);
			con.setConnectTimeout(TIMEOUT_CONNECTION);
			con.setReadTimeout(TIMEOUT_SO);
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			DataOutputStream dos = new DataOutputStream(con.getOutputStream());
			// The text is encoded as UTF-8, so the byte count can exceed entity.length(); for
			// example, a two-character Chinese string becomes 6 bytes.
			dos.write(entity.getBytes("UTF-8"));
			dos.flush();
			dos.close();
			// 这里要返回值，如不调用，则表现为不返回值
			con.getResponseCode();
			in = con.getInputStream();

			ir = new InputStreamReader(in);
			br = new BufferedReader(ir);
			builder = new StringBuilder();
			String line = "";
			while ((line = br.readLine()) != null) {
				builder.append(line);
			}
			result = builder.toString();
		} catch (Exception e) {
			print(e.getMessage());
		} finally {
			try {
				if (in != null)
					in.close();
				if (ir != null)
					ir.close();
				if (br != null)
					br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (con != null) {
				con.disconnect();
			}
		}
		// Logs only the length, and 0 covers both a null result and an empty body.
		print("result-length:" + (result == null ? 0 : result.length()));
		return result;
	}
}
