package com.mivaro.logger;

/**
 * How much the {@link Logger} prints: everything, or nothing at all.
 */
public enum LogLevel {
    /**
     * Every message goes to logcat.
     */
    FULL,
    /**
     * Nothing is printed, e.g. for release builds.
     */
    NONE
}
