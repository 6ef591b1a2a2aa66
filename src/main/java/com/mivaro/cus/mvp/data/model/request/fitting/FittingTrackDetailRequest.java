package com.mivaro.cus.mvp.data.model.request.fitting;

/**
 * Query of the detail and logistics of one part application.
 */
public class FittingTrackDetailRequest {

    private String serviceId;

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
