package com.mivaro.cus.mvp.data.model;

/**
 * An appliance model offered for a parts application.
 */
public class Appliance {

    private String cmmdtyCode; //commodity code
    private String cmmdtyName; //commodity name
    private String supplierCode; //supplier's commodity code

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public String getSupplierCode() {
        return supplierCode;
    }
}
