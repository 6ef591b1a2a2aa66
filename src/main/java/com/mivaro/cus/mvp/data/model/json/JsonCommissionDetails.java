/*
 * Carries one page of commission entries in messageList, plus totalNum as text, and extends
 * PagedJsonBase_V3.
 */
package com.mivaro.cus.mvp.data.model.json;

import com.mivaro.cus.mvp.data.model.CommissionDetail;

import java.util.List;

/**
 * One page of the commission list.
 */
public class JsonCommissionDetails extends PagedJsonBase_V3 {

    private String totalNum;
    private List<CommissionDetail> messageList;

    /**
     * A string, so parse it before any count arithmetic.
     */
    public String getTotalNum() {
        return totalNum;
    }

    public List<CommissionDetail> getMessageList() {
        return messageList;
    }
}
