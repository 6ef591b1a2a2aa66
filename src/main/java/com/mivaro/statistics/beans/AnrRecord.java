package com.mivaro.statistics.beans;

/**
 * One "application not responding" report of this app.
 */
public final class AnrRecord {
    /**
     * Tells reports apart, so one that was already sent is not read again.
     */
    private final String tag;
    private final String content;

    public AnrRecord(String tag, String content) {
        this.tag = tag;
        this.content = content;
    }

    public String getTag() {
        return tag;
    }

    /**
     * The report text as uploaded.
     */
    @Override
    public String toString() {
        return content;
    }
}
