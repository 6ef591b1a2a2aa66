package com.mivaro.cus.mvp.data.model.request;

/**
 * Check of the inner and outer unit numbers of an order against the product layer.
 */
public class InnerOuterRequest {

    private String serviceId;
    private String innerNo;
    private String outerNo;
    private String layer;

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getInnerNo() {
        return innerNo;
    }

    public void setInnerNo(String innerNo) {
        this.innerNo = innerNo;
    }

    public String getOuterNo() {
        return outerNo;
    }

    public void setOuterNo(String outerNo) {
        this.outerNo = outerNo;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }
}
