/*
 * Puts a TaskStartWorkEntity in the request field of a BaseRequest subclass; getRequest returns
 * null until setRequest runs.
 */
package com.mivaro.cus.mvp.data.model.request.taskDetailStartWork;

import com.mivaro.cus.mvp.data.model.request.BaseRequest;

public class TaskStartWorkRequest extends BaseRequest {

    private TaskStartWorkEntity request;

    public TaskStartWorkEntity getRequest() {
        return request;
    }

    public void setRequest(TaskStartWorkEntity request) {
        this.request = request;
    }
}
