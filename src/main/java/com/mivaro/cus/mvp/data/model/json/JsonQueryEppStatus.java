/*
 * Carries eppStatus together with order and amount details on top of JsonBase_V3, all as plain
 * strings with getter and setter pairs.
 */
package com.mivaro.cus.mvp.data.model.json;

public class JsonQueryEppStatus extends JsonBase_V3 {
    private String eppStatus;
    private String cedate;
    /**
     * Like every field here, responseCode is stored as text exactly as set, so comparing it needs
     * string equality, and null means it was never filled.
     */
    private String responseCode;
    private String orderid;
    private String paymentcode;
    /**
     * orderamount and disamount are both strings, so any total or difference must parse both
     * first; the class does no arithmetic between them.
     */
    private String orderamount;
    private String disamount;


    public String getEppStatus() {
        return eppStatus;
    }

    public void setEppStatus(String eppStatus) {
        this.eppStatus = eppStatus;
    }

    public String getCedate() {
        return cedate;
    }

    public void setCedate(String cedate) {
        this.cedate = cedate;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getPaymentcode() {
        return paymentcode;
    }

    public void setPaymentcode(String paymentcode) {
        this.paymentcode = paymentcode;
    }

    public String getOrderamount() {
        return orderamount;
    }

    public void setOrderamount(String orderamount) {
        this.orderamount = orderamount;
    }

    public String getDisamount() {
        return disamount;
    }

    public void setDisamount(String disamount) {
        this.disamount = disamount;
    }
}
