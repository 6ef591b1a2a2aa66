/*
 * Holds twenty String values about one order. Each value is filled by its own setter and read back
 * by its own getter, and toString prints all of them. No field is computed from another and none
 * is checked, so whatever a caller stores is exactly what comes back.
 */
package com.mivaro.cus.mvp.data.model;

/**
 * Only the implicit no-argument constructor exists, so every field starts as null until its setter
 * runs. equals and hashCode are not overridden, so two instances with the same values still
 * compare by identity.
 */
public class OrderListBean {

    private String chageType;
    private String consignee;
    /**
     * Kept as text like every field here, so any numeric comparison or sorting by distance has to
     * parse it and cope with null or non-numeric values itself.
     */
    private String distance;
    private String distanceDetail;
    private String guid;
    private String integratedDeliFlag;
    private String mobPhoneNum;
    /**
     * No uniqueness or format rule is enforced on orderId or guid, so two beans may carry the same
     * value.
     */
    private String orderId;
    private String orderPlan;
    private String orderReadStatus;
    private String orderSource;
    private String phoneNum;
    private String sapOrderType;
    private String serviceSale;
    private String srvAddress;
    private String srvCmmdtyName;
    private String srvTime;
    /**
     * Declared after the service fields, yet its accessors come first in the class and toString
     * prints it between wdPayType and zzjsdbs; member order has no effect on behaviour.
     */
    private String statusCode;
    private String wdPayType;
    private String zzjsdbs;

    public String getStatusCode() {
        return statusCode;
    }

    /**
     * Stores the given reference without trimming, validation or a null check. Every setter in
     * this class works the same way, so an empty string and null stay distinct.
     */
    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getChageType() {
        return chageType;
    }

    public void setChageType(String chageType) {
        this.chageType = chageType;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    /**
     * Returns null until setDistance has been called, as every getter here does for its own field.
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistanceDetail() {
        return distanceDetail;
    }

    public void setDistanceDetail(String distanceDetail) {
        this.distanceDetail = distanceDetail;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getIntegratedDeliFlag() {
        return integratedDeliFlag;
    }

    public void setIntegratedDeliFlag(String integratedDeliFlag) {
        this.integratedDeliFlag = integratedDeliFlag;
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

    public String getOrderPlan() {
        return orderPlan;
    }

    public void setOrderPlan(String orderPlan) {
        this.orderPlan = orderPlan;
    }

    public String getOrderReadStatus() {
        return orderReadStatus;
    }

    public void setOrderReadStatus(String orderReadStatus) {
        this.orderReadStatus = orderReadStatus;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getSapOrderType() {
        return sapOrderType;
    }

    public void setSapOrderType(String sapOrderType) {
        this.sapOrderType = sapOrderType;
    }

    public String getServiceSale() {
        return serviceSale;
    }

    public void setServiceSale(String serviceSale) {
        this.serviceSale = serviceSale;
    }

    public String getSrvAddress() {
        return srvAddress;
    }

    public void setSrvAddress(String srvAddress) {
        this.srvAddress = srvAddress;
    }

    public String getSrvCmmdtyName() {
        return srvCmmdtyName;
    }

    public void setSrvCmmdtyName(String srvCmmdtyName) {
        this.srvCmmdtyName = srvCmmdtyName;
    }

    public String getSrvTime() {
        return srvTime;
    }

    public void setSrvTime(String srvTime) {
        this.srvTime = srvTime;
    }

    public String getWdPayType() {
        return wdPayType;
    }

    public void setWdPayType(String wdPayType) {
        this.wdPayType = wdPayType;
    }

    public String getZzjsdbs() {
        return zzjsdbs;
    }

    public void setZzjsdbs(String zzjsdbs) {
        this.zzjsdbs = zzjsdbs;
    }

    /**
     * Joins every field into one line, each value wrapped in single quotes, so a null field prints
     * as 'null', the same as the literal text null would. For example, with only orderId set to
     * A1, the result begins OrderListBean{chageType='null', consignee='null' and later holds
     * orderId='A1'.
     */
    @Override
    public String toString() {
        return "OrderListBean{" +
                "chageType='" + chageType + '\'' +
                ", consignee='" + consignee + '\'' +
                ", distance='" + distance + '\'' +
                ", distanceDetail='" + distanceDetail + '\'' +
                ", guid='" + guid + '\'' +
                ", integratedDeliFlag='" + integratedDeliFlag + '\'' +
                ", mobPhoneNum='" + mobPhoneNum + '\'' +
                ", orderId='" + orderId + '\'' +
                ", orderPlan='" + orderPlan + '\'' +
                ", orderReadStatus='" + orderReadStatus + '\'' +
                ", orderSource='" + orderSource + '\'' +
                ", phoneNum='" + phoneNum + '\'' +
                ", sapOrderType='" + sapOrderType + '\'' +
                ", serviceSale='" + serviceSale + '\'' +
                ", srvAddress='" + srvAddress + '\'' +
                ", srvCmmdtyName='" + srvCmmdtyName + '\'' +
                ", srvTime='" + srvTime + '\'' +
                ", wdPayType='" + wdPayType + '\'' +
                ", statusCode='" + statusCode + '\'' +
                ", zzjsdbs='" + zzjsdbs + '\'' +
                '}';
    }
}
