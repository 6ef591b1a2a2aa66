/*
 * Stand-in for xUtils 2's RequestParams: the body fields of a request, text or files, in the
 * order they were added. Without files they go out as an application/x-www-form-urlencoded form,
 * with a file as multipart/form-data; text is encoded in the given charset (UTF-8 by default).
 */
package com.lidroid.xutils.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * This stub keeps only body fields, whereas xUtils' RequestParams also takes headers, query string
 * parameters and a ready-made body entity.
 */
public class RequestParams {

    private final String mCharset;
    private final String mBoundary = "----" + UUID.randomUUID().toString().replace("-", "");
    private final List<Map.Entry<String, Object>> mBodyParams = new ArrayList<>();

    public RequestParams() {
        this("UTF-8");
    }

    public RequestParams(String charset) {
        mCharset = charset;
    }

    public void addBodyParameter(String name, String value) {
        mBodyParams.add(new AbstractMap.SimpleEntry<String, Object>(name, value));
    }

    /** A null file is left out of the request. */
    public void addBodyParameter(String name, File file) {
        if (file != null) {
            mBodyParams.add(new AbstractMap.SimpleEntry<String, Object>(name, file));
        }
    }

    private boolean isMultipart() {
        for (Map.Entry<String, Object> param : mBodyParams) {
            if (param.getValue() instanceof File) {
                return true;
            }
        }
        return false;
    }

    public String getContentType() {
        return isMultipart() ? "multipart/form-data; boundary=" + mBoundary
                : "application/x-www-form-urlencoded; charset=" + mCharset;
    }

    /** The text fields URL-encoded as name=value pairs joined by '&' (a null value is sent empty). */
    public String toFormString() throws UnsupportedEncodingException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, Object> param : mBodyParams) {
            if (param.getValue() instanceof File) {
                continue;
            }
            if (form.length() > 0) {
                form.append('&');
            }
            String value = param.getValue() == null ? "" : (String) param.getValue();
            form.append(URLEncoder.encode(param.getKey(), mCharset)).append('=')
                    .append(URLEncoder.encode(value, mCharset));
        }
        return form.toString();
    }

    /** Writes the body in the form getContentType() names. */
    public void writeBody(OutputStream out) throws IOException {
        if (!isMultipart()) {
            out.write(toFormString().getBytes(mCharset));
            return;
        }
        for (Map.Entry<String, Object> param : mBodyParams) {
            StringBuilder head = new StringBuilder("--").append(mBoundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(param.getKey()).append('"');
            if (param.getValue() instanceof File) {
                File file = (File) param.getValue();
                // xUtils sends a file part as application/octet-stream unless a MIME type is
                // given; this stub guesses the type from the file name and falls back to
                // octet-stream only when no guess is found.
                String contentType = URLConnection.guessContentTypeFromName(file.getName());
                head.append("; filename=\"").append(file.getName()).append("\"\r\n")
                        .append("Content-Type: ")
                        .append(contentType != null ? contentType : "application/octet-stream");
            }
            head.append("\r\n\r\n");
            out.write(head.toString().getBytes(mCharset));
            if (param.getValue() instanceof File) {
                try (InputStream in = new FileInputStream((File) param.getValue())) {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                }
            } else if (param.getValue() != null) {
                out.write(((String) param.getValue()).getBytes(mCharset));
            }
            out.write("\r\n".getBytes(mCharset));
        }
        out.write(("--" + mBoundary + "--\r\n").getBytes(mCharset));
    }
}
