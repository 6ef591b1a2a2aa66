/*
 * Holds the two filters of a VoIP record query, call type and search status, as strings.
 */
package com.mivaro.cus.mvp.data.model.request.voip;

/**
 * voip通信记录查询请求
 */
public class VoipReviewRequest {
    /**
     * 通话类型
     */
    private String callType;
    /**
     * 查询状态
     */
    private String searchStatus;

    /**
     * The only constructor takes both values, null allowed, and the setters can still change them
     * afterwards.
     */
    public VoipReviewRequest(String callType, String searchStatus) {
        this.callType = callType;
        this.searchStatus = searchStatus;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getSearchStatus() {
        return searchStatus;
    }

    public void setSearchStatus(String searchStatus) {
        this.searchStatus = searchStatus;
    }
}
