package com.mivaro.cus.mvp.data.model;

/**
 * A reason for cancelling a task or for another visit date.
 */
public class QueryCancelReasonData {

    private String code;
    private String desc;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
