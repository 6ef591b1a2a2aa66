package com.mivaro.statistics.beans;

/**
 * Connect record of one socket: where it connected and how long that took.
 */
public final class TraceContext extends DataBean {
    private String address;
    private long connectStart;
    private long connectEnd;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void markConnectStart() {
        connectStart = now();
    }

    public void markConnectEnd() {
        connectEnd = now();
    }

    /**
     * "traceId|address|connectStart|connectEnd|connect time".
     */
    @Override
    public String toString() {
        return traceId + "|" + address + "|" + connectStart + "|" + connectEnd + "|" + (connectEnd - connectStart);
    }
}
