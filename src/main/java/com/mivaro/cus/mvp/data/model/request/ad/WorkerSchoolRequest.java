package com.mivaro.cus.mvp.data.model.request.ad;

/**
 * Query of the worker school articles, page by page.
 */
public class WorkerSchoolRequest {

    private String page;
    private String pageSize;

    public void setPage(String page) {
        this.page = page;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
