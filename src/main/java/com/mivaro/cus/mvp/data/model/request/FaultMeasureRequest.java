/*
 * Holds the category and kind that a fault phenomenon query filters by, plus the page and page
 * size as decimal text, so page 2 of 20 rows is "2" and "20".
 */
package com.mivaro.cus.mvp.data.model.request;

/**
 * Query of the fault phenomena of a category, page by page.
 */
public class FaultMeasureRequest {

    private String kind;
    private String categoryCode;
    private String currentPage;
    private String pageSize;

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
