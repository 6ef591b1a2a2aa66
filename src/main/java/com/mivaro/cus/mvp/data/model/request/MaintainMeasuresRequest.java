/*
 * Identifies the order whose maintenance measures are queried, by its id and type, and narrows
 * them by category and cmmdtyCtgry; with setters only, each value is set one by one before
 * sending.
 */
package com.mivaro.cus.mvp.data.model.request;

/**
 * Query of the maintenance measures of an order.
 */
public class MaintainMeasuresRequest {

    private String serviceOrderId;
    private String orderType;
    private String category;
    private String cmmdtyCtgry;

    public void setServiceOrderId(String serviceOrderId) {
        this.serviceOrderId = serviceOrderId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCmmdtyCtgry(String cmmdtyCtgry) {
        this.cmmdtyCtgry = cmmdtyCtgry;
    }
}
