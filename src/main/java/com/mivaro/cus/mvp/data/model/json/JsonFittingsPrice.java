/*
 * Wraps a list of FittingsPrice as data, next to the inherited status fields.
 */
package com.mivaro.cus.mvp.data.model.json;

import com.mivaro.cus.mvp.data.model.FittingsPrice;

import java.util.List;

/**
 * Prices of parts.
 */
public class JsonFittingsPrice extends JsonBase_V3 {

    private List<FittingsPrice> data;

    public List<FittingsPrice> getData() {
        return data;
    }
}
