package com.mivaro.cus.mvp.data.model.json;

/**
 * Answer of an account query: the phone and ID card number bound to the account.
 */
public class JsonAccountQuery extends JsonBase_V3 {

    private String employeeId;
    private String phone;
    private String idNo;

    public String getEmployeeId() {
        return employeeId;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdNo() {
        return idNo;
    }
}
