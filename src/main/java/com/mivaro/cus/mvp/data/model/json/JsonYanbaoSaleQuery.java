/*
 * Carries one page of YanbaoTaskListDetail entries in taskList, plus totalNum as text, and extends
 * PagedJsonBase_V3.
 */
package com.mivaro.cus.mvp.data.model.json;

import com.mivaro.cus.mvp.data.model.YanbaoTaskListDetail;

import java.util.List;

/**
 * One page of the extended-warranty sales.
 */
public class JsonYanbaoSaleQuery extends PagedJsonBase_V3 {

    private String totalNum;
    private List<YanbaoTaskListDetail> taskList;

    /**
     * Text that may be null, so parse it before use.
     */
    public String getTotalNum() {
        return totalNum;
    }

    public List<YanbaoTaskListDetail> getTaskList() {
        return taskList;
    }
}
