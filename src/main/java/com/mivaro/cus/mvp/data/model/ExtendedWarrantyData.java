/*
 * Extends JsonBase_V3 with four top-level product and client string fields, plus a list of
 * AsExtendedWarrantyData entries, each a nested bean of eleven strings for one benefit option. The
 * list is only stored and returned: getData hands back the same reference that setData received,
 * so changes made through it affect this object, and it is null until setData is called.
 */
package com.mivaro.cus.mvp.data.model;

import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;

import java.util.List;

/**
 * 灵龙计划--admin系统支持的权益列表
 */

public class ExtendedWarrantyData extends JsonBase_V3{

    private String productCode;
    private String clientAddress;
    private String productLayer;
    private String clientPhone;

    /**
     * No initializer, so getData returns null on an object whose setData was never called; check
     * for null before iterating.
     */
    private List<AsExtendedWarrantyData> data;

    public String getClientPhone() {
        return clientPhone;
    }

    public void setClientPhone(String clientPhone) {
        this.clientPhone = clientPhone;
    }

    public String getClientAddress() {
        return clientAddress;
    }

    public void setClientAddress(String clientAddress) {
        this.clientAddress = clientAddress;
    }

    public String getProductLayer() {
        return productLayer;
    }

    public void setProductLayer(String productLayer) {
        this.productLayer = productLayer;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public List<AsExtendedWarrantyData> getData() {
        return data;
    }

    /**
     * Stores the given list as is, including null; no copy is made.
     */
    public void setData(List<AsExtendedWarrantyData> data) {
        this.data = data;
    }


    /**
     * Static nested class, so entries can be created without an outer ExtendedWarrantyData
     * instance and hold no reference to one.
     */
    public static class AsExtendedWarrantyData {
        private String extendedWarrantyType;//权益类型
        private String extendedWarrantyName;//权益名字
        private String varietyNumber;//品种编码
        private String varietyName;//品种名字

        /**
         * Each code field is paired with a name field; the two are set independently and nothing
         * keeps them consistent.
         */
        private String secondaryCategoryCode;//二级品类编码
        private String secondaryCategoryName;//二级品类名字

        private String specificationNumber;//规格编码
        private String specificationName;//规格名字
        /**
         * Duration is a string; any year arithmetic needs the caller to parse it, and an unset
         * value stays null.
         */
        private String years;//权益时长

        private String companyName;//公司名字
        private String companyBP;//公司bp号


        public String getExtendedWarrantyType() {
            return extendedWarrantyType;
        }

        public void setExtendedWarrantyType(String extendedWarrantyType) {
            this.extendedWarrantyType = extendedWarrantyType;
        }

        public String getExtendedWarrantyName() {
            return extendedWarrantyName;
        }

        public void setExtendedWarrantyName(String extendedWarrantyName) {
            this.extendedWarrantyName = extendedWarrantyName;
        }

        public String getVarietyNumber() {
            return varietyNumber;
        }

        public void setVarietyNumber(String varietyNumber) {
            this.varietyNumber = varietyNumber;
        }

        public String getVarietyName() {
            return varietyName;
        }

        public void setVarietyName(String varietyName) {
            this.varietyName = varietyName;
        }

        public String getSecondaryCategoryCode() {
            return secondaryCategoryCode;
        }

        public void setSecondaryCategoryCode(String secondaryCategoryCode) {
            this.secondaryCategoryCode = secondaryCategoryCode;
        }

        public String getSecondaryCategoryName() {
            return secondaryCategoryName;
        }

        public void setSecondaryCategoryName(String secondaryCategoryName) {
            this.secondaryCategoryName = secondaryCategoryName;
        }

        public String getSpecificationNumber() {
            return specificationNumber;
        }

        public void setSpecificationNumber(String specificationNumber) {
            this.specificationNumber = specificationNumber;
        }

        public String getSpecificationName() {
            return specificationName;
        }

        public void setSpecificationName(String specificationName) {
            this.specificationName = specificationName;
        }

        public String getYears() {
            return years;
        }

        public void setYears(String years) {
            this.years = years;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyBP() {
            return companyBP;
        }

        public void setCompanyBP(String companyBP) {
            this.companyBP = companyBP;
        }
    }


}
