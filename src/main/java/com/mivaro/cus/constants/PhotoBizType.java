/*
 * Enumerates four photo business types, each carrying a short code string that getType returns.
 */
package com.mivaro.cus.constants;

/**
 * 服务实现照片业务类型
 */
public enum PhotoBizType {
    SERVICE_CANCEL("SC"),           //服务撤单
    SERVICE_OTHER("SY"),            //服务异常
    SERVICE_COLLECTION("SCP"),      //售后收款支付凭证
    FITTING_APPLY("AP");            //配件申领

    private String type;

    PhotoBizType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
