/*
 * Describes one product or service line of a task: goods names, a product code, status codes, an
 * item amount, a logistics status and an order id, all kept as text with getters and setters. It
 * implements Parcelable so the line can move between Android components. The parcel order
 * (tmallItemOrderId, itemStatus, cmmdtyName, serviceItemAmount, proCode, srvCmmdtyName,
 * logisticsStatus, retGoodsStatus) differs from the declaration order. Only writeToParcel and the
 * Parcel constructor have to agree with each other.
 */
package com.mivaro.cus.mvp.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskDetailAttribute implements Parcelable {


    /**
     * cmmdtyName : LED显示模块
     * retGoodsStatus : 0
     * srvCmmdtyName : LED显示模块
     */


    private String cmmdtyName;
    private String proCode;
    /**
     * The sample shows a numeric status code carried as text. This class does no comparison on it.
     */
    private String retGoodsStatus;
    private String srvCmmdtyName;
    private String tmallItemOrderId;

    public String getRetGoodsStatus() {
        return retGoodsStatus;
    }

    public void setRetGoodsStatus(String retGoodsStatus) {
        this.retGoodsStatus = retGoodsStatus;
    }

    /**
     * itemStatus : 4
     * serviceItemAmount : 0
     * logisticsStatus : 物流信息已接收
     *
     */
    private String itemStatus;
    /**
     * The sample value 0 is text, so callers must parse it before doing arithmetic.
     */
    private String serviceItemAmount;
    private String logisticsStatus;


    public String getTmallItemOrderId() {
        return tmallItemOrderId;
    }

    public void setTmallItemOrderId(String tmallItemOrderId) {
        this.tmallItemOrderId = tmallItemOrderId;
    }

    public String getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public void setCmmdtyName(String cmmdtyName) {
        this.cmmdtyName = cmmdtyName;
    }

    public String getServiceItemAmount() {
        return serviceItemAmount;
    }

    public void setServiceItemAmount(String serviceItemAmount) {
        this.serviceItemAmount = serviceItemAmount;
    }


    public String getProCode() {
        return proCode;
    }

    public void setProCode(String proCode) {
        this.proCode = proCode;
    }


    public String getSrvCmmdtyName() {
        return srvCmmdtyName;
    }

    public void setSrvCmmdtyName(String srvCmmdtyName) {
        this.srvCmmdtyName = srvCmmdtyName;
    }

    public String getLogisticsStatus() {
        return logisticsStatus;
    }

    public void setLogisticsStatus(String logisticsStatus) {
        this.logisticsStatus = logisticsStatus;
    }

    /**
     * Returns 0 because there are no file descriptors among the eight string fields.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all eight fields. retGoodsStatus is declared early but written last, and the Parcel
     * constructor relies on this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tmallItemOrderId);
        dest.writeString(this.itemStatus);
        dest.writeString(this.cmmdtyName);
        dest.writeString(this.serviceItemAmount);
        dest.writeString(this.proCode);
        dest.writeString(this.srvCmmdtyName);
        dest.writeString(this.logisticsStatus);
        dest.writeString(this.retGoodsStatus);
    }

    public TaskDetailAttribute() {
    }

    /**
     * Reads back in the writeToParcel order; a mismatch would silently swap values between fields
     * rather than fail.
     */
    protected TaskDetailAttribute(Parcel in) {
        this.tmallItemOrderId = in.readString();
        this.itemStatus = in.readString();
        this.cmmdtyName = in.readString();
        this.serviceItemAmount = in.readString();
        this.proCode = in.readString();
        this.srvCmmdtyName = in.readString();
        this.logisticsStatus = in.readString();
        this.retGoodsStatus = in.readString();
    }

    /**
     * Android uses this static field to recreate instances. newArray returns an array of nulls of
     * the requested size.
     */
    public static final Creator<TaskDetailAttribute> CREATOR = new Creator<TaskDetailAttribute>() {
        @Override
        public TaskDetailAttribute createFromParcel(Parcel source) {
            return new TaskDetailAttribute(source);
        }

        @Override
        public TaskDetailAttribute[] newArray(int size) {
            return new TaskDetailAttribute[size];
        }
    };
}
