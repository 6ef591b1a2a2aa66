/*
 * Holds a single service id for a search, given at construction or later through the setter.
 */
package com.mivaro.cus.mvp.data.model.request;

public class SearchRequest {

    private String serviceId;

    /**
     * Leaves serviceId null, so toString prints it as serviceId='null'.
     */
    public SearchRequest() {
    }

    public SearchRequest(String serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    public String toString() {
        return "SearchRequest{" +
                "serviceId='" + serviceId + '\'' +
                '}';
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
