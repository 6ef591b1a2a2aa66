package com.mivaro.cus.mvp.data.model;

/**
 * One part of a parts return; the list is sent as a JSON array.
 */
public class CommodityList {

    private String commodity; //commodity code
    private String commodityName;
    private String plant; //plant
    private String batch; //batch
    private String commodityNumber; //quantity
    private String unit;
    private String price;

    public void setCommodity(String commodity) {
        this.commodity = commodity;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public void setPlant(String plant) {
        this.plant = plant;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public void setCommodityNumber(String commodityNumber) {
        this.commodityNumber = commodityNumber;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
