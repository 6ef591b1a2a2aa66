package com.mivaro.statistics.beans;

/**
 * One socket record. Records are kept together until uploaded; toString gives the record as sent,
 * fields separated by "|".
 */
public abstract class DataBean {
    protected String traceId;

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    protected static long now() {
        return System.currentTimeMillis();
    }
}
