package com.mivaro.cus.mvp.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A material of the engineer's W warehouse, with its stock rows in item.
 *
 * Counts are decimal strings as the server sends them (the screens reformat them).
 */
public class ManageWDetailData implements Serializable {

    private String materialCode;
    private String materialDesc;
    private String allowCount; //count that may be used
    private String occupyCount; //count taken up by orders
    private String materialAge; //age in days
    private String highlight; //"Y" marks the row
    private ArrayList<ManageWDetailItem> item;

    public String getMaterialCode() {
        return materialCode;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    public String getMaterialDesc() {
        return materialDesc;
    }

    public void setMaterialDesc(String materialDesc) {
        this.materialDesc = materialDesc;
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

    public String getHighlight() {
        return highlight;
    }

    public ArrayList<ManageWDetailItem> getItem() {
        return item;
    }
}
