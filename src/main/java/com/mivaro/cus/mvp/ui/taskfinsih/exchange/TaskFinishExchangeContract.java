/*
 * MVP contract for the exchange finish screen: the view shows progress, errors and success, and
 * the presenter takes one submitOrder call per order to finish.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.exchange;

import com.mivaro.cus.mvp.data.model.TaskFinishResult_V4;
import com.mivaro.cus.mvp.data.model.request.Payment.TaskSaveRequest;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

public interface TaskFinishExchangeContract {

    interface Presenter extends BasePresenter {
        void submitOrder(TaskSaveRequest request);
    }

    interface View extends BaseView<TaskFinishExchangeContract.Presenter>{
        void showLoading(String loadingTips);
        void hideLoading();
        void showError(String error);
        /**
         * Called only when the reply reports success.
         */
        void submitSuccess(TaskFinishResult_V4 orderInfo);
    }

}
