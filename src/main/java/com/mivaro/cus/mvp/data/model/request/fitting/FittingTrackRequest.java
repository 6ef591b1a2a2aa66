package com.mivaro.cus.mvp.data.model.request.fitting;

/**
 * Query of the part applications, page by page, optionally filtered by a search text.
 */
public class FittingTrackRequest {

    private String page;
    private String pageSize;
    private String searchField;

    public void setPage(String page) {
        this.page = page;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearchField(String searchField) {
        this.searchField = searchField;
    }
}
