/*
 * Stand-in for xUtils 2's HttpRequest: one HTTP exchange over java.net.HttpURLConnection, and the
 * HttpMethod the callers pass to HttpUtils. A GET carries the RequestParams fields in its query
 * string, a POST in its body. The cookies of the given store that match the URL are sent, and
 * the cookies the answer sets are put into the store.
 */
package com.lidroid.xutils.http.client;

import com.lidroid.xutils.http.RequestParams;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the request in one pass: the constructor fixes the method, URL, params, cookie store and
 * one timeout used for both connecting and reading. setHeader adds headers that execute sends
 * before the Cookie header it builds from the store. For a POST, the body is written before
 * getResponseCode forces the exchange, so the answer's Set-Cookie headers can be stored before
 * execute returns. A null store skips both cookie steps, and a POST without params sends the body
 * of an empty RequestParams.
 */
public class HttpRequest {

    public enum HttpMethod {
        GET, POST
    }

    private final HttpMethod mMethod;
    private final String mUrl;
    private final RequestParams mParams;
    private final CookieStore mCookieStore;
    private final int mTimeout;
    private final Map<String, String> mHeaders = new LinkedHashMap<>();

    public HttpRequest(HttpMethod method, String url, RequestParams params, CookieStore cookieStore, int timeout) {
        mMethod = method;
        mUrl = url;
        mParams = params;
        mCookieStore = cookieStore;
        mTimeout = timeout;
    }

    public void setHeader(String name, String value) {
        mHeaders.put(name, value);
    }

    /** The URL the request goes to: for a GET with fields, the URL with its query string. */
    public String getRequestUrl() throws IOException {
        if (mMethod != HttpMethod.GET || mParams == null) {
            return mUrl;
        }
        String query = mParams.toFormString();
        if (query.isEmpty()) {
            return mUrl;
        }
        return mUrl + (mUrl.contains("?") ? "&" : "?") + query;
    }

    /**
     * Sends the request and waits for the status line and headers of the answer; the caller
     * reads the body and disconnects.
     */
    public HttpURLConnection execute() throws IOException {
        URL url = new URL(getRequestUrl());
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(mTimeout);
        connection.setReadTimeout(mTimeout);
        connection.setRequestMethod(mMethod.name());
        for (Map.Entry<String, String> header : mHeaders.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        String cookieHeader = cookieHeader(url);
        if (!cookieHeader.isEmpty()) {
            connection.setRequestProperty("Cookie", cookieHeader);
        }
        if (mMethod == HttpMethod.POST) {
            RequestParams params = mParams != null ? mParams : new RequestParams();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", params.getContentType());
            try (OutputStream out = connection.getOutputStream()) {
                params.writeBody(out);
            }
        }
        connection.getResponseCode();
        storeCookies(url, connection);
        return connection;
    }

    private String cookieHeader(URL url) {
        if (mCookieStore == null) {
            return "";
        }
        StringBuilder header = new StringBuilder();
        Date now = new Date();
        for (Cookie cookie : mCookieStore.getCookies()) {
            if (cookie.isExpired(now) || !matches(cookie, url)) {
                continue;
            }
            if (header.length() > 0) {
                header.append("; ");
            }
            header.append(cookie.getName()).append('=').append(cookie.getValue());
        }
        return header.toString();
    }

    private static boolean matches(Cookie cookie, URL url) {
        String host = url.getHost().toLowerCase(Locale.US);
        String domain = cookie.getDomain() == null ? host : cookie.getDomain().toLowerCase(Locale.US);
        if (domain.startsWith(".")) {
            domain = domain.substring(1);
        }
        String path = url.getPath().isEmpty() ? "/" : url.getPath();
        return (host.equals(domain) || host.endsWith("." + domain))
                && (cookie.getPath() == null || path.startsWith(cookie.getPath()))
                && (!cookie.isSecure() || "https".equalsIgnoreCase(url.getProtocol()));
    }

    private void storeCookies(URL url, HttpURLConnection connection) {
        if (mCookieStore == null) {
            return;
        }
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            if (!"Set-Cookie".equalsIgnoreCase(header.getKey())) {
                continue;
            }
            for (String value : header.getValue()) {
                List<HttpCookie> parsed;
                try {
                    parsed = HttpCookie.parse(value);
                } catch (IllegalArgumentException e) {
                    continue;
                }
                for (HttpCookie httpCookie : parsed) {
                    BasicClientCookie cookie = new BasicClientCookie(httpCookie.getName(), httpCookie.getValue());
                    cookie.setDomain(httpCookie.getDomain() != null ? httpCookie.getDomain() : url.getHost());
                    cookie.setPath(httpCookie.getPath() != null ? httpCookie.getPath() : "/");
                    cookie.setSecure(httpCookie.getSecure());
                    long maxAge = httpCookie.getMaxAge();
                    if (maxAge >= 0) {
                        // Max-Age 0 removes the cookie: the store drops one that has already expired.
                        cookie.setExpiryDate(new Date(System.currentTimeMillis() + (maxAge == 0 ? -1000L : maxAge * 1000L)));
                    }
                    mCookieStore.addCookie(cookie);
                }
            }
        }
    }
}
