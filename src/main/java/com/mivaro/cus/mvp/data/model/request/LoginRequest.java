package com.mivaro.cus.mvp.data.model.request;

/**
 * Login with account and password, and the device it is made from.
 */
public class LoginRequest {

    private String account;
    private String password;
    private String imei;
    private String ip;
    private String mac;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
