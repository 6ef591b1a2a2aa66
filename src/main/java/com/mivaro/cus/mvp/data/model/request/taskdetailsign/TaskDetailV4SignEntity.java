package com.mivaro.cus.mvp.data.model.request.taskdetailsign;

/**
 * Sign-in at the customer: the order and the place the engineer signs in at.
 */
public class TaskDetailV4SignEntity {

    private String serviceId;
    private String address;
    private String longitude;
    private String latitude;

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
