package com.mivaro.cus.mvp.data.model.request.ad;

/**
 * Query of messages of a type; top asks for the newest ones only.
 */
public class MessageRequest {

    private String type;
    private String top;
    private String pageSize;
    private String page;

    public void setType(String type) {
        this.type = type;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
