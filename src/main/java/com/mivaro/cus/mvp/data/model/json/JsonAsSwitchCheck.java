/*
 * Carries the switch-status check values for a service-provider account on top of JsonBase_V3: an
 * area switch code with its area sign, an EPP switch code with its EPP id, and an employee code.
 * Every field is a String, and every accessor just reads or writes it without checks.
 */
package com.mivaro.cus.mvp.data.model.json;

/**
 * Json服务商账号开关状态校验接口参数
 */
public class JsonAsSwitchCheck extends JsonBase_V3 {

    /**
     * 区域开关
     */
    private String areaSwitchCode;
    /**
     * 区域标识
     */
    private String areaSign;
    /**
     * 工号
     */
    private String employeeCode;
    /**
     * EPP账号
     */
    private String eppId;
    /**
     * EPP开关状态
     */
    private String eppSwitchCode;

    /**
     * Returns null until the value is set, since no default is supplied.
     */
    public String getEppSwitchCode() {
        return eppSwitchCode;
    }

    public void setEppSwitchCode(String eppSwitchCode) {
        this.eppSwitchCode = eppSwitchCode;
    }

    public String getEppId() {
        return eppId;
    }

    public void setEppId(String eppId) {
        this.eppId = eppId;
    }

    public String getAreaSign() {
        return areaSign;
    }

    public void setAreaSign(String areaSign) {
        this.areaSign = areaSign;
    }

    public String getAreaSwitchCode() {
        return areaSwitchCode;
    }

    public void setAreaSwitchCode(String areaSwitchCode) {
        this.areaSwitchCode = areaSwitchCode;
    }


    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }
}
