package com.mivaro.cus.mvp.data.model.json;

import com.mivaro.cus.mvp.data.model.Task_V3;

import java.util.List;

/**
 * One page of a task list; totalTaskNum is the number of tasks of all pages.
 */
public class JsonTaskList_V3 extends PagedJsonBase_V3 {

    private String totalTaskNum;
    private List<Task_V3> list;

    public String getTotalTaskNum() {
        return totalTaskNum;
    }

    public List<Task_V3> getList() {
        return list;
    }
}
