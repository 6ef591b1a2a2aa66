/*
 * Wraps a TaskDetailV4Entity, the Parcelable holder of one serviceId, as the request field of a
 * BaseRequest subclass.
 */
package com.mivaro.cus.mvp.data.model.request.taskdetail;

import com.mivaro.cus.mvp.data.model.request.BaseRequest;

public class TaskDetailV4Request extends BaseRequest {

    private TaskDetailV4Entity request;

    public TaskDetailV4Entity getRequest() {
        return request;
    }

    public void setRequest(TaskDetailV4Entity request) {
        this.request = request;
    }
}
