package com.mivaro.statistics.beans;

/**
 * One read from or write to a socket: how many bytes and how long it took.
 */
public final class IoTrace extends DataBean {

    public enum OperationType {
        READ,
        WRITE
    }

    private final String label;
    private final OperationType operationType;
    private long startTime;
    private long endTime;
    private long byteCount;

    /**
     * @param label the socket's trace id, to join the operation to its socket
     */
    public IoTrace(String label, OperationType operationType) {
        this.label = label;
        this.operationType = operationType;
        this.traceId = label;
    }

    public void start() {
        startTime = now();
    }

    public void end() {
        endTime = now();
    }

    /**
     * -1 when a read met the end of the stream.
     */
    public void setByteCount(long byteCount) {
        this.byteCount = byteCount;
    }

    /**
     * "label|READ or WRITE|start|end|bytes".
     */
    @Override
    public String toString() {
        return label + "|" + operationType + "|" + startTime + "|" + endTime + "|" + byteCount;
    }
}
