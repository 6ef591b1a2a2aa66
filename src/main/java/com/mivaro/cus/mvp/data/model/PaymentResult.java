/*
 * Holds ten String values about a payment and makes them Parcelable. writeToParcel writes the ten
 * fields declared here in one order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that order. No superclass method is called in either direction, so any state held
 * by JsonBase_V3 is not carried across the Parcel.
 */
package com.mivaro.cus.mvp.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;

public class PaymentResult extends JsonBase_V3 implements Parcelable {
    private String status;
    private String message;

    private String paymentcode;
    private String orderid;
    private String cedate;
    /**
     * disamount and totalPrice are text, so arithmetic on them needs parsing and a choice for null
     * or malformed values.
     */
    private String disamount;

    private String payType;
    private String eppStatus;

    private String totalPrice;
    private String customerName;

    public String getEppStatus() {
        return eppStatus;
    }

    public void setEppStatus(String eppStatus) {
        this.eppStatus = eppStatus;
    }

    public String getPaymentcode() {
        return paymentcode;
    }

    public void setPaymentcode(String paymentcode) {
        this.paymentcode = paymentcode;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getCedate() {
        return cedate;
    }

    public void setCedate(String cedate) {
        this.cedate = cedate;
    }

    public String getDisamount() {
        return disamount;
    }

    public void setDisamount(String disamount) {
        this.disamount = disamount;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format: status, message, paymentcode, orderid, cedate,
     * disamount, payType, eppStatus, totalPrice, customerName. Adding a field means writing it
     * here and reading it at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeString(this.message);
        dest.writeString(this.paymentcode);
        dest.writeString(this.orderid);
        dest.writeString(this.cedate);
        dest.writeString(this.disamount);
        dest.writeString(this.payType);
        dest.writeString(this.eppStatus);
        dest.writeString(this.totalPrice);
        dest.writeString(this.customerName);
    }

    public PaymentResult() {
    }

    /**
     * Mirrors writeToParcel exactly. If the disamount read were dropped, payType would receive the
     * disamount text and every later field would shift by one.
     */
    protected PaymentResult(Parcel in) {
        this.status = in.readString();
        this.message = in.readString();
        this.paymentcode = in.readString();
        this.orderid = in.readString();
        this.cedate = in.readString();
        this.disamount = in.readString();
        this.payType = in.readString();
        this.eppStatus = in.readString();
        this.totalPrice = in.readString();
        this.customerName = in.readString();
    }

    /**
     * Android reads this public static field by name when rebuilding a PaymentResult. newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<PaymentResult> CREATOR = new Creator<PaymentResult>() {
        @Override
        public PaymentResult createFromParcel(Parcel source) {
            return new PaymentResult(source);
        }

        @Override
        public PaymentResult[] newArray(int size) {
            return new PaymentResult[size];
        }
    };
}
