/*
 * Describes the device an account logs on with by its model, name, operating system and system
 * version, all as text set one by one; a field left unset stays null.
 */
package com.mivaro.cus.mvp.data.model.request.device;

/**
 * Registers the device the account logs on with.
 */
public class NewDeviceRequest {

    private String deviceModel;
    private String deviceName;
    private String operateSys;
    private String sysVersion;

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setOperateSys(String operateSys) {
        this.operateSys = operateSys;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }
}
