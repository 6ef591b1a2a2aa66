package com.mivaro.logger;

import android.util.Log;

/**
 * Small logcat logger with one tag for the whole app. {@link #init(String)} sets the tag and
 * returns the settings, so the level can be chained: {@code Logger.init("CUS").logLevel(LogLevel.NONE)}.
 * Until init is called the tag is "Logger" and every message is printed.
 */
public final class Logger {

    private static final String DEFAULT_TAG = "Logger";

    private static final Settings mSettings = new Settings();

    private Logger() {
    }

    /**
     * Sets the tag used for every message; a null or empty tag keeps the default one.
     */
    public static Settings init(String tag) {
        if (tag != null && tag.length() > 0) {
            mSettings.mTag = tag;
        }
        return mSettings;
    }

    public static void d(String message) {
        if (isLoggable()) {
            Log.d(mSettings.mTag, String.valueOf(message));
        }
    }

    public static void e(String message) {
        if (isLoggable()) {
            Log.e(mSettings.mTag, String.valueOf(message));
        }
    }

    public static void e(String message, Throwable throwable) {
        if (isLoggable()) {
            Log.e(mSettings.mTag, String.valueOf(message), throwable);
        }
    }

    /**
     * Logs under the app tag, with the caller's own tag in front of the message,
     * e.g. "CusExceptionHandler: error : " followed by the stack trace.
     */
    public static void e(String tag, String message, Throwable throwable) {
        if (isLoggable()) {
            Log.e(mSettings.mTag, tag + ": " + message, throwable);
        }
    }

    private static boolean isLoggable() {
        return mSettings.mLogLevel != LogLevel.NONE;
    }

    /**
     * Settings returned by {@link Logger#init(String)}.
     */
    public static final class Settings {
        private String mTag = DEFAULT_TAG;
        private LogLevel mLogLevel = LogLevel.FULL;

        private Settings() {
        }

        public Settings logLevel(LogLevel logLevel) {
            mLogLevel = logLevel == null ? LogLevel.FULL : logLevel;
            return this;
        }
    }
}
