/*
 * Holds one task of a task-list answer as read-only strings: the service order's identity and
 * state, the booking slot, the client's contact data and position, area and EPP settings, payment
 * switches and amounts. There are no setters or constructors, so the private fields are set only
 * through reflection, such as JSON binding. A field left unset stays null. Every value is text,
 * numbers and dates included, so a caller must parse it and check it for null before doing
 * arithmetic or comparisons.
 */
package com.mivaro.cus.mvp.data.model;

/**
 * A task of the task lists (V3 interface).
 */
public class Task_V3 {

    private String serviceId;
    private String serviceOrderType;
    private String serviceOrderStatus;
    private String status;
    private String serviceProduct;
    private String orderSource;
    private String orderPrior;
    /**
     * The date and time of a booking are kept apart, so joining them into one moment is left to
     * the caller.
     */
    private String bookDate;
    private String bookTime;
    private String clientName;
    private String clientPhone;
    private String clientTele;
    private String clientAddress;
    /**
     * Both coordinates are strings, so a map or distance calculation has to parse them first, and
     * it fails if either one is null or empty.
     */
    private String customerjd; //longitude of the customer
    private String customerwd; //latitude of the customer
    private String bp;
    private String hydj; //member level
    private String jkxz;
    private String zzcustomerh;
    private String employeeCode;
    /**
     * The area and EPP values are plain strings with no logic here, so the meaning of each code is
     * decided wherever they are read.
     */
    private String areaSign;
    private String areaSwitchCode;
    private String eppId;
    private String eppStatus;
    private String eppSwitchCode;
    /**
     * Each of the three switches is a separate string, and the class never relates one to another.
     */
    private String paySwitch;
    private String aliPaySwitch;
    private String wechatPaySwitch;
    /**
     * Amounts are text, so compare them only after parsing: as strings "10.00" sorts before
     * "9.00".
     */
    private String orderAmount;
    private String ysAmount;
    private String wbAmount;

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceOrderType() {
        return serviceOrderType;
    }

    public String getServiceOrderStatus() {
        return serviceOrderStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getServiceProduct() {
        return serviceProduct;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public String getOrderPrior() {
        return orderPrior;
    }

    public String getBookDate() {
        return bookDate;
    }

    public String getBookTime() {
        return bookTime;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientPhone() {
        return clientPhone;
    }

    public String getClientTele() {
        return clientTele;
    }

    public String getClientAddress() {
        return clientAddress;
    }

    public String getCustomerjd() {
        return customerjd;
    }

    public String getCustomerwd() {
        return customerwd;
    }

    public String getBp() {
        return bp;
    }

    public String getHydj() {
        return hydj;
    }

    public String getJkxz() {
        return jkxz;
    }

    public String getZzcustomerh() {
        return zzcustomerh;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public String getAreaSign() {
        return areaSign;
    }

    public String getAreaSwitchCode() {
        return areaSwitchCode;
    }

    public String getEppId() {
        return eppId;
    }

    public String getEppStatus() {
        return eppStatus;
    }

    public String getEppSwitchCode() {
        return eppSwitchCode;
    }

    public String getPaySwitch() {
        return paySwitch;
    }

    public String getAliPaySwitch() {
        return aliPaySwitch;
    }

    public String getWechatPaySwitch() {
        return wechatPaySwitch;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getYsAmount() {
        return ysAmount;
    }

    public String getWbAmount() {
        return wbAmount;
    }
}
