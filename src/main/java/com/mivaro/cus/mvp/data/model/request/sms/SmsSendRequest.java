package com.mivaro.cus.mvp.data.model.request.sms;

/**
 * Sends an SMS code to a phone for a business type.
 */
public class SmsSendRequest {

    private String businessType;
    private String phone;
    private String eppId;

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEppId(String eppId) {
        this.eppId = eppId;
    }
}
