/*
 * Carries the basic facts of a service order: order id, consignee and phone numbers, service
 * address, key times, coordinates, logistics entries and an original-receipt flag. It is
 * Parcelable for moving between Android components. Times and coordinates are plain strings, so
 * callers must parse them themselves. The write side and the read side of the Parcel code follow
 * one shared field order, and the logistics list passes through LogisticsInfoListBean's CREATOR.
 */
package com.mivaro.cus.mvp.data.model.task;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BasicInfoBean implements Parcelable {

    private String consignee;
    /**
     * All time fields are raw strings with no format enforced here, so any date parsing, and what
     * to do when it fails, belongs to the caller.
     */
    private String createTime;
    private String finishTime;
    private String latestAssignmengtTime;
    private String latestDoorTime;
    private String mobPhoneNum;
    private String orderId;
    private String payTime;
    private String phoneNum;
    private String srvAddress;
    private String cancelTime; //取消时间
    /**
     * This nested list is parcelled as a typed list, so it can be null, empty or filled, and it
     * comes back in the same state.
     */
    private List<LogisticsInfoListBean> logisticsInfoList;
    private String logisticsOrderId; //物流单号
    /**
     * Longitude and latitude are strings, so a map or distance step must convert them. For
     * example, Double.parseDouble("120.5") gives 120.5, while a null value throws
     * NullPointerException there.
     */
    private String lng; //经度
    private String lat; //纬度
    private String zzjsdbs; //原装接收订单标识 Y 原装接收 ""不是原装接收

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getLatestAssignmengtTime() {
        return latestAssignmengtTime;
    }

    public void setLatestAssignmengtTime(String latestAssignmengtTime) {
        this.latestAssignmengtTime = latestAssignmengtTime;
    }

    public String getLatestDoorTime() {
        return latestDoorTime;
    }

    public void setLatestDoorTime(String latestDoorTime) {
        this.latestDoorTime = latestDoorTime;
    }

    public String getMobPhoneNum() {
        return mobPhoneNum;
    }

    public void setMobPhoneNum(String mobPhoneNum) {
        this.mobPhoneNum = mobPhoneNum;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getSrvAddress() {
        return srvAddress;
    }

    public void setSrvAddress(String srvAddress) {
        this.srvAddress = srvAddress;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public List<LogisticsInfoListBean> getLogisticsInfoList() {
        return logisticsInfoList;
    }

    public void setLogisticsInfoList(List<LogisticsInfoListBean> logisticsInfoList) {
        this.logisticsInfoList = logisticsInfoList;
    }

    public String getLogisticsOrderId() {
        return logisticsOrderId;
    }

    public void setLogisticsOrderId(String logisticsOrderId) {
        this.logisticsOrderId = logisticsOrderId;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * Returns the flag as stored. Per the field note, "Y" marks one case and an empty string the
     * other, and a field that was never set yields null, so "Y".equals(getZzjsdbs()) handles all
     * three.
     */
    public String getZzjsdbs() {
        return zzjsdbs;
    }

    public void setZzjsdbs(String zzjsdbs) {
        this.zzjsdbs = zzjsdbs;
    }

    /**
     * Sixteen values are written here: fifteen strings and one typed list in twelfth place. The
     * Parcel constructor reads them in this exact order, so any new field must be added at the
     * same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.consignee);
        dest.writeString(this.createTime);
        dest.writeString(this.finishTime);
        dest.writeString(this.latestAssignmengtTime);
        dest.writeString(this.latestDoorTime);
        dest.writeString(this.mobPhoneNum);
        dest.writeString(this.orderId);
        dest.writeString(this.payTime);
        dest.writeString(this.phoneNum);
        dest.writeString(this.srvAddress);
        dest.writeString(this.cancelTime);
        // Written as a count followed by each element, or as -1 when the list is null.
        dest.writeTypedList(this.logisticsInfoList);
        dest.writeString(this.logisticsOrderId);
        dest.writeString(this.lng);
        dest.writeString(this.lat);
        dest.writeString(this.zzjsdbs);
    }

    public BasicInfoBean() {
    }

    protected BasicInfoBean(Parcel in) {
        this.consignee = in.readString();
        this.createTime = in.readString();
        this.finishTime = in.readString();
        this.latestAssignmengtTime = in.readString();
        this.latestDoorTime = in.readString();
        this.mobPhoneNum = in.readString();
        this.orderId = in.readString();
        this.payTime = in.readString();
        this.phoneNum = in.readString();
        this.srvAddress = in.readString();
        this.cancelTime = in.readString();
        // Rebuilds the list through LogisticsInfoListBean.CREATOR as a new ArrayList; a null list
        // written above comes back as null, not as an empty list.
        this.logisticsInfoList = in.createTypedArrayList(LogisticsInfoListBean.CREATOR);
        this.logisticsOrderId = in.readString();
        this.lng = in.readString();
        this.lat = in.readString();
        this.zzjsdbs = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 because nothing written contains a file descriptor.
        return 0;
    }

    public static final Parcelable.Creator<BasicInfoBean> CREATOR = new Parcelable.Creator<BasicInfoBean>() {
        @Override
        public BasicInfoBean createFromParcel(Parcel source) {
            return new BasicInfoBean(source);
        }

        @Override
        public BasicInfoBean[] newArray(int size) {
            return new BasicInfoBean[size];
        }
    };
}
