package com.mivaro.cus.mvp.data.model.request;

/**
 * Query of the detail of a task whose completion failed.
 */
public class TaskErrorDetailRequest {

    private String serviceId;

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
