package com.mivaro.cus.mvp.data.model.request;

/**
 * Query of the pay options of an order type.
 */
public class PayDetailRequest {

    private String orderType;

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
