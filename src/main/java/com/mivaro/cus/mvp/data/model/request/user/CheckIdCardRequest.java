package com.mivaro.cus.mvp.data.model.request.user;

/**
 * Check of the ID card number of an account.
 */
public class CheckIdCardRequest {

    private String idCard;
    private String businessType;

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }
}
