/*
 * Wraps a list of ReasonBean entries on top of JsonBase_V3; getList returns null until setList has
 * been called.
 */
package com.mivaro.cus.mvp.data.model.json;

import com.mivaro.cus.mvp.data.model.ReasonBean;

import java.util.List;

/**
 * 退单原因
 */
public class JsonReason extends JsonBase_V3 {

    private List<ReasonBean> list;

    public List<ReasonBean> getList() {
        return list;
    }

    public void setList(List<ReasonBean> list) {
        this.list = list;
    }

}
