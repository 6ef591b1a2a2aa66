package com.mivaro.cus.mvp.data.model;

/**
 * A device the account has logged on with.
 */
public class DeviceDetialInfo {

    private String deviceName;
    private String deviceModel;
    private String deviceImei;
    private String logonTime; //time of the last logon

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceImei() {
        return deviceImei;
    }

    public String getLogonTime() {
        return logonTime;
    }
}
