/*
 * Holds one failed socket operation, filled through setters, and renders it with toString as a
 * single record line whose fields are split by "|", the trace id coming from DataBean.
 */
package com.mivaro.statistics.beans;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A socket operation that failed.
 */
public final class SocketExceptionBean extends DataBean {
    private String address;
    private long time;
    private String stackTrace;
    private String exceptionName;
    private String exceptionMessage;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    public String getExceptionName() {
        return exceptionName;
    }

    public void setExceptionName(String exceptionName) {
        this.exceptionName = exceptionName;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    public void setExceptionMessage(String exceptionMessage) {
        this.exceptionMessage = exceptionMessage;
    }

    /**
     * "traceId|address|time|name|message|stack trace"; the stack trace is URL-encoded so its line
     * breaks and "|" stay inside the field.
     */
    @Override
    public String toString() {
        String encodedStack;
        try {
            // String.valueOf makes a null stack trace the text "null"; the encoder also turns
            // spaces into "+".
            encodedStack = URLEncoder.encode(String.valueOf(stackTrace), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required of every Java platform, so this fallback to raw text is
            // not expected to run.
            encodedStack = String.valueOf(stackTrace);
        }
        // Fields never set show as "null", and time as 0.
        return traceId + "|" + address + "|" + time + "|" + exceptionName + "|" + exceptionMessage + "|" + encodedStack;
    }
}
