/*
 * Holds one refund application's details as twelve string fields with plain getters and setters.
 * Amounts such as refundAmount and workersReturned are strings, so any arithmetic or comparison
 * needs parsing by the caller, and any field left unset stays null. The three time fields carry
 * the Str suffix and are kept as text; nothing here parses or orders them.
 */
package com.mivaro.cus.mvp.data.model;

public class Detail {
    private String orderId;//申请工单号

    private String engineerBp;//工程师手机号

    private String userNumber;//用户联系方式

    /**
     * A free string; no set of allowed status values is defined in this class.
     */
    private String refundStatus;//退款单状态

    private String refundApplicationSubject;//退款申请主体

    private String nameOfCompany;//公司名称

    private String extendedWarrantyName;//权益名称

    /**
     * Stored exactly as given; no scale or rounding is applied, so "12.5" and "12.50" remain
     * different strings.
     */
    private String refundAmount;//退款金额

    /**
     * Held separately from refundAmount; no relation between the two is computed or enforced here.
     */
    private String workersReturned;//退给工人金额

    private String reviewTimeStr;//审核时间

    private String applicationTimeStr;//申请时间

    private String refundSuccessTimeStr;//退款成功时间

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getEngineerBp() {
        return engineerBp;
    }

    public void setEngineerBp(String engineerBp) {
        this.engineerBp = engineerBp;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getRefundApplicationSubject() {
        return refundApplicationSubject;
    }

    public void setRefundApplicationSubject(String refundApplicationSubject) {
        this.refundApplicationSubject = refundApplicationSubject;
    }

    public String getNameOfCompany() {
        return nameOfCompany;
    }

    public void setNameOfCompany(String nameOfCompany) {
        this.nameOfCompany = nameOfCompany;
    }

    public String getExtendedWarrantyName() {
        return extendedWarrantyName;
    }

    public void setExtendedWarrantyName(String extendedWarrantyName) {
        this.extendedWarrantyName = extendedWarrantyName;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getWorkersReturned() {
        return workersReturned;
    }

    public void setWorkersReturned(String workersReturned) {
        this.workersReturned = workersReturned;
    }

    public String getReviewTimeStr() {
        return reviewTimeStr;
    }

    public void setReviewTimeStr(String reviewTimeStr) {
        this.reviewTimeStr = reviewTimeStr;
    }

    public String getApplicationTimeStr() {
        return applicationTimeStr;
    }

    public void setApplicationTimeStr(String applicationTimeStr) {
        this.applicationTimeStr = applicationTimeStr;
    }

    public String getRefundSuccessTimeStr() {
        return refundSuccessTimeStr;
    }

    public void setRefundSuccessTimeStr(String refundSuccessTimeStr) {
        this.refundSuccessTimeStr = refundSuccessTimeStr;
    }
}
