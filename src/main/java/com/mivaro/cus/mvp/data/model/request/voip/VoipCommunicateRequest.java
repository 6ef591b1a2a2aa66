/*
 * Carries one VoIP call record as plain strings. It holds identifiers, both parties' numbers, the
 * request, answer, talk-start and hang-up times, durations, hang-up reasons, a status code with
 * its description, and an order number. The calling side and the called side have matching sets of
 * timing and outcome fields. Every value is stored and returned unchanged, with no parsing, format
 * check or default, so a reader gets exactly the strings the caller set, null included.
 */
package com.mivaro.cus.mvp.data.model.request.voip;

/**
 * voip通信记录上传对象
 */
public class VoipCommunicateRequest {

    /**
     * 应用标识
     */
    private String guid;
    /**
     * 查询状态时间
     */
    private String searchStatusTime;
    /**
     * 被叫应答时间
     */
    private String calledResTime;
    /**
     * 被叫请求时间
     */
    private String calledReqTime;
    /**
     * B腿的uuid
     */
    private String blegUUID;
    /**
     * 端的uuid
     */
    private String callUUID;
    /**
     * 被叫通话开始时间
     */
    private String calledCommTime;
    /**
     * 主叫标识名称
     */
    private String callingName;
    /**
     * 主叫号码
     */
    private String callingNum;
    /**
     * 域名
     */
    private String domainName;
    /**
     * 被叫号码
     */
    private String calledNum;
    /**
     * 被叫挂机原因
     */
    private String calledHangupReason;
    /**
     * 被叫通话时长
     */
    private String calledDuration;
    /**
     * 被叫挂机时间
     */
    private String calledHangupTime;


    /**
     * 主叫请求时间
     */
    private String callingReqTime;
    /**
     * 主叫应答时间
     */
    private String callingResTime;
    /**
     * 主叫挂机时间
     */
    private String callingHangupTime;
    /**
     * 主叫通话开始时间
     */
    private String callingCommTime;
    /**
     * 主叫通话时长
     */
    private String callingDuration;
    /**
     * 主叫挂机原因
     */
    private String callingHangupReason;
    /**
     * 状态码
     */
    private String statusCode;
    /**
     * 描述
     */
    private String statusDes;
    /**
     * 订单编号
     */
    private String orderId;

    /**
     * Every accessor in this class only stores or returns its field. No constructor is declared,
     * so all fields start null until they are set.
     */
    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * Kept as a plain string, with no time format or zone applied or checked.
     */
    public String getSearchStatusTime() {
        return searchStatusTime;
    }

    public void setSearchStatusTime(String searchStatusTime) {
        this.searchStatusTime = searchStatusTime;
    }

    /**
     * The called side's request, answer, talk-start and hang-up times are separate fields, so
     * nothing here orders them or checks that one follows another.
     */
    public String getCalledResTime() {
        return calledResTime;
    }

    public void setCalledResTime(String calledResTime) {
        this.calledResTime = calledResTime;
    }

    public String getCalledReqTime() {
        return calledReqTime;
    }

    public void setCalledReqTime(String calledReqTime) {
        this.calledReqTime = calledReqTime;
    }

    /**
     * blegUUID and callUUID are set independently, and nothing here links them or checks their
     * form.
     */
    public String getBlegUUID() {
        return blegUUID;
    }

    public void setBlegUUID(String blegUUID) {
        this.blegUUID = blegUUID;
    }

    public String getCallUUID() {
        return callUUID;
    }

    public void setCallUUID(String callUUID) {
        this.callUUID = callUUID;
    }

    public String getCalledCommTime() {
        return calledCommTime;
    }

    public void setCalledCommTime(String calledCommTime) {
        this.calledCommTime = calledCommTime;
    }

    public String getCallingName() {
        return callingName;
    }

    public void setCallingName(String callingName) {
        this.callingName = callingName;
    }

    /**
     * callingNum and calledNum are free text, and their format, prefix and length are not checked.
     */
    public String getCallingNum() {
        return callingNum;
    }

    public void setCallingNum(String callingNum) {
        this.callingNum = callingNum;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getCalledNum() {
        return calledNum;
    }

    public void setCalledNum(String calledNum) {
        this.calledNum = calledNum;
    }

    /**
     * Hang-up reasons are kept as text exactly as set, with no mapping to codes.
     */
    public String getCalledHangupReason() {
        return calledHangupReason;
    }

    public void setCalledHangupReason(String calledHangupReason) {
        this.calledHangupReason = calledHangupReason;
    }

    /**
     * Duration is text, so its unit and number format are whatever the caller sets. Nothing here
     * converts it or compares it with the start and hang-up times.
     */
    public String getCalledDuration() {
        return calledDuration;
    }

    public void setCalledDuration(String calledDuration) {
        this.calledDuration = calledDuration;
    }

    public String getCalledHangupTime() {
        return calledHangupTime;
    }

    public void setCalledHangupTime(String calledHangupTime) {
        this.calledHangupTime = calledHangupTime;
    }

    /**
     * The calling-side accessors from here to getCallingHangupReason mirror the called side's six:
     * request, answer, hang-up and talk-start times, duration and hang-up reason.
     */
    public String getCallingReqTime() {
        return callingReqTime;
    }

    public void setCallingReqTime(String callingReqTime) {
        this.callingReqTime = callingReqTime;
    }

    public String getCallingResTime() {
        return callingResTime;
    }

    public void setCallingResTime(String callingResTime) {
        this.callingResTime = callingResTime;
    }

    public String getCallingHangupTime() {
        return callingHangupTime;
    }

    public void setCallingHangupTime(String callingHangupTime) {
        this.callingHangupTime = callingHangupTime;
    }

    public String getCallingCommTime() {
        return callingCommTime;
    }

    public void setCallingCommTime(String callingCommTime) {
        this.callingCommTime = callingCommTime;
    }

    public String getCallingDuration() {
        return callingDuration;
    }

    public void setCallingDuration(String callingDuration) {
        this.callingDuration = callingDuration;
    }

    public String getCallingHangupReason() {
        return callingHangupReason;
    }

    public void setCallingHangupReason(String callingHangupReason) {
        this.callingHangupReason = callingHangupReason;
    }

    /**
     * statusCode and statusDes are set separately, so nothing keeps the description matched to the
     * code.
     */
    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusDes() {
        return statusDes;
    }

    public void setStatusDes(String statusDes) {
        this.statusDes = statusDes;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Stored as given, and both an empty string and null are accepted.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
