package com.mivaro.cus.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times as the app shows and sends them: date "yyyy-MM-dd", time "HH:mm:ss", date
 * time "yyyy-MM-dd HH:mm:ss", month "yyyy-MM", month and day "MM月dd日".
 */
public class DateTimeUtils {

    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String TIME_PATTERN = "HH:mm:ss";
    public static final String DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String MONTH_PATTERN = "yyyy-MM";
    public static final String MONTH_DAY_PATTERN = "MM月dd日";
    /** Compact date form of the server, e.g. "20240105" */
    private static final String COMPACT_DATE_PATTERN = "yyyyMMdd";

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private DateTimeUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static Calendar calendar() {
        return Calendar.getInstance();
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatDate(Date date) {
        return format(date, DATE_PATTERN);
    }

    public static String formatDatetime(Date date) {
        return format(date, DATETIME_PATTERN);
    }

    public static String formatMonthDay(Date date) {
        return format(date, MONTH_DAY_PATTERN);
    }

    public static String currentDate() {
        return formatDate(new Date());
    }

    public static String currentTime() {
        return format(new Date(), TIME_PATTERN);
    }

    public static String currentDatetime() {
        return formatDatetime(new Date());
    }

    public static String currentMonth() {
        return format(new Date(), MONTH_PATTERN);
    }

    /**
     * Parses the date part "yyyy-MM-dd" at the start of text; a following time is ignored.
     */
    public static Date parseDate(String text) throws ParseException {
        if (text == null) {
            throw new ParseException("null date", 0);
        }
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).parse(text);
    }

    public static Date parseDatetime(String text) throws ParseException {
        if (text == null) {
            throw new ParseException("null date time", 0);
        }
        return new SimpleDateFormat(DATETIME_PATTERN, Locale.CHINA).parse(text);
    }

    /**
     * Parses "yyyy-MM"; null when text is not of that form.
     */
    public static Date parseYearMonth(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat(MONTH_PATTERN, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A compact server date "yyyyMMdd" in the form "yyyy-MM-dd"; any other text is returned as
     * it is.
     */
    public static String convertDateFormat(String text) {
        if (text == null || !text.matches("\\d{8}")) {
            return text;
        }
        SimpleDateFormat compact = new SimpleDateFormat(COMPACT_DATE_PATTERN, Locale.CHINA);
        compact.setLenient(false);
        try {
            return formatDate(compact.parse(text));
        } catch (ParseException e) {
            return text;
        }
    }

    /**
     * The day of the week of date: 1 for Sunday up to 7 for Saturday.
     */
    public static int getDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * True when both dates fall on the same calendar day.
     */
    public static boolean isEqual(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return false;
        }
        return formatDate(date1).equals(formatDate(date2));
    }

    /**
     * Whole days from startDate to endDate, both "yyyy-MM-dd": "2024-01-08" and "2024-01-01"
     * give 7. Negative when endDate is earlier.
     */
    public static int getDateMargin(String endDate, String startDate) throws ParseException {
        Calendar end = Calendar.getInstance();
        end.setTime(parseDate(endDate));
        Calendar start = Calendar.getInstance();
        start.setTime(parseDate(startDate));
        // The zone offsets are added so that a daylight-saving change does not cut a day short.
        long endMillis = end.getTimeInMillis() + end.get(Calendar.ZONE_OFFSET) + end.get(Calendar.DST_OFFSET);
        long startMillis = start.getTimeInMillis() + start.get(Calendar.ZONE_OFFSET) + start.get(Calendar.DST_OFFSET);
        return (int) ((endMillis - startMillis) / DAY_MILLIS);
    }
}
