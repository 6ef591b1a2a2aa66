/*
 * Declares the paired view and presenter roles for finishing a task and sending a scan payment.
 * The shown presenter brackets each request with showLoading and hideLoading, then answers through
 * one of the view's result, timeout or error callbacks.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import com.mivaro.cus.mvp.data.model.TaskFinishResult_V3;
import com.mivaro.cus.mvp.data.model.json.JsonPayResult;
import com.mivaro.cus.mvp.data.util.Params;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

public interface PaymentDetailContract {
    interface View extends BaseView<Presenter> {
        void showError(String error);

        //开始显示进度
        void showLoading();

        //隐藏进度
        void hideLoading();

        void onTaskFinished(TaskFinishResult_V3 result);
        void onTimeout(String errorDesc);
        void onScanPayCommonResult(JsonPayResult result);
    }

    interface Presenter extends BasePresenter {
        void finishTask(Params params);
        void scanPayCommon (String serviceId, String authCode, String employeeId, String ip, String ysAmount, String wbAmount, String orderAmount, String bp, String serviceProduct, String imei);
    }
}
