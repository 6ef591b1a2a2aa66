/*
 * Groups seven String values with plain getters and setters and nothing else. It has no
 * constructor but the default, no checks, no toString and no Parcelable support, so every field is
 * null until set.
 */
package com.mivaro.cus.mvp.data.model;

/**
 * 查询客户审价私有参数
 */
public class QueryCustomerPriceParam {
    private String cityCode;
    private String custNoChargesNo;
    private String itemNo;
    private String orderNo;
    private String zjsdat;
    private String zzdqspz;
    /**
     * Declared last, yet its accessors come first below; member order changes nothing at runtime.
     */
    private String zzcpcc;

    public String getZzcpcc() {
        return zzcpcc;
    }

    /**
     * Like every setter here, stores the value as given, so null and empty strings pass through
     * unchanged.
     */
    public void setZzcpcc(String zzcpcc) {
        this.zzcpcc = zzcpcc;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCustNoChargesNo() {
        return custNoChargesNo;
    }

    public void setCustNoChargesNo(String custNoChargesNo) {
        this.custNoChargesNo = custNoChargesNo;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getZjsdat() {
        return zjsdat;
    }

    public void setZjsdat(String zjsdat) {
        this.zjsdat = zjsdat;
    }

    public String getZzdqspz() {
        return zzdqspz;
    }

    public void setZzdqspz(String zzdqspz) {
        this.zzdqspz = zzdqspz;
    }
}
