/*
 * Holds an online-payment reply on top of JsonBase_V3: a response code and message, the order id,
 * a payment code, two amounts, a date field and an EPP status. Every value, including the amounts,
 * is a String, so no number parsing or rounding takes place in this class. Unlike JsonPayResult,
 * it is not Parcelable.
 */
package com.mivaro.cus.mvp.data.model.json;

/**
 * 在线支付返回参数
 */

public class JsonOnlinePayment extends JsonBase_V3 {
    private String responseCode;//返回状态代码
    private String message;//返回信息
    private String orderid;//订单号
    private String paymentcode;
    /**
     * orderamount and disamount arrive as text, so a caller that adds or compares them must parse
     * them first and handle a null or badly formed value.
     */
    private String orderamount;//订单金额
    private String disamount;
    private String cedate;
    private String eppStatus;//EPP状态

    public String getEppStatus() {
        return eppStatus;
    }

    public void setEppStatus(String eppStatus) {
        this.eppStatus = eppStatus;
    }

    public void setCedate(String cedate) {
        this.cedate = cedate;
    }

    public String getCedate() {
        return cedate;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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
