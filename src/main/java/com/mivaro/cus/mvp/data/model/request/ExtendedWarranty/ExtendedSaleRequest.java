/*
 * Carries the criteria of one page of the extended-warranty sale query, and every value is sent as
 * text exactly as the caller sets it, page numbers included.
 */
package com.mivaro.cus.mvp.data.model.request.ExtendedWarranty;

/**
 * Query of the engineer's extended-warranty sales, page by page.
 */
public class ExtendedSaleRequest {

    private String queryCode;
    private String currentPage;
    private String pageSize;

    public void setQueryCode(String queryCode) {
        this.queryCode = queryCode;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
