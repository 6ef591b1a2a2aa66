/*
 * Puts a TaskDetailV4SignEntity in the request field of a BaseRequest subclass; the field stays
 * null until setRequest runs.
 */
package com.mivaro.cus.mvp.data.model.request.taskdetailsign;

import com.mivaro.cus.mvp.data.model.request.BaseRequest;

public class TaskDetailV4SignRequest extends BaseRequest {

    private TaskDetailV4SignEntity request;

    public TaskDetailV4SignEntity getRequest() {
        return request;
    }

    public void setRequest(TaskDetailV4SignEntity request) {
        this.request = request;
    }
}
