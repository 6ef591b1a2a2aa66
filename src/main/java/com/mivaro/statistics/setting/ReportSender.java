/*
 * Sends collected monitoring data to a reporting server over HTTP or HTTPS using the Apache
 * HttpClient. Each form sender gets its endpoint from buildUrl, which combines a ReportType path,
 * the app flag and the HTTPS config switch. It then signs its payload by hashing it together with
 * the salt in the static signKey, and hands a list of form fields to postForm. sendLogFile instead
 * posts a multipart file through postEntity. The salt is read from an asset when getInstance first
 * builds the singleton, so the static senders depend on getInstance having run with a Context.
 */
package com.mivaro.statistics.setting;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.mivaro.statistics.lib.net.upload.form.multipart.entity.BodyMode;
import com.mivaro.statistics.lib.net.upload.form.multipart.entity.MultipartBody;
import com.mivaro.statistics.lib.net.upload.form.multipart.entity.body.FileBody;
import com.mivaro.statistics.tools.KeyDecoder;
import com.mivaro.statistics.tools.StatisticLog;
import com.mivaro.statistics.tools.StatisticsService;
import com.mivaro.statistics.tools.TimeUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.DeflaterInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;
import org.apache.http.util.EntityUtils;

/**
 * Holds the static host names and the salt shared by every sender; the single instance exists only
 * so that constructing it loads the salt.
 */
public final class ReportSender {

	/**
	 * Default host: used for every non-LOG type when the flag is "1", and for every type, LOG
	 * included, when the flag is neither "0" nor "1". It is public and not final, so it can be
	 * replaced before URLs are built.
	 */
	public static String apmHost = "apm.example";
	/**
	 * Host for non-LOG reports when the app flag is "0".
	 */
	public static String apmPreHost = "apmpre.example";
	/**
	 * Host for LOG uploads when the app flag is "0"; LOG uploads with flag "1" use ctlogHost
	 * instead.
	 */
	public static String logHost = "logsit.example";
	/**
	 * ct 上传日志的参数
	 */
	public static String ctlogHost="ctlog.example";

	/**
	 * Maps each kind of report to the path appended after the host. buildUrl sends only LOG to the
	 * log hosts and every other constant to the APM hosts.
	 */
	enum ReportType {
		SAMPLE("/httpSampling.gif"),
		PERF("/perfSDK.gif"),
		CRASH("/crashSDK.gif"),
		CUSTOM("/customSDK.gif"),
		DNSHIJACK("/dnsHijacking.gif"),
		WEBVIEW("/webviewSDK.gif"),
		JSERROR("/jsErrorSDK.gif"),
		CODEPERF("/codePerfSDK.gif"),
		SOCKET("/socketPerfSDK.gif"),
		ANR("/anrSDK.gif"),
		SLOWPERF("/slowPerfSDK.gif"),
		ADR("/adrSDK.gif"),
		ACS("/acsSDK.gif"),
		FST("/fstSDK.gif"),
		LOG("/uploadFiles.gif"),
		ALLHTTPERROR("/httpErrorSDK.gif"),
		AJAXERROR("/ajaxErrorSDK.gif"),
		;
		private String path;

		ReportType(String path) {
			this.path = path;
		}

		public final String getPath() {
			return path;
		}
	}

	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static ReportSender instance;
	/**
	 * Salt appended to each payload before hashing. It is static so the static send methods can
	 * read it, and it is assigned only in loadSignKey.
	 */
	private static String signKey = ""; // 取盐

	/**
	 * Private, so instances come only from getInstance; building one loads the salt.
	 */
	private ReportSender(Context context) {
		loadSignKey(context);
	}

	/**
	 * Reads the whole salt asset one byte at a time into a buffer that grows past its initial 50
	 * bytes, turns the bytes into a UTF-8 string, and stores KeyDecoder's result in signKey.
	 * Returns true only on success. Any exception is logged and leaves signKey as it was. The
	 * stream is closed in every case, and errors from close are ignored.
	 */
	private static boolean loadSignKey(Context context) {
		boolean isSucceed = false;
		InputStream is = null;
		try {
			AssetManager assetManager = context.getAssets();

			is = assetManager.open("statisticsalt.awb");

			ByteArrayBuffer bab = new ByteArrayBuffer(50);

			int nextByte;
			// read() returns -1 only at end of stream, so the loop copies every byte of the asset.
			while ((nextByte = is.read()) != -1) {
				bab.append(nextByte);
			}
			String sSaltTxt = EncodingUtils.getString(bab.toByteArray(),
					HTTP.UTF_8);

			signKey = KeyDecoder.decode(sSaltTxt);

			StatisticLog.debug("取盐成功");

			return true;
		} catch (Resources.NotFoundException e) {

			StatisticLog.error("取盐:NotFoundException", e);

		} catch (Exception e) {
			StatisticLog.error("取盐:Exception", e);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {

				}
			}
		}
		// Reached only after an exception, because the success path returns directly; the value is
		// therefore always false.
		return isSucceed;
	}

	/**
	 * Creates the singleton on the first call. Every later call retries the salt load while
	 * signKey is still empty, for example after the asset could not be read the first time. The
	 * static senders read signKey directly, so this must be called with a Context before sending.
	 */
	public static ReportSender getInstance(Context context) {
		if (instance == null) {
			instance = new ReportSender(context);
		}

		if (TextUtils.isEmpty(signKey)) {
			loadSignKey(context);
		}
		return instance;
	}

	/**
	 * Compares against "0" (String.valueOf(0)). A null flag gives false, so it falls through to
	 * the default host.
	 */
	private static boolean isTestFlag(String appFlag) {
		return String.valueOf(0).equals(appFlag);

	}

	/**
	 * Compares against "1"; like isTestFlag, a null or any other value gives false.
	 */
	private static boolean isProdFlag(String appFlag) {
		return String.valueOf(1).equals(appFlag);
	}

	private static String buildUrl(ReportType reportType, String appFlag) {
		// 环境标识无法识别时使用正式域名
		String hostType = apmHost;
		String url;
		String prefix = "";
		// Read on every call, so a change to the config's HTTPS switch applies to the next report.
		boolean https = StatisticsService.getInstance().getConfig().isHttpsEnabled();

		if (https == true) {
			prefix = "https://";
		} else {
			prefix = "http://";

		}
		// Every constant is listed, and a flag other than "0" or "1" changes nothing, so hostType
		// keeps its apmHost default in those cases.
		switch (reportType) {
			case SAMPLE:
			case PERF:
			case CRASH:
			case CUSTOM:
			case DNSHIJACK:
			case WEBVIEW:
			case JSERROR:
			case CODEPERF:
			case SOCKET:
			case ANR:
			case SLOWPERF:
			case ADR:
			case ACS:
			case FST:
			case ALLHTTPERROR:
			case AJAXERROR:
				// 测试环境
				if (isTestFlag(appFlag)) {
					hostType = apmPreHost;
				} else if (isProdFlag(appFlag)) {
					hostType = apmHost;
				}
				break;
			case LOG:
				// log日志上传
				if (isTestFlag(appFlag)) {
					hostType = logHost;
				} else if (isProdFlag(appFlag)) {
					hostType = ctlogHost;
				}
				break;
		}

		url = prefix + hostType + reportType.getPath();

		return url;
	}

	/**
	 * 发送取样请求
	 */
	public final boolean sendSysData(String sysdata, String appFlag) {

		// Unlike the other form senders, this one signs sys_data itself. It is also the only
		// instance method and the only sender that passes a response handler, and that handler
		// ignores the response.
		String url = buildUrl(ReportType.SAMPLE, appFlag);
		String sign = md5(sysdata + signKey);

		StatisticLog.verbose("sys_data=" + sysdata);

		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair("sys_data", sysdata));
		parameters.add(new BasicNameValuePair("sign", sign));

		StatisticLog.info("设置初始化参数：sys_data=" + sysdata + "&sign=" + sign);

		return postForm("Sampling", url, parameters, new ResponseHandler() {
			@Override
			public void handle(HttpResponse response) throws IOException {

				return;
			}
		});
	}

	/**
	 * 发送性能监控请求
	 * 
	 * @param sysdata
	 * @param rundata
	 * @param httpdata
	 * @param perfdata
	 * @param timedata
	 * @param appFlag
	 * @return
	 */
	public final static boolean sendMonitor(String sysdata, String rundata,
			String httpdata, String perfdata, String timedata, String appFlag) {

		String url = buildUrl(ReportType.PERF, appFlag);
		// The sign covers the first non-empty field in the order run, http, perf, time; the
		// assignments inside the conditions move data along that list. Example: rundata "" and
		// httpdata "h" give md5("h" + signKey). If all four are null or empty, sign stays "".
		String data = rundata;
		String sign = "";
		if (!TextUtils.isEmpty(data)) {
			sign = md5(data + signKey);
		} else if (!TextUtils.isEmpty(data = httpdata)) {
			sign = md5(data + signKey);
		} else if (!TextUtils.isEmpty(data = perfdata)) {
			sign = md5(data + signKey);
		} else if (!TextUtils.isEmpty(data = timedata)) {
			sign = md5(data + signKey);
		}

		StatisticLog.verbose("---Monitor---sysdata=" + sysdata);
		StatisticLog.verbose("---Monitor---rundata=" + rundata);
		StatisticLog.verbose("---Monitor---httpdata=" + httpdata);
		StatisticLog.verbose("---Monitor---perfdata=" + perfdata);
		StatisticLog.verbose("---Monitor---timedata=" + timedata);

		// Skips the request and reports success when all four fields equal "". A null field does
		// not equal "", so the form is still posted in that case.
		if ("".equals(rundata) && "".equals(httpdata) && "".equals(perfdata)
				&& "".equals(timedata)){

			StatisticLog.verbose("---Monitor---发送数据为空直接返回");

			return true;
		}

		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair("sys_data", sysdata));

		parameters.add(new BasicNameValuePair("run_data", rundata));
		parameters.add(new BasicNameValuePair("http_data", httpdata));
		parameters.add(new BasicNameValuePair("perf_data", perfdata));
		parameters.add(new BasicNameValuePair("time_data", timedata));

		parameters.add(new BasicNameValuePair("sign", sign));

		// No handler is passed, so only the status code decides the result.
		return postForm("Monitor", url, parameters, null);
	}

	/**
	 * 崩溃数据
	 * 
	 * @param sysdata
	 * @param crashdata
	 * @param appFlag
	 * @return
	 */
	public final static boolean sendCrash(String sysdata, String crashdata, String appFlag) {

		String url = buildUrl(ReportType.CRASH, appFlag);
		// Signs crash_data only; sys_data travels unsigned, as in every form sender except
		// sendSysData.
		String sign = md5(crashdata + signKey);

		StatisticLog.verbose("---Crash---sysdata=" + sysdata);
		StatisticLog.verbose("---Crash---crashdata=" + crashdata);
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair("sys_data", sysdata));

		parameters.add(new BasicNameValuePair("crash_data", crashdata));

		parameters.add(new BasicNameValuePair("sign", sign));

		return postForm("Crash", url, parameters, null);
	}

	/**
	 * DNS劫持
	 * 
	 * @param sysdata
	 * @param dnsdata
	 * @param appFlag
	 * @return
	 */
	public final static boolean sendDnsHijack(String sysdata, String dnsdata,
			String appFlag) {

		String url = buildUrl(ReportType.DNSHIJACK, appFlag);
		// Same pattern as sendCrash: only the dns payload enters the hash.
		String sign = md5(dnsdata + signKey);

		StatisticLog.verbose("---DnsHijack---sysdata=" + sysdata);
		StatisticLog.verbose("---DnsHijack---dnsdata=" + dnsdata);

		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair("sys_data", sysdata));

		parameters.add(new BasicNameValuePair("dns_data", dnsdata));

		parameters.add(new BasicNameValuePair("sign", sign));

		return postForm("DnsHijack", url, parameters, null);
	}

	/**
	 * 自定义数据
	 * 
	 * @param sysdata
	 * @param customdata
	 * @param appFlag
	 * @return
	 */
	public final static boolean sendCustom(String sysdata, String customdata,
			String appFlag) {

		String url = buildUrl(ReportType.CUSTOM, appFlag);
		String sign = md5(customdata + signKey);

		StatisticLog.verbose("---Custom---sysdata=" + sysdata);
		StatisticLog.verbose("---Custom---customdata=" + customdata);

		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair("sys_data", sysdata));

		parameters.add(new BasicNameValuePair("custom_data", customdata));

		parameters.add(new BasicNameValuePair("sign", sign));

		return postForm("Custom", url, parameters, null);
	}

	/**
	 * 发送 webview 监控数据
	 * 
	 * @param sysdata
	 * @param webViewdata
	 * @param appFlag
	 * 
	 * @return
	 */
	public final static boolean sendWebView(String sysdata, String webViewdata,
			String appFlag) {

		String url = buildUrl(ReportType.WEBVIEW, appFlag);
		String sign = md5(webViewdata + signKey);

		StatisticLog.verbose("---WebView---sysdata=" + sysdata);
		StatisticLog.verbose("---WebView---webViewdata=" + webViewdata);


		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair("sys_data", sysdata));

		// The webview payload goes under wv_webview_data and the JS error sender uses
		// wv_jserror_data; the two differ only in key and path.
		parameters.add(new BasicNameValuePair("wv_webview_data", webViewdata));

		parameters.add(new BasicNameValuePair("sign", sign));

		return postForm("WebView", url, parameters, null);
	}

	/**
	 * 发送 js error 上报
	 * 
	 * @param sysdata
	 * @param jsError
	 * @param appFlag
	 * @return
	 */
	public final static boolean sendJsError(String sysdata, String jsError,
			String appFlag) {

		String url = buildUrl(ReportType.JSERROR, appFlag);
		String sign = md5(jsError + signKey);

		StatisticLog.verbose("---jsError---sysdata=" + sysdata);
		StatisticLog.verbose("---jsError---jsError=" + jsError);


		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair("sys_data", sysdata));

		parameters.add(new BasicNameValuePair("wv_jserror_data", jsError));

		parameters.add(new BasicNameValuePair("sign", sign));

		return postForm("jsError", url, parameters, null);
	}

	/**
	 * 发送 ajax error 上报
	 * 
	 * @param sysdata
	 * @param ajaxErrorData
	 * @param appFlag
	 * @return
	 */
	public final static boolean sendAjaxError(String sysdata,
			String ajaxErrorData, String appFlag) {

		String url = buildUrl(ReportType.AJAXERROR, appFlag);

		String sign = md5(ajaxErrorData + signKey);

		StatisticLog.verbose("---ajaxErrordata---sysdata=" + sysdata);
		StatisticLog.verbose("---ajaxErrordata---ajaxErrordata=" + ajaxErrorData);


		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair("sys_data", sysdata));

		parameters.add(new BasicNameValuePair("ajaxError_data", ajaxErrorData));

		parameters.add(new BasicNameValuePair("sign", sign));

		// The tag passed here is the field name, not a short label; the tag is used only in log
		// lines.
		return postForm("ajaxError_data", url, parameters, null);
	}

	/**
	 * 代码性能数据
	 * 
	 * @param sysdata
	 * @param codeperfdata
	 * @param appFlag
	 * @return
	 */
	public final static boolean sendCodePerf(String sysdata,
			String codeperfdata, String appFlag) {

		String url = buildUrl(ReportType.CODEPERF, appFlag);
		String sign = md5(codeperfdata + signKey);

		StatisticLog.verbose("---CodePerf---sysdata=" + sysdata);
		StatisticLog.verbose("---CodePerf---codePerfdata=" + codeperfdata);

		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair("sys_data", sysdata));

		// The code-perf payload is sent under the key code_data.
		parameters.add(new BasicNameValuePair("code_data", codeperfdata));
		parameters.add(new BasicNameValuePair("sign", sign));

		StatisticLog.verbose("---codePerfSDK.gif---");
		return postForm("CodePerf", url, parameters, null);
	}

	/**
	 * socket数据
	 * 
	 * @param sysdata
	 * @param socketBasicData
	 * @param socketRwData
	 * @param socketExceptionData
	 * @param socketTimeData
	 * @param appFlag
	 * @return
	 */
	public final static boolean sendSocket(String sysdata,
			String socketBasicData, String socketRwData,
			String socketExceptionData, String socketTimeData, String appFlag) {

		String url = buildUrl(ReportType.SOCKET, appFlag);

		// Picks the signed field in the order basic, exception, rw, time. This differs from the
		// parameter order and from the order of the form fields added below.
		String data = socketBasicData;
		String sign = "";
		if (!TextUtils.isEmpty(data)) {
			sign = md5(data + signKey);
		} else if (!TextUtils.isEmpty(data = socketExceptionData)) {
			sign = md5(data + signKey);
		} else if (!TextUtils.isEmpty(data = socketRwData)) {
			sign = md5(data + signKey);
		} else if (!TextUtils.isEmpty(data = socketTimeData)) {
			sign = md5(data + signKey);
		}

		StatisticLog.verbose("---Socket---sysdata=" + sysdata);
		StatisticLog.verbose("---Socket---socketBasicData=" + socketBasicData);
		StatisticLog.verbose("---Socket---socketRwData=" + socketRwData);
		StatisticLog.verbose("---Socket---socketExceptionData="
				+ socketExceptionData);
		StatisticLog.verbose("---Socket---socketTimeData=" + socketTimeData);

		// Same shortcut as sendMonitor: success without a request only when all four socket fields
		// equal "".
		if ("".equals(socketBasicData) && "".equals(socketRwData)
				&& "".equals(socketExceptionData) && "".equals(socketTimeData)) {

			StatisticLog.verbose("---Socket---发送数据为空直接返回");
			return true;
		}

		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair("sys_data", sysdata));

		parameters.add(new BasicNameValuePair("s_basic_data", socketBasicData));
		parameters.add(new BasicNameValuePair("s_rw_data", socketRwData));
		parameters.add(new BasicNameValuePair("s_exception_data",
				socketExceptionData));
		// socketTimeData is sent under the key s_total_data.
		parameters.add(new BasicNameValuePair("s_total_data", socketTimeData));
		parameters.add(new BasicNameValuePair("sign", sign));

		StatisticLog.verbose("---socketSDK.gif---");
		return postForm("Socket", url, parameters, null);
	}

	/**
	 * 慢性能数据
	 * 
	 * @param sysdata
	 * @param slowData
	 * @param appFlag
	 * @return
	 */
	public final static boolean sendSlowPerf(String sysdata, String slowData,
			String appFlag) {

		String url = buildUrl(ReportType.SLOWPERF, appFlag);
		String sign = md5(slowData + signKey);

		StatisticLog.verbose("---SlowPerf---sysdata=" + sysdata);
		StatisticLog.verbose("---SlowPerf---slowPerfdata=" + slowData);

		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair("sys_data", sysdata));

		parameters.add(new BasicNameValuePair("slow_data", slowData));
		parameters.add(new BasicNameValuePair("sign", sign));

		StatisticLog.verbose("---slowPerfSDK.gif---");
		return postForm("SlowPerf", url, parameters, null);
	}

	/**
	 * adr
	 * 
	 * @param sysdata
	 * @param adrdata
	 * @param appFlag
	 * @return
	 */
	public final static boolean sendAdr(String sysdata, String adrdata,
			String appFlag) {

		String url = buildUrl(ReportType.ADR, appFlag);
		String sign = md5(adrdata + signKey);

		StatisticLog.verbose("---adr---sysdata=" + sysdata);
		StatisticLog.verbose("---adr---adrdata=" + adrdata);

		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair("sys_data", sysdata));

		parameters.add(new BasicNameValuePair("adr_data", adrdata));
		parameters.add(new BasicNameValuePair("sign", sign));

		StatisticLog.verbose("---adrSDK.gif---");
		return postForm("adr", url, parameters, null);
	}

	/**
	 * acs
	 * 
	 * @param sysdata
	 * @param acsData
	 * @param appFlag
	 * @return
	 */
	public final static boolean sendAcs(String sysdata, String acsData,
			String appFlag) {

		String url = buildUrl(ReportType.ACS, appFlag);
		String sign = md5(acsData + signKey);

		StatisticLog.verbose("---acs---sysdata=" + sysdata);
		StatisticLog.verbose("---acs---acsData=" + acsData);

		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair("sys_data", sysdata));

		parameters.add(new BasicNameValuePair("acs_data", acsData));
		parameters.add(new BasicNameValuePair("sign", sign));

		StatisticLog.verbose("---acsSDK.gif---");
		return postForm("acs", url, parameters, null);
	}
	
	/**
	 * 所有http错误码
	 * 
	 * @param sysdata
	 * @param httpErrorData
	 * @param appFlag
	 * @return
	 */
	public final static boolean sendAllHttpError(String sysdata,
			String httpErrorData, String appFlag) {
		String url = buildUrl(ReportType.ALLHTTPERROR, appFlag);
		
		StatisticLog.verbose("httpUrl ==" + url);
		String sign = md5(httpErrorData + signKey);

		// This sender logs its payload at info level, where the other senders use verbose.
		StatisticLog.info("---sysdata---sysdata=" + sysdata);
		StatisticLog.info("---allhttperror---httpError_data=" + httpErrorData);


		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair("sys_data", sysdata));

		parameters.add(new BasicNameValuePair("httpError_data", httpErrorData));
		parameters.add(new BasicNameValuePair("sign", sign));

		StatisticLog.verbose("---httpErrorSDK.gif---");
		return postForm("httpError_data", url, parameters, null);
	}

	/**
	 * fst 数据
	 * 
	 * @param sysdata
	 * @param fstdata
	 * @param appFlag
	 * @return
	 */
	public final static boolean sendFst(String sysdata, String fstdata,
			String appFlag) {

		String url = buildUrl(ReportType.FST, appFlag);
		String sign = md5(fstdata + signKey);

		StatisticLog.verbose("---fst---sysdata=" + sysdata);
		StatisticLog.verbose("---fst---fstData=" + fstdata);

		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair("sys_data", sysdata));

		parameters.add(new BasicNameValuePair("fst_data", fstdata));
		parameters.add(new BasicNameValuePair("sign", sign));

		StatisticLog.verbose("---fstSDK.gif---");
		return postForm("fst", url, parameters, null);
	}

	/**
	 * 上传文件
	 *
	 * @param sysdata
	 * @param file
	 *            日志文件
	 * @param appFlag
	 * @return
	 */
	public final static boolean sendLogFile(String sysdata, File file,
			String appFlag) {

		// LOG is the only type routed to logHost or ctlogHost.
		String url = buildUrl(ReportType.LOG, appFlag);

		md5(sysdata + signKey);

		StatisticLog.verbose("---logFile---sysdata=" + sysdata);
		StatisticLog.verbose("---logFile---path=" + file.getAbsolutePath());

		// Multipart body holding a single file part named logFile. No sign field is added to it.
		MultipartBody entity = new MultipartBody(BodyMode.BROWSER_COMPATIBLE, (byte) 0);

		// Failures while building the part or posting are logged and returned as false instead of
		// propagating.
		try {
			entity.addPart("logFile", new FileBody(file));

			return postEntity("logFile", url, entity);
		} catch (Exception e) {
			StatisticLog.printException(e);
			return false;
		}

	}

	/**
	 * Processes the Http Request and Response of specified url.
	 *
	 * @param tag
	 *            the log tag
	 * @param url
	 *            the url
	 * @param entity
	 *            the entity
	 * @return true in case of successful transmission, false otherwise.
	 */
	@SuppressWarnings("deprecation")
	private static boolean postEntity(String tag, final String url,
			MultipartBody entity) {

		// Starts true and is cleared by a non-200 status or by any caught exception.
		boolean succ = true;
		StatisticLog.verbose("---" + tag + "---httpUrl = " + url);
		HttpClient httpclient = null;
		try {

			HttpParams params = new BasicHttpParams();

			// Allows 10 s to connect and 20 s between reads; postForm uses 10 s for both.
			HttpConnectionParams.setConnectionTimeout(params, 10000);
			HttpConnectionParams.setSoTimeout(params, 20000);
			HttpClientParams.setRedirecting(params, true);

			// Scheme http 80端口 位创建HTTPClient客户端 做好准备 下面是协议

			if (URLUtil.isHttpsUrl(url)) {
				// HTTPS URLs get an explicit registry with plain sockets on 80 and the library's
				// default SSL factory on 443, behind a thread-safe connection manager. Plain URLs
				// use the client's default setup.
				SchemeRegistry schemeRegistry = new SchemeRegistry();
				schemeRegistry.register(new Scheme("http", PlainSocketFactory
						.getSocketFactory(), 80));

				schemeRegistry.register(new Scheme("https", SSLSocketFactory
						.getSocketFactory(), 443));
				ClientConnectionManager cm = new ThreadSafeClientConnManager(
						params, schemeRegistry);

				httpclient = new DefaultHttpClient(cm, params);

			} else {
				httpclient = new DefaultHttpClient(params);
			}

			HttpPost httppost = new HttpPost(url);

			httppost.setEntity(entity);

			// Adds the app key from the service's app info and the upload time from TimeUtils as
			// request headers.
			httppost.setHeader("snctAppKey", StatisticsService.getInstance().getAppInfo().getAppKey());
			httppost.setHeader("snctUploadTime", TimeUtils.currentTime());

			StatisticLog.info("postLogFile, 上传参数:" + Arrays.toString(httppost.getAllHeaders()));

			// Blocks the calling thread until a response arrives or a timeout fires.
			HttpResponse response = httpclient.execute(httppost);

			// An aborted request returns false; the finally block still shuts the client down.
			if (httppost.isAborted()) {

				return false;
			} else {
				if (response.getStatusLine().getStatusCode() == 200) {
					StatisticLog.verbose("---" + tag + "---StatusCode() = 200");
				} else {

					// Reading the body for the log consumes it. A ParseException thrown here is
					// caught below and yields false.
					StatisticLog.verbose("---" + tag + "---StatusCode() != 200--"
							+ EntityUtils.toString(response.getEntity()));

					succ = false;
				}
			}
		} catch (UnsupportedEncodingException e) {
			succ = false;
			StatisticLog.error("UnsupportedEncodingException:", e);

		} catch (ClientProtocolException e) {

			succ = false;

			StatisticLog.error("ClientProtocolException", e);
		} catch (ParseException e) {
			succ = false;

			StatisticLog.error("ParseException", e);

		} catch (IOException e) {

			succ = false;

			StatisticLog.printException(e);
		} finally {
			// Each call builds a new client, so shutting down its manager closes the connections
			// and nothing is reused between uploads.
			if (httpclient != null && httpclient.getConnectionManager() != null) {
				httpclient.getConnectionManager().shutdown();
			}

		}

		return succ;

	}

	/**
	 * POST表单
	 *
	 * @param tag
	 * @param getUrl
	 * @param parameters
	 * @param handler
	 * @return
	 */
	@SuppressWarnings("deprecation")
	private final static boolean postForm(String tag, String getUrl,
			List<NameValuePair> parameters, ResponseHandler handler) {

		// Starts true and is cleared by a non-200 status or by any caught exception, including one
		// thrown by the handler.
		boolean succ = true;
		String httpUrl = getUrl;
		StatisticLog.verbose("---" + tag + "---httpUrl = " + httpUrl);

		HttpClient httpclient = null;

		Deflater compresser = null;
		try {

			HttpParams params = new BasicHttpParams();
			// Set the timeout in milliseconds until a connection is
			// established.
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting
			// for data.
			HttpConnectionParams.setConnectionTimeout(params, 10000);
			// Uses 10 s for both the connect and the read timeout.
			HttpConnectionParams.setSoTimeout(params, 10000);
			HttpClientParams.setRedirecting(params, true);
			// Scheme http 80端口 位创建HTTPClient客户端 做好准备 下面是协议

			if (URLUtil.isHttpsUrl(httpUrl)) {
				SchemeRegistry schemeRegistry = new SchemeRegistry();
				schemeRegistry.register(new Scheme("http", PlainSocketFactory
						.getSocketFactory(), 80));

				schemeRegistry.register(new Scheme("https", SSLSocketFactory
						.getSocketFactory(), 443));
				ClientConnectionManager cm = new ThreadSafeClientConnManager(
						params, schemeRegistry);

				httpclient = new DefaultHttpClient(cm, params);

			} else {
				httpclient = new DefaultHttpClient(params);
			}

			HttpPost httpPost = new HttpPost(httpUrl);


			// Payloads whose list text (the name=value pairs) reaches 500 bytes are compressed.
			// They are URL-encoded as UTF-8, run through a Deflater at level 6, and sent as an
			// octet stream whose length of -1 means unknown. Smaller payloads go as an ordinary
			// form. Example: a 600-byte list is compressed, a 499-byte one is not.
			if (parameters.toString().getBytes().length >= 500) {

				String datas = URLEncodedUtils.format((List<? extends NameValuePair>) parameters, HTTP.UTF_8);
				InputStream input = new ByteArrayInputStream(datas.getBytes());
				// For a ByteArrayInputStream, available() is the full byte count, so this header
				// carries the length of the encoded form before compression.
				String ctmamOrigLength = String.valueOf(input.available());

				compresser = new Deflater(6);
				InputStream in = new DeflaterInputStream(input, compresser);
				InputStreamEntity reqEntity = new InputStreamEntity(in, -1);
				reqEntity.setContentType("application/octet-stream");//可以采取其他type。

				httpPost.setEntity(reqEntity);
				// The two ctmam headers mark the body as compressed and carry its original size;
				// the plain-form branch sends neither header.
				httpPost.setHeader("ctmam-Encoding", "gzip");
				httpPost.setHeader("ctmam-OrigLength", ctmamOrigLength);

			}else{
				httpPost.setEntity(new UrlEncodedFormEntity(parameters,
						HTTP.UTF_8));
			}

			HttpResponse response;

			// 2. Execute POST method
			response = httpclient.execute(httpPost);

			if (httpPost.isAborted()) {

				if (null != handler) {
					new IOException("request Aborted");
				}
				return false;
			} else {
				// Only status 200 counts as success; any other status logs the response body and
				// returns false.
				if (response.getStatusLine().getStatusCode() == 200) {
					StatisticLog.verbose("---" + tag + "---StatusCode() = 200");
				} else {

					StatisticLog.verbose("---" + tag + "---StatusCode() != 200--"
							+ EntityUtils.toString(response.getEntity()));

					succ = false;
				}
				// The handler runs for any response that was not aborted, including non-200 ones.
				// An IOException it throws is caught below and turns the result to false.
				if (null != handler)
					handler.handle(response);
			}
		} catch (UnsupportedEncodingException e) {
			// Exceptions here are swallowed without logging, so callers see only false.
			succ = false;

		} catch (ClientProtocolException e) {

			succ = false;

		} catch (ParseException e) {
			succ = false;

		} catch (IOException e) {

			succ = false;

		} finally {
			if (httpclient != null && httpclient.getConnectionManager() != null) {
				httpclient.getConnectionManager().shutdown();
			}
			// end() frees the Deflater's native resources, which dropping the reference does not
			// release. It runs after the request because the entity streams through the Deflater
			// during execute.
			if (null != compresser){
				compresser.end();
			}

		}

		return succ;
	}

	/**
	 * Anr
	 * 
	 * @param sysdata
	 * @param anrdata
	 * @param appFlag
	 * 
	 * @return
	 */
	public final static boolean sendAnr(String sysdata, String anrdata,
			String appFlag) {

		String url = buildUrl(ReportType.ANR, appFlag);
		// Signs anr_data only, like the other single-payload senders.
		String sign = md5(anrdata + signKey);

		StatisticLog.verbose("---ANR---sysdata=" + sysdata);
		StatisticLog.verbose("---ANR---anrdata=" + anrdata);

		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair("sys_data", sysdata));

		parameters.add(new BasicNameValuePair("anr_data", anrdata));
		parameters.add(new BasicNameValuePair("sign", sign));

		return postForm("ANR", url, parameters, null);
	}

	/**
	 * Returns the MD5 digest of the UTF-8 bytes as 32 lowercase hex characters, or null if MD5 or
	 * UTF-8 is unavailable.
	 */
	public static String md5(String s) {
		byte[] digest;
		try {
			digest = MessageDigest.getInstance("MD5").digest(
					s.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			return null;
		} catch (UnsupportedEncodingException e) {
			return null;
		}
		StringBuilder hexDigest = new StringBuilder(digest.length * 2);
		for (byte b : digest) {
			int i = b & 0xFF; // 转为无符号值
			// Integer.toHexString drops leading zeros. For example, byte 0x05 gives "05" only
			// thanks to this padding, and byte -1 masks to 255 and gives "ff".
			if (i < 0x10)
				hexDigest.append('0'); // 补一个0，只接受两位
			hexDigest.append(Integer.toHexString(i));
		}
		return hexDigest.toString();

	}

	/**
	 * Callback that postForm invokes with the raw response after a request that was not aborted,
	 * on the thread that called the sender.
	 */
	public interface ResponseHandler {
		public void handle(HttpResponse response) throws IOException;
	}

}
