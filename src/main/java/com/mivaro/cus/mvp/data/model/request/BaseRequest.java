package com.mivaro.cus.mvp.data.model.request;

/**
 * 加密接口请求基类
 * <p>
 * Common fields of every encrypted request. RemoteDataSource.rsaRequest fills all of them just
 * before the request is turned into JSON, URL-encoded and RSA-encrypted into the intfData field;
 * subclasses add their own business fields next to them.
 */
public class BaseRequest {

    private String employeeId;
    private String imei;
    private String appVersion;
    private String devVersion;
    private String bp;
    private String ip;
    private String fromSys;
    private String intfVersion;
    private String networkModel;
    private String sendTime;
    private String operator;
    private String province;
    private String city;
    private String area;

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDevVersion(String devVersion) {
        this.devVersion = devVersion;
    }

    public void setBp(String bp) {
        this.bp = bp;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setFromSys(String fromSys) {
        this.fromSys = fromSys;
    }

    public void setIntfVersion(String intfVersion) {
        this.intfVersion = intfVersion;
    }

    public void setNetworkModel(String networkModel) {
        this.networkModel = networkModel;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
