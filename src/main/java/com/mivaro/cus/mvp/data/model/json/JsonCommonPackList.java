/*
 * Wraps a list of CommonPackBean items on top of JsonBase_V3; the setter keeps the given list
 * itself, so later changes to that list show through the getter.
 */
package com.mivaro.cus.mvp.data.model.json;

import com.mivaro.cus.mvp.data.model.response.CommonPackBean;

import java.util.ArrayList;

/**
 * 通用结构推送消息列表
 */

public class JsonCommonPackList extends JsonBase_V3{

    private ArrayList<CommonPackBean> commonPackList;

    public ArrayList<CommonPackBean> getCommonPackList() {
        return commonPackList;
    }

    public void setCommonPackList(ArrayList<CommonPackBean> commonPackList) {
        this.commonPackList = commonPackList;
    }
}
