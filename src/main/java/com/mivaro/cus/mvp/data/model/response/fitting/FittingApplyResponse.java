/*
 * Holds the guid and seq strings of a parts application reply, added to the fields of JsonBase_V3.
 * Both are stored and returned unchanged.
 */
package com.mivaro.cus.mvp.data.model.response.fitting;

import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;

/**
 * 配件申请
 */

public class FittingApplyResponse  extends JsonBase_V3 {

    private String guid;
    private String seq;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }
}
