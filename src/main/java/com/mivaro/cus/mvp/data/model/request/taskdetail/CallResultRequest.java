package com.mivaro.cus.mvp.data.model.request.taskdetail;

/**
 * Result of a call to the customer of an order (a phone call or a VoIP call with its uuids).
 */
public class CallResultRequest {

    private String callingNum;
    private String calledNum;
    private String callType;
    private String callStatus;
    private String companyId;
    private String orderId;
    private String callingUuid;
    private String calledUuid;
    private String bp;

    public CallResultRequest(String callingNum, String calledNum, String callType, String callStatus, String companyId,
                             String orderId, String callingUuid, String calledUuid, String bp) {
        this.callingNum = callingNum;
        this.calledNum = calledNum;
        this.callType = callType;
        this.callStatus = callStatus;
        this.companyId = companyId;
        this.orderId = orderId;
        this.callingUuid = callingUuid;
        this.calledUuid = calledUuid;
        this.bp = bp;
    }
}
