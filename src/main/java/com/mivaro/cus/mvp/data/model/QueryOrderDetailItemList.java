package com.mivaro.cus.mvp.data.model;

/**
 * One item line of an accessory order.
 */
public class QueryOrderDetailItemList {

    private String description;
    private String targetQty; //quantity
    private String targetQu; //unit
    private String cmmdtyPrice;
    private String buzei; //item of the voucher
    private String taskHead; //delivery note
    private String brandCode; //product layer
    private String batch;
    private String shipment; //shipping condition code
    private String orderStatus;
    private String updateDa; //date of the last update

    public String getDescription() {
        return description;
    }

    public String getTargetQty() {
        return targetQty;
    }

    public String getTargetQu() {
        return targetQu;
    }

    public String getCmmdtyPrice() {
        return cmmdtyPrice;
    }

    public String getBuzei() {
        return buzei;
    }

    public String getTaskHead() {
        return taskHead;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public String getBatch() {
        return batch;
    }

    public String getShipment() {
        return shipment;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getUpdateDa() {
        return updateDa;
    }
}
