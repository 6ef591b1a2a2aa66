/*
 * Models the reply that tells the task-finishing form which input controls to show and what order
 * details apply. JsonBase_V3 supplies the common reply envelope, and the payload sits in the
 * nested JsonData object held by the data field. JsonData is a flat set of text fields with
 * getters and setters: control switches, order descriptions, warranty text, and creator and
 * updater stamps. Nothing here interprets the switch values. Code that reads them must handle null
 * as well as the textual codes shown in the sample.
 */
package com.mivaro.cus.mvp.data.model;

import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;

/**
 * 工单完工表单控件模型
 *
 */
public class TaskFinishFormControl_V4 extends JsonBase_V3 {

    /**
     * Null until set. A reply without a data object leaves it null, so callers should check before
     * calling its getters.
     */
    private JsonData data;

    public JsonData getData() {
        return data;
    }

    public void setData(JsonData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so code that creates one directly needs an enclosing
     * TaskFinishFormControl_V4 instance, as in outer.new JsonData(). Its getters and setters are
     * not in field order, so look them up by name.
     */
    public class JsonData {
        /**
         * accessoriesAddControl : 0
         * brand : SC20180212
         * creatTime : 20180207/151345
         * descControl : 1
         * gkAmountControl : 1
         * maintainMark : 2
         * maintenanceControl : 0
         * productType : 基础产品3
         * qualityAssurance : 质保30天
         * remarkControl : 0
         * serviceOrderMark : 隔天服务预约01
         * serviceOrderType : 中心受理工单-22、质保期内-33
         * snAmountControl : 1
         * updateTime : 20180316/151345
         */

        private String accessoriesAddControl;
        private String brand;
        /**
         * Not in the sample payload. It pairs with creatTime, as updateId pairs with updateTime.
         */
        private String creatId;
        /**
         * Kept as text in the sample's date-slash-time form. It is never parsed here.
         */
        private String creatTime;
        private String descControl;
        private String gkAmountControl;
        /**
         * Not in the sample payload. It is only stored and returned.
         */
        private String guid;
        private String maintainMark;
        private String maintenanceControl;
        private String productType;
        private String qualityAssurance;
        private String remarkControl;
        private String serviceOrderMark;
        /**
         * The sample packs several descriptive entries into one string separated by a Chinese
         * enumeration comma. This class does not split it.
         */
        private String serviceOrderType;
        private String snAmountControl;
        private String updateId;
        private String updateTime;
        /**
         * Like the other switches added after the sample, these five are absent from it and read
         * null when a reply omits them. Callers must decide how to treat null.
         */
        private String hookSequenceNumberControl; // 子母机-挂序号（米）控件
        private String installNoControl; // 装机串号控件
        private String serviceCardControl; //控制是否需要输入服务卡
        private String outerNoControl; // 录入外部条码控件
        private String innerNoControl; // 录入内部条码控件

        public String getInnerNoControl() {
            return innerNoControl;
        }

        public void setInnerNoControl(String innerNoControl) {
            this.innerNoControl = innerNoControl;
        }

        public String getOuterNoControl() {
            return outerNoControl;
        }

        public void setOuterNoControl(String outerNoControl) {
            this.outerNoControl = outerNoControl;
        }

        public String getServiceCardControl() {
            return serviceCardControl;
        }

        public void setServiceCardControl(String serviceCardControl) {
            this.serviceCardControl = serviceCardControl;
        }

        public String getHookSequenceNumberControl() {
            return hookSequenceNumberControl;
        }

        public void setHookSequenceNumberControl(String hookSequenceNumberControl) {
            this.hookSequenceNumberControl = hookSequenceNumberControl;
        }

        public String getInstallNoControl() {
            return installNoControl;
        }

        public void setInstallNoControl(String installNoControl) {
            this.installNoControl = installNoControl;
        }

        public String getDescControl() {
            return descControl;
        }

        public void setDescControl(String descControl) {
            this.descControl = descControl;
        }

        public String getMaintenanceControl() {
            return maintenanceControl;
        }

        public void setMaintenanceControl(String maintenanceControl) {
            this.maintenanceControl = maintenanceControl;
        }

        public String getAccessoriesAddControl() {
            return accessoriesAddControl;
        }

        public void setAccessoriesAddControl(String accessoriesAddControl) {
            this.accessoriesAddControl = accessoriesAddControl;
        }

        public String getGkAmountControl() {
            return gkAmountControl;
        }

        public void setGkAmountControl(String gkAmountControl) {
            this.gkAmountControl = gkAmountControl;
        }

        public String getSnAmountControl() {
            return snAmountControl;
        }

        public void setSnAmountControl(String snAmountControl) {
            this.snAmountControl = snAmountControl;
        }

        public String getRemarkControl() {
            return remarkControl;
        }

        public void setRemarkControl(String remarkControl) {
            this.remarkControl = remarkControl;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUpdateId() {
            return updateId;
        }

        public void setUpdateId(String updateId) {
            this.updateId = updateId;
        }


        public String getServiceOrderMark() {
            return serviceOrderMark;
        }

        public void setServiceOrderMark(String serviceOrderMark) {
            this.serviceOrderMark = serviceOrderMark;
        }

        public String getServiceOrderType() {
            return serviceOrderType;
        }

        public void setServiceOrderType(String serviceOrderType) {
            this.serviceOrderType = serviceOrderType;
        }

        public String getQualityAssurance() {
            return qualityAssurance;
        }

        public void setQualityAssurance(String qualityAssurance) {
            this.qualityAssurance = qualityAssurance;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public String getMaintainMark() {
            return maintainMark;
        }

        public void setMaintainMark(String maintainMark) {
            this.maintainMark = maintainMark;
        }

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getCreatTime() {
            return creatTime;
        }

        public void setCreatTime(String creatTime) {
            this.creatTime = creatTime;
        }

        public String getCreatId() {
            return creatId;
        }

        public void setCreatId(String creatId) {
            this.creatId = creatId;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }
    }
}
