/*
 * Carries the service details of one task, such as product, cancellation, booking and organisation
 * values, as plain strings and passes them between Android components through a Parcel. Getters
 * and setters copy references with no checks, so any field may be null, empty or unparsed.
 * writeToParcel emits the 33 fields in declaration order, and the Parcel constructor reads them in
 * that same order. CREATOR ties that constructor to the platform's unparcelling. The write list
 * and the read list must change together: an extra write without a matching read shifts every
 * later value by one slot.
 */
package com.mivaro.cus.mvp.data.model.task;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 服务信息
 */

public class JobInfoBean implements Parcelable {
    /**
     * Several values come as a code with a matching text field, such as cmmdtyBand with
     * cmmdtyBandDec, cancelCode with cancelCodeDec, and operateItem with operateItemDec. The class
     * stores each half separately, so setting a code never refreshes its text.
     */
    private String cmmdtyBand;
    private String cmmdtyBandDec;
    private String cmmdtyCode;
    private String cmmdtyName;
    private String cmmdtyQaType;
    /**
     * createdTime, cancelTime and bookDate are strings with no format enforced here. Any
     * comparison or date math must parse them first, and a null or empty value passes through
     * unchanged.
     */
    private String createdTime;
    private String faultTypeCodeDec;
    private String sapOrderTypeDesc;
    private String srvMemo;
    private String cmmdtyCtgry;
    private String cmmdtyCtgryDec;
    /**
     * The three anotherDateReason fields and the cancel fields are independent slots; nothing here
     * requires them to be filled together or clears one when another is set.
     */
    private String anotherDateReasonId;
    private String anotherDateReasonDesc;
    private String anotherDateReasonRemark;
    private String cancelCodeRemark;
    private String cancelCode;
    private String cancelCodeDec;
    private String cancelTime;
    private String serviceOrderType;
    private String serviceOrg;
    private String serviceOrgDesc;
    private String bookDate;
    private String propertyCode;
    private String ybSupply;
    private String ybSupplyDesc;
    private String cityCode;
    private String snsxqj;
    private String changeType;
    /**
     * cmmdty and brand sit beside cmmdtyCode and cmmdtyBand with no link kept between them; each
     * is set and parcelled on its own.
     */
    private String cmmdty;
    private String brand;
    private String asomOrderId;
    private String operateItem;
    private String operateItemDec;

    public String getCmmdtyBand() {
        return cmmdtyBand;
    }

    public void setCmmdtyBand(String cmmdtyBand) {
        this.cmmdtyBand = cmmdtyBand;
    }

    public String getCmmdtyBandDec() {
        return cmmdtyBandDec;
    }

    public void setCmmdtyBandDec(String cmmdtyBandDec) {
        this.cmmdtyBandDec = cmmdtyBandDec;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public void setCmmdtyName(String cmmdtyName) {
        this.cmmdtyName = cmmdtyName;
    }

    public String getCmmdtyQaType() {
        return cmmdtyQaType;
    }

    public void setCmmdtyQaType(String cmmdtyQaType) {
        this.cmmdtyQaType = cmmdtyQaType;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getFaultTypeCodeDec() {
        return faultTypeCodeDec;
    }

    public void setFaultTypeCodeDec(String faultTypeCodeDec) {
        this.faultTypeCodeDec = faultTypeCodeDec;
    }

    public String getSapOrderTypeDesc() {
        return sapOrderTypeDesc;
    }

    public void setSapOrderTypeDesc(String sapOrderTypeDesc) {
        this.sapOrderTypeDesc = sapOrderTypeDesc;
    }

    public String getSrvMemo() {
        return srvMemo;
    }

    public void setSrvMemo(String srvMemo) {
        this.srvMemo = srvMemo;
    }

    public String getCmmdtyCtgry() {
        return cmmdtyCtgry;
    }

    public void setCmmdtyCtgry(String cmmdtyCtgry) {
        this.cmmdtyCtgry = cmmdtyCtgry;
    }

    public String getCmmdtyCtgryDec() {
        return cmmdtyCtgryDec;
    }

    public void setCmmdtyCtgryDec(String cmmdtyCtgryDec) {
        this.cmmdtyCtgryDec = cmmdtyCtgryDec;
    }

    public String getAnotherDateReasonId() {
        return anotherDateReasonId;
    }

    public void setAnotherDateReasonId(String anotherDateReasonId) {
        this.anotherDateReasonId = anotherDateReasonId;
    }

    public String getAnotherDateReasonDesc() {
        return anotherDateReasonDesc;
    }

    public void setAnotherDateReasonDesc(String anotherDateReasonDesc) {
        this.anotherDateReasonDesc = anotherDateReasonDesc;
    }

    public String getAnotherDateReasonRemark() {
        return anotherDateReasonRemark;
    }

    public void setAnotherDateReasonRemark(String anotherDateReasonRemark) {
        this.anotherDateReasonRemark = anotherDateReasonRemark;
    }

    public String getCancelCodeRemark() {
        return cancelCodeRemark;
    }

    public void setCancelCodeRemark(String cancelCodeRemark) {
        this.cancelCodeRemark = cancelCodeRemark;
    }

    public String getCancelCode() {
        return cancelCode;
    }

    public void setCancelCode(String cancelCode) {
        this.cancelCode = cancelCode;
    }

    public String getCancelCodeDec() {
        return cancelCodeDec;
    }

    public void setCancelCodeDec(String cancelCodeDec) {
        this.cancelCodeDec = cancelCodeDec;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getServiceOrderType() {
        return serviceOrderType;
    }

    public void setServiceOrderType(String serviceOrderType) {
        this.serviceOrderType = serviceOrderType;
    }

    public String getServiceOrg() {
        return serviceOrg;
    }

    public void setServiceOrg(String serviceOrg) {
        this.serviceOrg = serviceOrg;
    }

    public String getServiceOrgDesc() {
        return serviceOrgDesc;
    }

    public void setServiceOrgDesc(String serviceOrgDesc) {
        this.serviceOrgDesc = serviceOrgDesc;
    }

    public String getBookDate() {
        return bookDate;
    }

    public void setBookDate(String bookDate) {
        this.bookDate = bookDate;
    }

    public String getPropertyCode() {
        return propertyCode;
    }

    public void setPropertyCode(String propertyCode) {
        this.propertyCode = propertyCode;
    }

    public String getYbSupply() {
        return ybSupply;
    }

    public void setYbSupply(String ybSupply) {
        this.ybSupply = ybSupply;
    }

    public String getYbSupplyDesc() {
        return ybSupplyDesc;
    }

    public void setYbSupplyDesc(String ybSupplyDesc) {
        this.ybSupplyDesc = ybSupplyDesc;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getSnsxqj() {
        return snsxqj;
    }

    public void setSnsxqj(String snsxqj) {
        this.snsxqj = snsxqj;
    }

    public String getChangeType() {
        return changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public String getCmmdty() {
        return cmmdty;
    }

    public void setCmmdty(String cmmdty) {
        this.cmmdty = cmmdty;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getAsomOrderId() {
        return asomOrderId;
    }

    public void setAsomOrderId(String asomOrderId) {
        this.asomOrderId = asomOrderId;
    }

    public String getOperateItem() {
        return operateItem;
    }

    public void setOperateItem(String operateItem) {
        this.operateItem = operateItem;
    }

    public String getOperateItemDec() {
        return operateItemDec;
    }

    public void setOperateItemDec(String operateItemDec) {
        this.operateItemDec = operateItemDec;
    }

    /**
     * Returns 0 since none of the 33 fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the strings back to back with no names or count, so the receiver tells them apart
     * only by position. flags goes unused because strings need no special write mode. Null values
     * are written as null markers and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cmmdtyBand);
        dest.writeString(this.cmmdtyBandDec);
        dest.writeString(this.cmmdtyCode);
        dest.writeString(this.cmmdtyName);
        dest.writeString(this.cmmdtyQaType);
        dest.writeString(this.createdTime);
        dest.writeString(this.faultTypeCodeDec);
        dest.writeString(this.sapOrderTypeDesc);
        dest.writeString(this.srvMemo);
        dest.writeString(this.cmmdtyCtgry);
        dest.writeString(this.cmmdtyCtgryDec);
        dest.writeString(this.anotherDateReasonId);
        dest.writeString(this.anotherDateReasonDesc);
        dest.writeString(this.anotherDateReasonRemark);
        dest.writeString(this.cancelCodeRemark);
        dest.writeString(this.cancelCode);
        dest.writeString(this.cancelCodeDec);
        dest.writeString(this.cancelTime);
        dest.writeString(this.serviceOrderType);
        dest.writeString(this.serviceOrg);
        dest.writeString(this.serviceOrgDesc);
        dest.writeString(this.bookDate);
        dest.writeString(this.propertyCode);
        dest.writeString(this.ybSupply);
        dest.writeString(this.ybSupplyDesc);
        dest.writeString(this.cityCode);
        dest.writeString(this.snsxqj);
        dest.writeString(this.changeType);
        dest.writeString(this.cmmdty);
        dest.writeString(this.brand);
        dest.writeString(this.asomOrderId);
        dest.writeString(this.operateItem);
        // operateItemDec is the last value written; a new field should be written after it and
        // read after the matching line in the constructor.
        dest.writeString(this.operateItemDec);
    }

    /**
     * Creates an instance with all fields null, to be filled through the setters.
     */
    public JobInfoBean() {
    }

    /**
     * Mirrors writeToParcel line for line. For example, if cancelCode and cancelCodeDec were read
     * in the reverse of their written order, the code field would hold the text and the text field
     * the code, with no error raised. It is protected so that rebuilding from a Parcel goes
     * through CREATOR or a subclass.
     */
    protected JobInfoBean(Parcel in) {
        this.cmmdtyBand = in.readString();
        this.cmmdtyBandDec = in.readString();
        this.cmmdtyCode = in.readString();
        this.cmmdtyName = in.readString();
        this.cmmdtyQaType = in.readString();
        this.createdTime = in.readString();
        this.faultTypeCodeDec = in.readString();
        this.sapOrderTypeDesc = in.readString();
        this.srvMemo = in.readString();
        this.cmmdtyCtgry = in.readString();
        this.cmmdtyCtgryDec = in.readString();
        this.anotherDateReasonId = in.readString();
        this.anotherDateReasonDesc = in.readString();
        this.anotherDateReasonRemark = in.readString();
        this.cancelCodeRemark = in.readString();
        this.cancelCode = in.readString();
        this.cancelCodeDec = in.readString();
        this.cancelTime = in.readString();
        this.serviceOrderType = in.readString();
        this.serviceOrg = in.readString();
        this.serviceOrgDesc = in.readString();
        this.bookDate = in.readString();
        this.propertyCode = in.readString();
        this.ybSupply = in.readString();
        this.ybSupplyDesc = in.readString();
        this.cityCode = in.readString();
        this.snsxqj = in.readString();
        this.changeType = in.readString();
        this.cmmdty = in.readString();
        this.brand = in.readString();
        this.asomOrderId = in.readString();
        this.operateItem = in.readString();
        this.operateItemDec = in.readString();
    }

    /**
     * Must stay public, static and final and keep the name CREATOR, since the platform looks it up
     * by that name when it reads a JobInfoBean from a Parcel.
     */
    public static final Parcelable.Creator<JobInfoBean> CREATOR = new Parcelable.Creator<JobInfoBean>() {
        @Override
        public JobInfoBean createFromParcel(Parcel source) {
            // Hands the Parcel to the protected constructor, which keeps the read order in one
            // place.
            return new JobInfoBean(source);
        }

        @Override
        public JobInfoBean[] newArray(int size) {
            // The returned array holds only nulls; the platform fills its slots when reading a
            // typed array of these objects.
            return new JobInfoBean[size];
        }
    };
}
