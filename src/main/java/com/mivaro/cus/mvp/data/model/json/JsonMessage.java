package com.mivaro.cus.mvp.data.model.json;

import com.mivaro.cus.mvp.data.model.task.MessageInfo;

import java.util.List;

/**
 * Messages and notices of the home page. pageCount is the number of pages, totalCount the
 * number of messages; both are strings as the server sends them.
 */
public class JsonMessage extends JsonBase_V3 {

    private List<MessageInfo> data;
    private String pageCount;
    private String totalCount;

    public List<MessageInfo> getData() {
        return data;
    }

    public String getPageCount() {
        return pageCount;
    }

    public String getTotalCount() {
        return totalCount;
    }
}
