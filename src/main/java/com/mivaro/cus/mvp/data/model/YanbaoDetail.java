/*
 * Wraps one YanbaoTaskListDetail in the field detail, extending JsonBase_V3; detail is null until
 * set.
 */
package com.mivaro.cus.mvp.data.model;

import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;

public class YanbaoDetail extends JsonBase_V3 {

    private YanbaoTaskListDetail detail;

    public YanbaoTaskListDetail getDetail() {
        return detail;
    }

    public void setDetail(YanbaoTaskListDetail detail) {
        this.detail = detail;
    }
}
