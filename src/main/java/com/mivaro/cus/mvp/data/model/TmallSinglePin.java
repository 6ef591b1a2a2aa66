/*
 * Holds an item order id together with a cancellation reason code, its description and a free-text
 * remark, all as strings with plain getters and setters and no checks.
 */
package com.mivaro.cus.mvp.data.model;

public class TmallSinglePin {
    private String tmallItemOrderId;
    private String cancelReasonCode;
    private String cancelReasonDesc;
    private String cancelRemark;

    public String getTmallItemOrderId() {
        return tmallItemOrderId;
    }

    public void setTmallItemOrderId(String tmallItemOrderId) {
        this.tmallItemOrderId = tmallItemOrderId;
    }

    public String getCancelReasonCode() {
        return cancelReasonCode;
    }

    public void setCancelReasonCode(String cancelReasonCode) {
        this.cancelReasonCode = cancelReasonCode;
    }

    public String getCancelReasonDesc() {
        return cancelReasonDesc;
    }

    public void setCancelReasonDesc(String cancelReasonDesc) {
        this.cancelReasonDesc = cancelReasonDesc;
    }

    public String getCancelRemark() {
        return cancelRemark;
    }

    public void setCancelRemark(String cancelRemark) {
        this.cancelRemark = cancelRemark;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes; an unset field prints as 'null' while an empty one
        // prints as '', so a missing value and an empty one can be told apart in the output.
        return "TmallSinglePin{" +
                "tmallItemOrderId='" + tmallItemOrderId + '\'' +
                ", cancelReasonCode='" + cancelReasonCode + '\'' +
                ", cancelReasonDesc='" + cancelReasonDesc + '\'' +
                ", cancelRemark='" + cancelRemark + '\'' +
                '}';
    }
}
