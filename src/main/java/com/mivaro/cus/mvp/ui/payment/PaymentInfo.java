package com.mivaro.cus.mvp.ui.payment;

import java.io.Serializable;

/**
 * Outcome of an EPP payment, handed to PaymentSuccessActivity as a Serializable extra.
 */
public class PaymentInfo implements Serializable {

    private String orderAmount;   // amount of the order
    private String clientName;    // customer name
    private String orderId;       // trade number
    private String paymentCode;   // payment code
    private String disamount;     // discount amount
    private String cedate;        // time of payment

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public String getDisamount() {
        return disamount;
    }

    public void setDisamount(String disamount) {
        this.disamount = disamount;
    }

    public String getCedate() {
        return cedate;
    }

    public void setCedate(String cedate) {
        this.cedate = cedate;
    }
}
