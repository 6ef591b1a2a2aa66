package com.mivaro.cus.mvp.data.model.json;

/**
 * Answer of a cashier (pay code) request; data is the order information to pay.
 */
public class JsonCashier extends JsonBase_V3 {

    private String data;

    public String getData() {
        return data;
    }
}
