package com.mivaro.cus.mvp.data.model.json;

/**
 * 分页接口返回基类
 * <p>
 * Adds the total page count to the common answer fields. The count is a String, as the server
 * sends it; callers parse it before comparing pages.
 */
public class PagedJsonBase_V3 extends JsonBase_V3 {

    private String totalPageNum;

    public String getTotalPageNum() {
        return totalPageNum;
    }
}
