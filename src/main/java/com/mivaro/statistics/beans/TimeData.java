package com.mivaro.statistics.beans;

/**
 * Span of one use session of the app, in milliseconds since 1970.
 */
public final class TimeData {
    private final long startTime;
    private final long endTime;

    public TimeData(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * "start|end|duration", e.g. "1000|61000|60000".
     */
    @Override
    public String toString() {
        return startTime + "|" + endTime + "|" + (endTime - startTime);
    }
}
