/*
 * Holds one worker's profile as a mutable bean: identity and contact data, document photo
 * references, review and agreement state, region and payment switches, and commission totals.
 * Every field is a String with a plain getter and setter, so nothing here parses, validates or
 * cross-checks values, and a field left unset reads back as null. Anything beyond these fields is
 * inherited from JsonBase_V3.
 */
package com.mivaro.cus.mvp.data.model.json;

public class JsonPersonalInfo extends JsonBase_V3 {
    private String employeeId;//工号
    private String wd;//网点号
    private String wdDesc;//网点描述
    private String phone;//注册手机
    private String workerName;//姓名
    /**
     * Kept as a String code rather than an int or enum, so checks must compare against string
     * literals such as "1"; an unknown code passes through unchanged.
     */
    private String isVerified;//1已审核 2待审核 3已拒绝
    private String verifiedMsg;//拒绝理由
    private String workerPhoto;//头像
    /**
     * The three document-photo fields are independent strings, with no check that all three are
     * filled.
     */
    private String sfzPhoto1;//身份证正面
    private String sfzPhoto2;//身份证反面
    private String sfzPhoto3;//手持身份证
    /**
     * Independent of idNo below; writing one never updates the other, so a caller reading either
     * must know which one was filled.
     */
    private String sfz;//身份证号码
    /**
     * Tracked separately from isVerified; the class keeps neither code consistent with the other
     * or with statusDesc.
     */
    private String status;//判断用户当前状态：0 注册 1 工人端审核失败 2已审核待签署协议 3签署协议已审核
    private String statusDesc;//判断用户当前状态描述：0 注册 1 工人端未审核 2已审核待签署协议 3签署协议已审核
    private String companyCode;//公司编码
    private String companyDesc;//公司
    private String idNo;//身份证号
    private String eppId;//eppId
    /**
     * Both switch codes are strings, so a check like equals("1") is false for null as well as for
     * "0"; the listed values are not enforced here.
     */
    private String areaSwitchCode;// 0  1  ：  是否开区域
    private String areaSign;// 0  1  ：  是否签署区域协议
    private String eppSwitchCode;// 0   01  ：  是否开eppPOS
    /**
     * Amounts are text, not numbers: summing or comparing them needs parsing first, and a null or
     * malformed amount fails at that parse rather than when it is set.
     */
    private String totalCommission;//累计佣金
    private String todayCommission;//本日佣金
    private String refundCommission;//扣除部分（退款部分以负数列出）

    /**
     * Each getter and setter pair below only reads or replaces its field, with no copying,
     * trimming or defaulting, so a null passed in comes back out as null.
     */
    public String getEppId() {
        return eppId;
    }

    public void setEppId(String eppId) {
        this.eppId = eppId;
    }

    public String getAreaSwitchCode() {
        return areaSwitchCode;
    }

    public void setAreaSwitchCode(String areaSwitchCode) {
        this.areaSwitchCode = areaSwitchCode;
    }

    public String getAreaSign() {
        return areaSign;
    }

    public void setAreaSign(String areaSign) {
        this.areaSign = areaSign;
    }

    public String getEppSwitchCode() {
        return eppSwitchCode;
    }

    public void setEppSwitchCode(String eppSwitchCode) {
        this.eppSwitchCode = eppSwitchCode;
    }

    public String getTotalCommission() {
        return totalCommission;
    }

    public void setTotalCommission(String totalCommission) {
        this.totalCommission = totalCommission;
    }

    public String getTodayCommission() {
        return todayCommission;
    }

    public void setTodayCommission(String todayCommission) {
        this.todayCommission = todayCommission;
    }

    public String getRefundCommission() {
        return refundCommission;
    }

    public void setRefundCommission(String refundCommission) {
        this.refundCommission = refundCommission;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getWorkerName() {
        return workerName;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getWd() {
        return wd;
    }

    public void setWd(String wd) {
        this.wd = wd;
    }

    public String getWdDesc() {
        return wdDesc;
    }

    public void setWdDesc(String wdDesc) {
        this.wdDesc = wdDesc;
    }

    public String getIsVerified() {
        return isVerified;
    }

    public void setIsVerified(String isVerified) {
        this.isVerified = isVerified;
    }

    public String getVerifiedMsg() {
        return verifiedMsg;
    }

    public void setVerifiedMsg(String verifiedMsg) {
        this.verifiedMsg = verifiedMsg;
    }

    public String getWorkerPhoto() {
        return workerPhoto;
    }

    public void setWorkerPhoto(String workerPhoto) {
        this.workerPhoto = workerPhoto;
    }

    public String getSfzPhoto1() {
        return sfzPhoto1;
    }

    public void setSfzPhoto1(String sfzPhoto1) {
        this.sfzPhoto1 = sfzPhoto1;
    }

    public String getSfzPhoto2() {
        return sfzPhoto2;
    }

    public void setSfzPhoto2(String sfzPhoto2) {
        this.sfzPhoto2 = sfzPhoto2;
    }

    public String getSfzPhoto3() {
        return sfzPhoto3;
    }

    public void setSfzPhoto3(String sfzPhoto3) {
        this.sfzPhoto3 = sfzPhoto3;
    }

    public String getSfz() {
        return sfz;
    }

    public void setSfz(String sfz) {
        this.sfz = sfz;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyDesc() {
        return companyDesc;
    }

    public void setCompanyDesc(String companyDesc) {
        this.companyDesc = companyDesc;
    }
}
