/*
 * Repeats the businessType, phone and eppId fields of SmsSendRequest and adds jym and the code to
 * check; code is text, so any leading zeros are kept.
 */
package com.mivaro.cus.mvp.data.model.request.sms;

/**
 * Check of an SMS code (jym identifies the code that was sent).
 */
public class SmsCodeCheckRequest {

    private String businessType;
    private String phone;
    private String eppId;
    private String jym;
    private String code;

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEppId(String eppId) {
        this.eppId = eppId;
    }

    public void setJym(String jym) {
        this.jym = jym;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
