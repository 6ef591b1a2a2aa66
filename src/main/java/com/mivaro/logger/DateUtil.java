package com.mivaro.logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting for log lines and records.
 */
public final class DateUtil {

    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtil() {
    }

    /**
     * Formats a date as "yyyy-MM-dd HH:mm:ss", e.g. "2018-03-09 14:05:00".
     */
    public static String formatDateTime(Date date) {
        // SimpleDateFormat is not thread safe, so every call gets its own instance.
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.getDefault()).format(date);
    }
}
