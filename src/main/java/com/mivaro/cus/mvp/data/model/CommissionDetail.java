/*
 * Holds one commission line as four strings, time and amount included; the class has only getters
 * and no constructor arguments, so nothing in it ever sets these fields.
 */
package com.mivaro.cus.mvp.data.model;

/**
 * One line of the extended-warranty commission list.
 */
public class CommissionDetail {

    private String companyName;
    private String extendedWarrantyName;
    private String commissionTime;
    private String commission; //amount, without sign

    public String getCompanyName() {
        return companyName;
    }

    public String getExtendedWarrantyName() {
        return extendedWarrantyName;
    }

    public String getCommissionTime() {
        return commissionTime;
    }

    public String getCommission() {
        return commission;
    }
}
