/*
 * Holds a payment result (status, message, payment code, order id, cedate, disamount, payType and
 * eppStatus) and lets it pass between Android components in a Parcel. writeToParcel writes the
 * eight Strings in one fixed order, and the Parcel constructor reads them back in that same order;
 * CREATOR builds objects from a parcel with that constructor. Values held by JsonBase_V3 are not
 * written.
 */
package com.mivaro.cus.mvp.data.model.json;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付结果
 */
public class JsonPayResult extends JsonBase_V3 implements Parcelable {

    /**
     * {"status":"","message":"","paymentcode":"","orderid":"","cedate":"","disamount":"","payType":""}
     */
    private String status;
    private String message;
    private String paymentcode;
    private String orderid;

    private String cedate;
    private String disamount;
    private String payType;
    /**
     * eppStatus is not in the sample JSON above, but it is parcelled last in both directions.
     */
    private String eppStatus;

    public String getEppStatus() {
        return eppStatus;
    }

    public void setEppStatus(String eppStatus) {
        this.eppStatus = eppStatus;
    }

    public String getPaymentcode() {
        return this.paymentcode;
    }

    public void setPaymentcode(String paymentcode){this.paymentcode = paymentcode;}

    public String getOrderid() {
        return this.orderid;
    }

    public void setOrderid(String orderid) { this.orderid = orderid; }

    public String getCedate() {
        return this.cedate;
    }

    public void setCedate(String cedate) {
        this.cedate = cedate;
    }

    public String getDisamount() {
        return this.disamount;
    }

    public void setDisamount(String disamount) {
        this.disamount = disamount;
    }

    public String getPayType() {
        return this.payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Leaves every field null for setters to fill.
     */
    public JsonPayResult() {
    }

    /**
     * Reads strictly in write order; because all eight values are Strings, swapping two lines here
     * or in writeToParcel would silently put, for example, the message into status.
     */
    protected JsonPayResult(Parcel in) {
        status = in.readString();
        message = in.readString();
        paymentcode = in.readString();
        orderid = in.readString();
        cedate = in.readString();
        disamount = in.readString();
        payType = in.readString();
        eppStatus = in.readString();
    }

    public static final Creator<JsonPayResult> CREATOR = new Creator<JsonPayResult>() {
        @Override
        public JsonPayResult createFromParcel(Parcel in) {
            return new JsonPayResult(in);
        }

        @Override
        public JsonPayResult[] newArray(int size) {
            return new JsonPayResult[size];
        }
    };

    /**
     * Returns 0 because the parcel holds only Strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(status);
        parcel.writeString(message);
        parcel.writeString(paymentcode);
        parcel.writeString(orderid);
        parcel.writeString(cedate);
        parcel.writeString(disamount);
        parcel.writeString(payType);
        parcel.writeString(eppStatus);
    }
}
