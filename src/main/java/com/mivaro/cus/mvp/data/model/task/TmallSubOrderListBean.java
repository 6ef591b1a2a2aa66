/*
 * Holds one sub-order entry as eight text fields, the amount included, and lets it travel between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor form a pair. The
 * writer emits the eight strings in a fixed order, and the reader consumes them in that same
 * order. CREATOR is the hook the framework calls to rebuild an instance from a Parcel or to
 * allocate an array of them.
 */
package com.mivaro.cus.mvp.data.model.task;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 天猫订单详情中TmallOrder里的suborder的数据类
 */

public class TmallSubOrderListBean implements Parcelable{
    /**
     * “品名”
     */
    private String cmmdtyName;
    /**
     * “商品状态”
     */
    private String itemStatus;
    /**
     * 物流状态
     */
    private String logisticsStatus;
    private String proCode;
    /**
     * 退货状态
     */
    private String retGoodsStatus;
    /**
     * 价格
     */
    private String serviceItemAmount;
    /**
     * 服务商品名称
     */
    private String srvCmmdtyName;
    /**
     * 天猫子订单的Id
     */
    private String tmallItemOrderId;

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public void setCmmdtyName(String cmmdtyName) {
        this.cmmdtyName = cmmdtyName;
    }

    public String getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    public String getLogisticsStatus() {
        return logisticsStatus;
    }

    public void setLogisticsStatus(String logisticsStatus) {
        this.logisticsStatus = logisticsStatus;
    }

    public String getProCode() {
        return proCode;
    }

    public void setProCode(String proCode) {
        this.proCode = proCode;
    }

    public String getRetGoodsStatus() {
        return retGoodsStatus;
    }

    public void setRetGoodsStatus(String retGoodsStatus) {
        this.retGoodsStatus = retGoodsStatus;
    }

    public String getServiceItemAmount() {
        return serviceItemAmount;
    }

    public void setServiceItemAmount(String serviceItemAmount) {
        this.serviceItemAmount = serviceItemAmount;
    }

    public String getSrvCmmdtyName() {
        return srvCmmdtyName;
    }

    public void setSrvCmmdtyName(String srvCmmdtyName) {
        this.srvCmmdtyName = srvCmmdtyName;
    }

    public String getTmallItemOrderId() {
        return tmallItemOrderId;
    }

    public void setTmallItemOrderId(String tmallItemOrderId) {
        this.tmallItemOrderId = tmallItemOrderId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor; every field is a plain string.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format and must match the reads in the Parcel constructor
        // exactly. A Parcel carries no field names, so swapping two lines would silently put, say,
        // the item status into the name.
        dest.writeString(this.cmmdtyName);
        dest.writeString(this.itemStatus);
        dest.writeString(this.logisticsStatus);
        dest.writeString(this.proCode);
        dest.writeString(this.retGoodsStatus);
        dest.writeString(this.serviceItemAmount);
        dest.writeString(this.srvCmmdtyName);
        dest.writeString(this.tmallItemOrderId);
    }

    /**
     * Leaves every field null until the setters fill it.
     */
    public TmallSubOrderListBean() {
    }

    protected TmallSubOrderListBean(Parcel in) {
        // Reads back in the same order that writeToParcel wrote. readString returns null for a
        // field that was written as null, so nulls survive the round trip.
        this.cmmdtyName = in.readString();
        this.itemStatus = in.readString();
        this.logisticsStatus = in.readString();
        this.proCode = in.readString();
        this.retGoodsStatus = in.readString();
        this.serviceItemAmount = in.readString();
        this.srvCmmdtyName = in.readString();
        this.tmallItemOrderId = in.readString();
    }

    public static final Parcelable.Creator<TmallSubOrderListBean> CREATOR = new Parcelable.Creator<TmallSubOrderListBean>() {
        @Override
        public TmallSubOrderListBean createFromParcel(Parcel source) {
            return new TmallSubOrderListBean(source);
        }

        @Override
        public TmallSubOrderListBean[] newArray(int size) {
            return new TmallSubOrderListBean[size];
        }
    };
}
