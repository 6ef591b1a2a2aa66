/*
 * Carries the reply to a finish callback: seller and payee numbers and names, an amount and a
 * result code, on top of the JsonBase_V3 envelope. The fields are protected so subclasses can
 * reach them directly, and the class has no logic beyond getters and setters.
 */
package com.mivaro.cus.mvp.data.model;

import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;

/**
 * 完工回传的返回结果
 *
 */
public class TaskFinishResult_V3 extends JsonBase_V3 {

    protected String salerno;

    protected String payeeno;

    protected String salerName;

    protected String payeeName;

    /**
     * Kept as text, so callers parse it before doing arithmetic and must handle null.
     */
    protected String ysamount;

    /**
     * Compared as text. Nothing in this class branches on it; callers decide what each code means.
     */
    protected String errorCode; //返回码err040 71表示有价格订单的  其他值 git 表示免费订单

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

    public String getYsamount() {
        return ysamount;
    }

    public void setYsamount(String ysamount) {
        this.ysamount = ysamount;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

}
