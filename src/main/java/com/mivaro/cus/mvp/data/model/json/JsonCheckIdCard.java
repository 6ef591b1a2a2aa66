/*
 * Adds two String fields, employeeId and jym, to JsonBase_V3, with plain accessors and no checks
 * or defaults.
 */
package com.mivaro.cus.mvp.data.model.json;

/**
 * 判断证件是否存在接口参数
 */

public class JsonCheckIdCard  extends JsonBase_V3 {
    private String employeeId; //工号
    private String jym;//校验码

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getJym() {
        return jym;
    }

    public void setJym(String jym) {
        this.jym = jym;
    }
}
