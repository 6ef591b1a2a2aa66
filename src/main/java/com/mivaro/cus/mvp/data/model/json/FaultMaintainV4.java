/*
 * Holds one fault repair measure: a code, description and type, several product category and brand
 * codes, flags such as isTop and deleteFlag, and a boolean selection marker. The single
 * constructor takes only the description and the selection flag; every other field stays null
 * until its setter runs. Apart from that constructor, all methods are plain field accessors.
 */
package com.mivaro.cus.mvp.data.model.json;

/**
 * 故障解决措施
 */

public class FaultMaintainV4 {

    //    维修措施类目代码
    private String maintenanceMeasureCode;

    //    维修措施类目描述
    private String maintenanceMeasureDec;

    //    维修措施类型
    private String maintenanceMeasureType;

    /**
     * isTop is a String rather than a boolean, so whatever marks an entry as top is compared as
     * text by callers.
     */
    private String isTop;

    private String orderType;

    //    商品品类代码
    private String categoryCode;

    //    商品品牌代码
    private String cmmdtyBand;

    //    商品类别代码
    private String cmmdtyCtgry;

    private String cmmdtyQaType;

    //    删除标签
    private String deleteFlag;

    //    更新人
    private String updateId;

    private String uuid;

    /**
     * A primitive boolean, separate from the String flags above; its starting value comes from the
     * constructor argument.
     */
    private boolean isSelect;

    /**
     * The only constructor declared, so the class has no no-argument constructor; creating one
     * needs a description and a selection state, and all other fields are filled afterwards
     * through setters.
     */
    public FaultMaintainV4(String maintenanceMeasureDec, boolean isSelect) {
        this.maintenanceMeasureDec = maintenanceMeasureDec;
        this.isSelect = isSelect;
    }

    public String getMaintenanceMeasureCode() {
        return maintenanceMeasureCode;
    }

    public void setMaintenanceMeasureCode(String maintenanceMeasureCode) {
        this.maintenanceMeasureCode = maintenanceMeasureCode;
    }

    public String getMaintenanceMeasureType() {
        return maintenanceMeasureType;
    }

    public void setMaintenanceMeasureType(String maintenanceMeasureType) {
        this.maintenanceMeasureType = maintenanceMeasureType;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCmmdtyBand() {
        return cmmdtyBand;
    }

    public void setCmmdtyBand(String cmmdtyBand) {
        this.cmmdtyBand = cmmdtyBand;
    }

    public String getCmmdtyCtgry() {
        return cmmdtyCtgry;
    }

    public void setCmmdtyCtgry(String cmmdtyCtgry) {
        this.cmmdtyCtgry = cmmdtyCtgry;
    }

    public String getCmmdtyQaType() {
        return cmmdtyQaType;
    }

    public void setCmmdtyQaType(String cmmdtyQaType) {
        this.cmmdtyQaType = cmmdtyQaType;
    }

    public String getMaintenanceMeasureDec() {
        return maintenanceMeasureDec;
    }

    public void setMaintenanceMeasureDec(String maintenanceMeasureDec) {
        this.maintenanceMeasureDec = maintenanceMeasureDec;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getUpdateId() {
        return updateId;
    }

    public void setUpdateId(String updateId) {
        this.updateId = updateId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * The getter is named isSelect and the setter setSelect, following the bean rule for a boolean
     * property called select rather than isSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
