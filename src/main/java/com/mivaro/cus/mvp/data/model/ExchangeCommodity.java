/*
 * Read-only pair of an exchange commodity's code and description; the class has no setters and no
 * constructor taking values.
 */
package com.mivaro.cus.mvp.data.model;

/**
 * A commodity offered for an exchange.
 */
public class ExchangeCommodity {

    private String commodityCode;
    private String commodityDesc;

    public String getCommodityCode() {
        return commodityCode;
    }

    public String getCommodityDesc() {
        return commodityDesc;
    }
}
