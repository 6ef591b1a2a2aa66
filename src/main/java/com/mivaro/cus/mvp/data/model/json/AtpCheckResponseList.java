package com.mivaro.cus.mvp.data.model.json;

/**
 * One commodity of an ATP check: the stock row (plant, batch) it is available from, its
 * price and the result of the check.
 */
public class AtpCheckResponseList {

    private String commodity;
    private String commodityNumber;
    private String plant;
    private String batch;
    private String unit;
    private String price;
    private String atpResult;

    public String getCommodity() {
        return commodity;
    }

    public String getCommodityNumber() {
        return commodityNumber;
    }

    public void setCommodityNumber(String commodityNumber) {
        this.commodityNumber = commodityNumber;
    }

    public String getPlant() {
        return plant;
    }

    public String getBatch() {
        return batch;
    }

    public String getUnit() {
        return unit;
    }

    public String getPrice() {
        return price;
    }

    public String getAtpResult() {
        return atpResult;
    }
}
