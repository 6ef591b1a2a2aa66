package com.mivaro.statistics.beans;

/**
 * Life span of one socket, from creation to close.
 */
public final class SocketTimeBean extends DataBean {
    private long openTime;
    private long closeTime;

    public void markOpen() {
        openTime = now();
    }

    public void markClose() {
        closeTime = now();
    }

    /**
     * "traceId|open|close|duration".
     */
    @Override
    public String toString() {
        return traceId + "|" + openTime + "|" + closeTime + "|" + (closeTime - openTime);
    }
}
