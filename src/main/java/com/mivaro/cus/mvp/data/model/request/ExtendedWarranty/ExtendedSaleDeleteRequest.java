package com.mivaro.cus.mvp.data.model.request.ExtendedWarranty;

/**
 * Deletes an extended-warranty sale that was not submitted.
 */
public class ExtendedSaleDeleteRequest {

    private String orderNumber;

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
