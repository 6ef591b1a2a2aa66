/*
 * Holds one stock row of a W warehouse material, the breakdown listed in the item field of
 * ManageWDetailData. Only the description and the two counts have setters, so screens can rewrite
 * those while the codes, plant, supplier, unit and age stay as received. Rows are Serializable, so
 * they travel with the parent's list.
 */
package com.mivaro.cus.mvp.data.model;

import java.io.Serializable;

/**
 * One stock row (plant, supplier batch) of a W warehouse material.
 */
public class ManageWDetailItem implements Serializable {

    private String materialCode;
    private String materDesc;
    private String materCategoryCode;
    private String materlayercode;
    private String plant;
    private String supplier; //supplier code, used as the batch
    private String unit;
    /**
     * A decimal string like the parent's counts; no arithmetic or parsing happens in this class,
     * so an empty or null value passes through unchanged.
     */
    private String allowCount;
    private String occupyCount;
    private String materialAge;

    public String getMaterialCode() {
        return materialCode;
    }

    public String getMaterDesc() {
        return materDesc;
    }

    public void setMaterDesc(String materDesc) {
        this.materDesc = materDesc;
    }

    public String getMaterCategoryCode() {
        return materCategoryCode;
    }

    public String getMaterlayercode() {
        return materlayercode;
    }

    public String getPlant() {
        return plant;
    }

    public String getSupplier() {
        return supplier;
    }

    public String getUnit() {
        return unit;
    }

    public String getAllowCount() {
        return allowCount;
    }

    public void setAllowCount(String allowCount) {
        this.allowCount = allowCount;
    }

    public String getOccupyCount() {
        return occupyCount;
    }

    public void setOccupyCount(String occupyCount) {
        this.occupyCount = occupyCount;
    }

    public String getMaterialAge() {
        return materialAge;
    }
}
