/*
 * Holds one string flag, isAgree, stored and returned as given with no checks.
 */
package com.mivaro.cus.mvp.data.model.request.user;

/**
 * 添加人员的实体
 */
public class WorkerEntryRequest {
    private String isAgree;

    public String getIsAgree() {
        return isAgree;
    }

    public void setIsAgree(String isAgree) {
        this.isAgree = isAgree;
    }
}
