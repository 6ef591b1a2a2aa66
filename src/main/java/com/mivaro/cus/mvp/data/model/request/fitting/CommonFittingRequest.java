/*
 * Unlike the String page fields of the other paged requests, these are ints, so an unset one is
 * sent as 0 instead of being left out like a null String.
 */
package com.mivaro.cus.mvp.data.model.request.fitting;

/**
 * Query of the common (interchangeable) parts of a part.
 */
public class CommonFittingRequest {

    private String applyPartsCode;
    private int currentPage;
    private int pageSize;

    public void setApplyPartsCode(String applyPartsCode) {
        this.applyPartsCode = applyPartsCode;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
