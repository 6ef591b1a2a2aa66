package com.mivaro.cus.mvp.data.model.response.ad;

import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;

import java.util.List;

/**
 * One page of the worker school articles; pageCount is the number of pages.
 */
public class WorkerSchoolResponse extends JsonBase_V3 {

    private List<WorkerSchoolInfo> data;
    private String pageCount;

    public List<WorkerSchoolInfo> getData() {
        return data;
    }

    public String getPageCount() {
        return pageCount;
    }
}
