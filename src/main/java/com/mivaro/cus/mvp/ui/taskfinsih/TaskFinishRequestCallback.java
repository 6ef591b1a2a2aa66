/*
 * Extends the generic request callback for TaskFinishResult_V3 results with a timeout notification
 * carrying a tip.
 */
package com.mivaro.cus.mvp.ui.taskfinsih;

import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.TaskFinishResult_V3;

public interface TaskFinishRequestCallback extends IRequestCallback<TaskFinishResult_V3> {

    /**
     * 请求超时
     * @param tip 提示
     */
    void onTimeout(String tip);

}
