package com.mivaro.cus.mvp.data.model.request.user;

/**
 * Sets a new password after an SMS code check (jym identifies the checked code).
 */
public class ChangePasswordRequest {

    private String account;
    private String businessType;
    private String password;
    private String jym;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setJym(String jym) {
        this.jym = jym;
    }
}
