/*
 * Extends BaseRequest with a service card number, a service id and a booking date, all strings set
 * through setters.
 */
package com.mivaro.cus.mvp.data.model.request;

/**
 * 功能描述: 服务卡、预约上门参数request
 */
public class ServiceCardRequest extends BaseRequest {
    /**
     * 服务卡号
     */
    private String serviceCard;
    private String serviceId;
    /**
     * The booking date is plain text; this class neither parses nor checks its format.
     */
    private String bookDate;

    public String getServiceCard() {
        return serviceCard;
    }

    public void setServiceCard(String serviceCard) {
        this.serviceCard = serviceCard;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getBookDate() {
        return bookDate;
    }

    public void setBookDate(String bookDate) {
        this.bookDate = bookDate;
    }
}
