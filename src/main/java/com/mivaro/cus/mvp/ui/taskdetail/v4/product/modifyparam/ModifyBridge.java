/*
 * Declares the paired request and callback contracts between the modify-parameter screen and its
 * presenter. One pair delivers the task data from the Intent, and the other submits the edited
 * attributes and reports the result code.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4.product.modifyparam;

import android.content.Intent;

import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.taskdetail.v4.ShowLoading;

public interface ModifyBridge extends ShowLoading {
    /**
     * 传送数据
     */
    interface TransmissionData {
        void getTransmissionData(Intent intent);
    }

    /**
     * 获取数据
     */
    interface TransmissionDataBack {
        void getTransmissionDataBack(TaskDetail_V4 taskDetail_v4);
    }

    /**
     * 提交数据
     */
    interface ModifyParam {
        void submitModifyParam(TaskDetail_V4 taskDetail_v4);
    }

    /**
     * 返回提交数据结果
     */
    interface ModifyParamBack {
        void getModifyParamBack(int code);
    }
}
