/*
 * Declares the contract between the finished-task presenter and its screen: each request
 * interface, TaskDetail and IntentInfo, is paired with a callback interface the screen implements
 * to receive the result. On success the type passed to getTaskDetail comes back unchanged in
 * getTaskDetailBack.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.v4;

import android.content.Intent;

import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.taskdetail.v4.ShowLoading;

public interface TaskFinishBridge extends ShowLoading {
    interface TaskDetail {
        void getTaskDetail(int type, String serviceId);
    }

    interface TaskDetailBack {
        void getTaskDetailBack(boolean isSuccess, int type, TaskDetail_V4 taskDetail);
    }

    interface IntentInfo {
        void getIntentInfo(Intent intent);
    }

    interface IntentInfoBack {
        void getIntentInfoBack(boolean isSuccess, String orderId, String myDistance, String myIsRead);
    }
}
