package com.mivaro.cus.mvp.data.model.request.user;

/**
 * Registers an account with a phone number checked by SMS code.
 */
public class RegisterRequest {

    private String phone;
    private String password;
    private String jym;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setJym(String jym) {
        this.jym = jym;
    }
}
