/*
 * Carries the V4 reply to a finish callback: a result code, estimated and total amounts, the
 * server's current time and an order detail address, on the JsonBase_V3 envelope. It does not
 * extend TaskFinishResult_V3, so the two reply types cannot be used in place of each other.
 */
package com.mivaro.cus.mvp.data.model;

import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;

/**
 * 完工回传的返回结果
 */

public class TaskFinishResult_V4 extends JsonBase_V3 {
    /**
     * Protected like the V3 fields while the rest are private, so subclasses can read it directly.
     * Callers compare it as text.
     */
    protected String errorCode; // 报错 抢修返回码err0471  是否走扫码付标志  默认值 git
    private String ysAmount; //抢修预估金额
    private String orderAmount; //订单总金额
    private String fwsYsje;//服务商预估金额
    private String currentDateTime; //当前系统时间
    /**
     * Stored and returned as text; nothing here checks or opens it.
     */
    private String orderDetailUrl;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getYsAmount() {
        return ysAmount;
    }

    public void setYsAmount(String ysAmount) {
        this.ysAmount = ysAmount;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getFwsYsje() {
        return fwsYsje;
    }

    public void setFwsYsje(String fwsYsje) {
        this.fwsYsje = fwsYsje;
    }

    public String getCurrentDateTime() {
        return currentDateTime;
    }

    public void setCurrentDateTime(String currentDateTime) {
        this.currentDateTime = currentDateTime;
    }

    public String getOrderDetailUrl() {
        return orderDetailUrl;
    }

    public void setOrderDetailUrl(String orderDetailUrl) {
        this.orderDetailUrl = orderDetailUrl;
    }
}
