/*
 * Plain request bean of six string fields describing an extended-warranty lookup: direction,
 * service order number, warranty type, variety, category code and specification.
 */
package com.mivaro.cus.mvp.data.model.request.ExtendedWarranty;

/**
 * Function: 延保request
 */
public class ExtendedWarrantyDataRequest {
    /**
     * 方向
     */
    private String directionNumber;
    /**
     * 服务单编号
     */
    private String serviceOrderNumber;
    /**
     * 延保类别：0代表延保、1代表阳光包
     */
    private String extendedWarrantyType;
    /**
     * 品种：1代表大品种，2代表小品种
     */
    private String varietyNumber;
    /**
     * 三级分类编码
     */
    private String secondaryCategoryCode;
    /**
     * 延保规格:查品规详情那里
     */
    private String specificationNumber;

    public String getServiceOrderNumber() {
        return serviceOrderNumber;
    }

    public void setServiceOrderNumber(String serviceOrderNumber) {
        this.serviceOrderNumber = serviceOrderNumber;
    }

    public String getDirectionNumber() {
        return directionNumber;
    }

    public void setDirectionNumber(String directionNumber) {
        this.directionNumber = directionNumber;
    }

    /**
     * The type travels as text, so callers must pass the string codes "0" or "1" from the field
     * note; the setter stores any value, including null.
     */
    public String getExtendedWarrantyType() {
        return extendedWarrantyType;
    }

    public void setExtendedWarrantyType(String extendedWarrantyType) {
        this.extendedWarrantyType = extendedWarrantyType;
    }


    /**
     * Variety is also text, "1" or "2"; any other string is stored unchanged because nothing here
     * checks it.
     */
    public String getVarietyNumber() {
        return varietyNumber;
    }

    public void setVarietyNumber(String varietyNumber) {
        this.varietyNumber = varietyNumber;
    }

    public String getSecondaryCategoryCode() {
        return secondaryCategoryCode;
    }

    public void setSecondaryCategoryCode(String secondaryCategoryCode) {
        this.secondaryCategoryCode = secondaryCategoryCode;
    }

    /**
     * Specification is a free string and has no link in this class to the category code.
     */
    public String getSpecificationNumber() {
        return specificationNumber;
    }

    public void setSpecificationNumber(String specificationNumber) {
        this.specificationNumber = specificationNumber;
    }
}
