/*
 * Loads the data for the finished-task screen and reports the results back to it. The constructor
 * casts the given context to the loading, task-detail and intent-info callback interfaces, so the
 * context must implement all three or construction throws ClassCastException. getIntentInfo reads
 * the order extras and reports them, and getTaskDetail fetches the detail from the repository
 * while the loading dialog is shown.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.v4;

import android.content.Context;
import android.content.Intent;

import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.taskdetail.v4.ShowLoading;

public class TaskFinishPresenter implements TaskFinishBridge.TaskDetail, TaskFinishBridge.IntentInfo {
    private ShowLoading.Loading loading;
    private TaskFinishBridge.TaskDetailBack taskDetailBack;
    private TaskFinishBridge.IntentInfoBack intentInfoBack;

    public TaskFinishPresenter(Context context) {
        taskDetailBack = (TaskFinishBridge.TaskDetailBack) context;
        loading = (ShowLoading.Loading) context;
        intentInfoBack = (TaskFinishBridge.IntentInfoBack) context;
    }

    @Override
    public void getTaskDetail(final int type, String serviceId) {
        // Each request opens the dialog, and both result paths close it.
        loading.show("数据加载中");
        AppRepository.getInstance().getTaskDetailV4(serviceId, new IRequestCallback<TaskDetail_V4>() {
            @Override
            public void onSuccess(TaskDetail_V4 data) {
                // On success the screen gets the data before the dialog is dismissed; on error the
                // order is reversed and the type falls back to 0.
                taskDetailBack.getTaskDetailBack(true, type, data);
                loading.dismiss(0, "");
            }

            @Override
            public void onError(String msg) {
                loading.dismiss(1, msg);
                taskDetailBack.getTaskDetailBack(false, 0, null);
            }
        });
    }

    @Override
    public void getIntentInfo(Intent intent) {
        try {
            if (intent != null) {
                // getExtras() returns null when the intent has no extras; the resulting
                // NullPointerException lands in the catch below and is reported as a failure. A
                // missing key gives null, which is still passed on as success.
                final String orderId = intent.getExtras().getString("order");
                final String myDistance = intent.getExtras().getString("distance");
                final String myIsRead = intent.getExtras().getString("orderReadStatus");
                intentInfoBack.getIntentInfoBack(true, orderId, myDistance, myIsRead);
            } else {
                intentInfoBack.getIntentInfoBack(false, "获取订单号失败", "", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            intentInfoBack.getIntentInfoBack(false, "获取订单号失败", "", "");
        }
    }

}
