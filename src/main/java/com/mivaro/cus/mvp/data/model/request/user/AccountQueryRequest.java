package com.mivaro.cus.mvp.data.model.request.user;

/**
 * Query of an account by its name.
 */
public class AccountQueryRequest {

    private String account;

    public void setAccount(String account) {
        this.account = account;
    }
}
