package com.mivaro.cus.mvp.data.model;

/**
 * A material brand (layer) of a category.
 */
public class MaterialLayer {

    private String materLayerCode;
    private String materLayerDesc;

    public String getMaterLayerCode() {
        return materLayerCode;
    }

    public String getMaterLayerDesc() {
        return materLayerDesc;
    }
}
