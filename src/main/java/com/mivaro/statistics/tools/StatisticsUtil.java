package com.mivaro.statistics.tools;

import com.mivaro.statistics.beans.SocketExceptionBean;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

/**
 * Small helpers shared by the statistics classes.
 */
final class StatisticsUtil {

    private StatisticsUtil() {
    }

    /**
     * Wall-clock time in milliseconds.
     */
    static long currentTime() {
        return System.currentTimeMillis();
    }

    /**
     * URL-encodes text as UTF-8, so it can sit between the "|" separators of a record; null gives
     * "".
     */
    static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * A new id joining the records of one socket, 32 hex digits.
     */
    static String generateTraceId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String getStackTrace(Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        printWriter.close();
        return writer.toString();
    }

    /**
     * Failures that are no network problem are not reported: using a socket this side has
     * already closed.
     */
    static boolean isFiltered(SocketExceptionBean exception) {
        String message = exception.getExceptionMessage();
        return message != null && (message.contains("Socket closed") || message.contains("Socket is closed"));
    }

    /**
     * Whether sockets are traced: only while the SDK runs and the server setting switched it on.
     */
    static boolean isSocketMonitorEnabled() {
        StatisticsService service = StatisticsService.getInstance();
        return service.isCollectEnabled() && service.getConfig().isSocketMonitorEnabled();
    }

    /**
     * State of the process at a crash: free and total memory of the VM and the number of live
     * threads, e.g. "freeMemory=1048576|totalMemory=8388608|threads=12".
     */
    static String getCrashExtraInfo() {
        Runtime runtime = Runtime.getRuntime();
        return "freeMemory=" + runtime.freeMemory() + "|totalMemory=" + runtime.totalMemory()
                + "|threads=" + Thread.activeCount();
    }
}
