/*
 * Stand-in for xUtils 2's HttpUtils: sends requests and downloads files over
 * java.net.HttpURLConnection (see HttpRequest) on a small pool of background threads, and calls
 * the RequestCallBack on the Android main thread: onStart first, then onSuccess with the answer,
 * or onFailure when no answer came (code 0) or its status is not 2xx (code = status).
 * Unless configCookieStore gives another one, all instances share the cookie store of the
 * DefaultHttpClient that getHttpClient returns, so cookies set by one request go with the next.
 * The client itself only holds that store; it sends nothing.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpUtils {

    private static final int DEFAULT_TIMEOUT = 15 * 1000;
    private static final Pattern CHARSET = Pattern.compile("charset=\"?([^\";\\s]+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"?([^\";]+)", Pattern.CASE_INSENSITIVE);

    private static final ExecutorService sExecutor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "HttpUtils");
            thread.setDaemon(true);
            return thread;
        }
    });
    /** Bodies of GET answers by URL, kept for the cache expiry of the request that fetched them. */
    private static final Map<String, CachedBody> sGetCache = new ConcurrentHashMap<>();
    private static DefaultHttpClient sHttpClient;

    private int mTimeout = DEFAULT_TIMEOUT;
    /**
     * This starts at 0, so no GET answer is cached until configCurrentHttpCacheExpiry is called,
     * whereas xUtils caches GET answers for 60 seconds by default.
     */
    private long mCurrentHttpCacheExpiry;
    private CookieStore mCookieStore;

    public HttpUtils() {
    }

    /** Connect and read timeout in milliseconds. */
    public HttpUtils configTimeout(int timeout) {
        mTimeout = timeout;
        return this;
    }

    /** How long, in milliseconds, a GET answer of this instance is served again without a request (0: never). */
    public HttpUtils configCurrentHttpCacheExpiry(long currentHttpCacheExpiry) {
        mCurrentHttpCacheExpiry = currentHttpCacheExpiry;
        return this;
    }

    /** The cookie store of this instance's requests; null goes back to the shared one. */
    public HttpUtils configCookieStore(CookieStore cookieStore) {
        mCookieStore = cookieStore;
        return this;
    }

    /**
     * Settings made on this client, other than its cookie store, change nothing in this stub,
     * because requests go out over HttpURLConnection; in xUtils, requests go through the client
     * that getHttpClient returns.
     */
    public HttpClient getHttpClient() {
        synchronized (HttpUtils.class) {
            if (sHttpClient == null) {
                sHttpClient = new DefaultHttpClient();
            }
            return sHttpClient;
        }
    }

    private CookieStore cookieStore() {
        return mCookieStore != null ? mCookieStore : ((DefaultHttpClient) getHttpClient()).getCookieStore();
    }

    /**
     * This takes only a String callback and returns nothing, whereas xUtils' send is generic and
     * returns an HttpHandler that can cancel the request; this stub also never calls
     * RequestCallBack.onLoading with progress.
     */
    public void send(HttpRequest.HttpMethod method, final String url, RequestParams params,
                     final RequestCallBack<String> callBack) {
        final HttpRequest request = new HttpRequest(method, url, params, cookieStore(), mTimeout);
        final long cacheExpiry = method == HttpRequest.HttpMethod.GET ? mCurrentHttpCacheExpiry : 0;
        notifyStart(callBack);
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    String requestUrl = request.getRequestUrl();
                    CachedBody cached = sGetCache.get(requestUrl);
                    if (cacheExpiry > 0 && cached != null && cached.mExpiresAt > System.currentTimeMillis()) {
                        notifySuccess(callBack, new ResponseInfo<>(cached.mBody, HttpURLConnection.HTTP_OK));
                        return;
                    }
                    connection = request.execute();
                    int status = connection.getResponseCode();
                    if (status < 200 || status >= 300) {
                        notifyFailure(callBack, new HttpException(status, connection.getResponseMessage()),
                                connection.getResponseMessage());
                        return;
                    }
                    String body = readBody(connection);
                    if (cacheExpiry > 0) {
                        sGetCache.put(requestUrl, new CachedBody(body, System.currentTimeMillis() + cacheExpiry));
                    }
                    notifySuccess(callBack, new ResponseInfo<>(body, status));
                } catch (Exception e) {
                    notifyFailure(callBack, new HttpException(e), e.getMessage());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    /**
     * Downloads url into the file target. With autoResume a partly present file is continued
     * (Range request); with autoRename the file takes the name the answer's Content-Disposition
     * gives, in the same folder. The callback may be null.
     */
    public void download(final String url, final String target, final boolean autoResume,
                         final boolean autoRename, final RequestCallBack<File> callBack) {
        // As with send, no HttpHandler comes back and onLoading is never called, whereas xUtils'
        // download returns a handler and reports progress as the file arrives.
        final HttpRequest request = new HttpRequest(HttpRequest.HttpMethod.GET, url, null, cookieStore(), mTimeout);
        final File file = new File(target);
        final long present = autoResume && file.isFile() ? file.length() : 0;
        if (present > 0) {
            request.setHeader("Range", "bytes=" + present + "-");
        }
        notifyStart(callBack);
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = request.execute();
                    int status = connection.getResponseCode();
                    if (status == 416 && present > 0) {
                        // The range starts at the end of the file: it is complete already.
                        notifySuccess(callBack, new ResponseInfo<>(file, status));
                        return;
                    }
                    if (status < 200 || status >= 300) {
                        notifyFailure(callBack, new HttpException(status, connection.getResponseMessage()),
                                connection.getResponseMessage());
                        return;
                    }
                    File parent = file.getAbsoluteFile().getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    boolean append = status == HttpURLConnection.HTTP_PARTIAL;
                    try (InputStream in = connection.getInputStream();
                         OutputStream out = new FileOutputStream(file, append)) {
                        copy(in, out);
                    }
                    File result = file;
                    String disposition = connection.getHeaderField("Content-Disposition");
                    Matcher matcher = disposition == null ? null : FILE_NAME.matcher(disposition);
                    if (autoRename && matcher != null && matcher.find()) {
                        File renamed = new File(parent, new File(matcher.group(1).trim()).getName());
                        if (!renamed.equals(file.getAbsoluteFile()) && file.renameTo(renamed)) {
                            result = renamed;
                        }
                    }
                    notifySuccess(callBack, new ResponseInfo<>(result, status));
                } catch (Exception e) {
                    notifyFailure(callBack, new HttpException(e), e.getMessage());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    private static String readBody(HttpURLConnection connection) throws IOException {
        Charset charset = StandardCharsets.UTF_8;
        String contentType = connection.getContentType();
        Matcher matcher = contentType == null ? null : CHARSET.matcher(contentType);
        if (matcher != null && matcher.find() && Charset.isSupported(matcher.group(1))) {
            charset = Charset.forName(matcher.group(1));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            copy(in, body);
        }
        return new String(body.toByteArray(), charset);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }

    private static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static void notifyStart(final RequestCallBack<?> callBack) {
        if (callBack == null) {
            return;
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
    }

    private static <T> void notifySuccess(final RequestCallBack<T> callBack, final ResponseInfo<T> responseInfo) {
        if (callBack == null) {
            return;
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(responseInfo);
            }
        });
    }

    private static void notifyFailure(final RequestCallBack<?> callBack, final HttpException error, final String msg) {
        if (callBack == null) {
            return;
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, msg);
            }
        });
    }

    private static final class CachedBody {
        final String mBody;
        final long mExpiresAt;

        CachedBody(String body, long expiresAt) {
            mBody = body;
            mExpiresAt = expiresAt;
        }
    }
}
