/*
 * Wraps a list of QueryCancelReasonData on top of JsonBase_V3; the getter returns the same
 * reference the setter stored, so null stays null.
 */
package com.mivaro.cus.mvp.data.model.json;

import com.mivaro.cus.mvp.data.model.QueryCancelReasonData;

import java.util.ArrayList;

/**
 * 取消原因列表
 */

public class JsonCancelReason extends JsonBase_V3 {

    private ArrayList<QueryCancelReasonData> list;
    public ArrayList<QueryCancelReasonData> getList() {
        return list;
    }

    public void setList(ArrayList<QueryCancelReasonData> list) {
        this.list = list;
    }
}
