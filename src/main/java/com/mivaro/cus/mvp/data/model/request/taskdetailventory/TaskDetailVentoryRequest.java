/*
 * Wraps a TaskDetailVentoryEntity, which declares no fields, as the package-private request field
 * of a BaseRequest subclass.
 */
package com.mivaro.cus.mvp.data.model.request.taskdetailventory;

import com.mivaro.cus.mvp.data.model.request.BaseRequest;

public class TaskDetailVentoryRequest extends BaseRequest {

    TaskDetailVentoryEntity request;

    public TaskDetailVentoryEntity getRequest() {
        return request;
    }

    public void setRequest(TaskDetailVentoryEntity request) {
        this.request = request;
    }
}
