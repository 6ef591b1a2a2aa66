/*
 * Adds EPP account values to JsonBase_V3: an account status, plus an opening code and a name for
 * each of two roles, SALER and PAYEE. All five are Strings with plain accessors; the class does
 * not check that a code and its name are both present.
 */
package com.mivaro.cus.mvp.data.model.json;

/**
 * 通用底层调用EPP接口参数
 */

public class JsonGetEppAccount_V3 extends JsonBase_V3 {
    /**
     * No set of status values is defined here, so comparisons are left to callers.
     */
    private String accountStatus; // 账户状态
    private String salerno; //  SALER 开户编码
    private String payeeno; //  PAYEE 开户编码
    private String salerName; //  SALER 开户姓名
    private String payeeName; //  PAYEE 开户姓名

    public String getAccountStatus() {
        return this.accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getSalerno() {
        return salerno;
    }

    public void setSalerno(String salerno) {
        this.salerno = salerno;
    }

    public String getPayeeno() {
        return payeeno;
    }

    public void setPayeeno(String payeeno) {
        this.payeeno = payeeno;
    }

    public String getSalerName() {
        return salerName;
    }

    public void setSalerName(String salerName) {
        this.salerName = salerName;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }
}
