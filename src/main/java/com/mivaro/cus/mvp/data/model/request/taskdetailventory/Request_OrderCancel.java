/*
 * Collects the data for cancelling or rescheduling one service order. That covers the cancel code
 * with its description and remark, the location, and an optional new date with three reason
 * fields. The two constructors fill the first seven or eight fields at once, while the reason
 * fields are reachable only through setters. Every value is a String held as given, with no
 * parsing or checks.
 */
package com.mivaro.cus.mvp.data.model.request.taskdetailventory;

public class Request_OrderCancel {
    private String serviceId;//	服务单号
    private String cancelCode;//取消原因编码
    private String cancelCodeDec;//取消原因编码描述
    private String cancelCodeRemark;//备注
    private String address;//消费地址
    private String longitude;//经度
    private String latitude;//纬度
    private String anotherDate;//改期日期

    private String anotherDateReasonId;//改期原因Id
    private String anotherDateReasonDesc;//改期原因描述
    private String anotherDateReasonRemark;//改期原因备注说明

    /**
     * Leaves every field null, so all values must come through the setters.
     */
    public Request_OrderCancel() {
    }

    /**
     * Fills the seven cancel and location fields, while anotherDate and the reason fields stay
     * null; use this form when no new date applies.
     */
    public Request_OrderCancel(String serviceId, String cancelCode, String cancelCodeDec, String cancelCodeRemark, String address, String longitude, String latitude) {
        this.serviceId = serviceId;
        this.cancelCode = cancelCode;
        this.cancelCodeDec = cancelCodeDec;
        this.cancelCodeRemark = cancelCodeRemark;
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * Works like the seven-argument form but adds anotherDate as the last parameter. The reason
     * fields still stay null and must be set afterwards if needed.
     */
    public Request_OrderCancel(String serviceId, String cancelCode, String cancelCodeDec,
                               String cancelCodeRemark, String address, String longitude, String latitude, String anotherDate) {
        this.serviceId = serviceId;
        this.cancelCode = cancelCode;
        this.cancelCodeDec = cancelCodeDec;
        this.cancelCodeRemark = cancelCodeRemark;
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
        this.anotherDate = anotherDate;
    }

    /**
     * Lists the eight constructor fields in declaration order, each wrapped in single quotes, and
     * a null prints as 'null'. For example, serviceId "S1" gives
     * Request_OrderCancel{serviceId='S1', ...}. The three anotherDateReason fields are left out,
     * so they never appear in this string.
     */
    @Override
    public String toString() {
        return "Request_OrderCancel{" +
                "serviceId='" + serviceId + '\'' +
                ", cancelCode='" + cancelCode + '\'' +
                ", cancelCodeDec='" + cancelCodeDec + '\'' +
                ", cancelCodeRemark='" + cancelCodeRemark + '\'' +
                ", address='" + address + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", anotherDate='" + anotherDate + '\'' +
                '}';
    }

    /**
     * The three reason fields go with anotherDate but have no constructor parameters, so only
     * these setters fill them.
     */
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

    public String getAnotherDate() {
        return anotherDate;
    }

    public void setAnotherDate(String anotherDate) {
        this.anotherDate = anotherDate;
    }


    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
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

    public String getCancelCodeRemark() {
        return cancelCodeRemark;
    }

    public void setCancelCodeRemark(String cancelCodeRemark) {
        this.cancelCodeRemark = cancelCodeRemark;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getlongitude() {
        return longitude;
    }

    public void setlongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
