package com.mivaro.cus.mvp.data.model.json;

/**
 * Answer of the login: the employee data the app keeps for the session (employee id and
 * name, BP number, phone and company).
 */
public class JsonUser extends JsonBase_V3 {

    private String employeeId;
    private String employeeName;
    private String bp;
    private String employeePhoneNumber;
    private String companyId;
    private String eppId;

    public String getEmployeeId() {
        return employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getBp() {
        return bp;
    }

    public String getEmployeePhoneNumber() {
        return employeePhoneNumber;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getEppId() {
        return eppId;
    }
}
