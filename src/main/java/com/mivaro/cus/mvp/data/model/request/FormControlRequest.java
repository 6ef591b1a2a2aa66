/*
 * Extends BaseRequest with six string fields describing a service order: type, maintain and
 * warranty flags, order mark, product variety and brand.
 */
package com.mivaro.cus.mvp.data.model.request;

/**
 * This class adds accessors only for its own six fields and leaves anything inherited from
 * BaseRequest untouched.
 */
public class FormControlRequest extends BaseRequest {
    /**
     *  服务订单类型
     */
    private String serviceOrderType;
    /**
     * 维修标识：是/否
     */
    private String maintainMark;
    /**
     * 质保：是/否
     */
    private String qualityAssurance;
    /**
     * 服务订单标识
     */
    private String serviceOrderMark;
    /**
     * 产品品种
     */
    private String productType;
    /**
     * 品牌
     */
    private String brand;

    public String getServiceOrderType() {
        return serviceOrderType;
    }

    public void setServiceOrderType(String serviceOrderType) {
        this.serviceOrderType = serviceOrderType;
    }

    /**
     * The yes/no flag is free text; the setter accepts any string or null, so the caller decides
     * the exact values sent.
     */
    public String getMaintainMark() {
        return maintainMark;
    }

    public void setMaintainMark(String maintainMark) {
        this.maintainMark = maintainMark;
    }

    /**
     * The warranty flag is also plain text with no boolean conversion, so values such as "是" and
     * "yes" are kept distinct.
     */
    public String getQualityAssurance() {
        return qualityAssurance;
    }

    public void setQualityAssurance(String qualityAssurance) {
        this.qualityAssurance = qualityAssurance;
    }

    public String getServiceOrderMark() {
        return serviceOrderMark;
    }

    public void setServiceOrderMark(String serviceOrderMark) {
        this.serviceOrderMark = serviceOrderMark;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
