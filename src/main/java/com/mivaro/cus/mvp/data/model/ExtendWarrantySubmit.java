/*
 * Extends JsonBase_V3 with ten string fields, each exposed through a plain getter and setter; any
 * inherited members come from JsonBase_V3. The five fields ending in Amount are stored as text
 * like the rest, so any sum or comparison needs parsing by the caller, and each field is null
 * until set.
 */
package com.mivaro.cus.mvp.data.model;

import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;

/**
 * 灵龙计划保存自修、下单
 */

public class ExtendWarrantySubmit extends JsonBase_V3 {

    private String wbAmount;
    private String JKXZ;
    private String grAmount;
    private String orderAmount;
    private String ysAmount;
    private String orderNumber;
    private String ybAmount;
    /**
     * WECHATKG, ALIPAYKG and JKXZ are uppercase field names, and their accessors keep that
     * spelling (getWECHATKG, setJKXZ); renaming a field changes any name-based mapping of it.
     */
    private String WECHATKG;
    private String ALIPAYKG;
    /**
     * Held as a string; no date parsing happens here.
     */
    private String registerTime;

    public String getGrAmount() {
        return grAmount;
    }

    public void setGrAmount(String grAmount) {
        this.grAmount = grAmount;
    }

    public String getJKXZ() {
        return JKXZ;
    }

    public void setJKXZ(String JKXZ) {
        this.JKXZ = JKXZ;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getWbAmount() {
        return wbAmount;
    }

    public void setWbAmount(String wbAmount) {
        this.wbAmount = wbAmount;
    }

    public String getWECHATKG() {
        return WECHATKG;
    }

    public void setWECHATKG(String WECHATKG) {
        this.WECHATKG = WECHATKG;
    }

    public String getYbAmount() {
        return ybAmount;
    }

    public void setYbAmount(String ybAmount) {
        this.ybAmount = ybAmount;
    }

    public String getYsAmount() {
        return ysAmount;
    }

    public void setYsAmount(String ysAmount) {
        this.ysAmount = ysAmount;
    }

    public String getALIPAYKG() {
        return ALIPAYKG;
    }

    public void setALIPAYKG(String ALIPAYKG) {
        this.ALIPAYKG = ALIPAYKG;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }
}
