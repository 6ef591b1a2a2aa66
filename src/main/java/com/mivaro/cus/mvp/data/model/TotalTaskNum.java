/*
 * Holds nine string values under short upper-case keys, plus code and desc, on top of what
 * JsonBase_V3 provides. Instances come either from the no-arg constructor, which leaves every
 * field null until setters run, or from the nine-argument constructor, which fills only the nine
 * keyed values. toString reports those nine and leaves out code and desc.
 */
package com.mivaro.cus.mvp.data.model;

import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;

public class TotalTaskNum extends JsonBase_V3 {
    private String AZGD;
    private String WXGD;
    private String LYGD;
    private String WCGD;
    private String QXGD;
    private String DCLGD;
    private String DSKGD;
    private String SKSBGD;
    private String MSFGD;

    private String code;
    private String desc;


    /**
     * Arguments map by position in the declared order, AZGD through MSFGD. Since all are String,
     * swapping two still compiles and silently stores values under the wrong key. code and desc
     * stay null here.
     */
    public TotalTaskNum(String vAZGD, String vWXGD, String vLYGD, String vWCGD, String vQXGD, String vDCLGD, String vDSKGD, String vSKSBGD, String vMSFGD) {
        AZGD = vAZGD;
        WXGD = vWXGD;
        LYGD = vLYGD;
        WCGD = vWCGD;
        QXGD = vQXGD;
        DCLGD = vDCLGD;
        DSKGD = vDSKGD;
        SKSBGD = vSKSBGD;
        MSFGD = vMSFGD;
    }

    /**
     * Leaves all eleven fields null, so callers that read a getter before any setter must handle
     * null.
     */
    public TotalTaskNum() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Values come back as stored text; any numeric use needs parsing and a null check.
     */
    public String getAZGD() {
        return AZGD;
    }

    public void setAZGD(String AZGD) {
        this.AZGD = AZGD;
    }

    public String getWXGD() {
        return WXGD;
    }

    public void setWXGD(String WXGD) {
        this.WXGD = WXGD;
    }

    public String getLYGD() {
        return LYGD;
    }

    public void setLYGD(String LYGD) {
        this.LYGD = LYGD;
    }

    public String getWCGD() {
        return WCGD;
    }

    public void setWCGD(String WCGD) {
        this.WCGD = WCGD;
    }

    public String getQXGD() {
        return QXGD;
    }

    public void setQXGD(String QXGD) {
        this.QXGD = QXGD;
    }

    public String getDCLGD() {
        return DCLGD;
    }

    public void setDCLGD(String DCLGD) {
        this.DCLGD = DCLGD;
    }

    public String getDSKGD() {
        return DSKGD;
    }

    public void setDSKGD(String DSKGD) {
        this.DSKGD = DSKGD;
    }

    public String getSKSBGD() {
        return SKSBGD;
    }

    public void setSKSBGD(String SKSBGD) {
        this.SKSBGD = SKSBGD;
    }

    public String getMSFGD() {
        return MSFGD;
    }

    public void setMSFGD(String MSFGD) {
        this.MSFGD = MSFGD;
    }

    @Override
    public String toString() {
        // code and desc are not in this output, so a logged instance shows nothing of them even
        // when they are set.
        return "TotalTaskNum{" +
                "AZGD='" + AZGD + '\'' +
                ", WXGD='" + WXGD + '\'' +
                ", LYGD='" + LYGD + '\'' +
                ", WCGD='" + WCGD + '\'' +
                ", QXGD='" + QXGD + '\'' +
                ", DCLGD='" + DCLGD + '\'' +
                ", DSKGD='" + DSKGD + '\'' +
                ", SKSBGD='" + SKSBGD + '\'' +
                ", MSFGD='" + MSFGD + '\'' +
                '}';
    }
}
