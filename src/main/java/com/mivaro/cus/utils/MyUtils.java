package com.mivaro.cus.utils;

/**
 * Helpers of the task-finish screens; same rules as StringUtils.
 */
public class MyUtils {

    private MyUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static boolean containsEmoji(String source) {
        return StringUtils.containsEmoji(source);
    }

    public static String getUUID() {
        return StringUtils.getUUID();
    }
}
