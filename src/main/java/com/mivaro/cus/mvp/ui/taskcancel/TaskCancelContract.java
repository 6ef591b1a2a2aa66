/*
 * Groups the presenter and view interfaces for task cancelling. The presenter sends the cancel and
 * reason-list requests, and the view receives the loading, error and result callbacks.
 */
package com.mivaro.cus.mvp.ui.taskcancel;

import com.mivaro.cus.mvp.data.model.json.JsonCancelReason;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

public class TaskCancelContract {

    interface Presenter extends BasePresenter {

        /**
         * The view supplies destoryStatus and a fresh guid on every submit.
         */
        void cancelTask(String serviceId, String qualityAssurance, String reasonId, String reasonRemark, String remark, String destoryStatus, String guid,
                String fromSys, String longitude, String latitude);

        /**
         * The activity calls this with QXYY and the task's service order type. Results come back
         * through getCancelReasonSuccess or getCancelReasonFail.
         */
        void getCancelReason(String kind, String currentId);
    }

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showError(String error);

        void onTaskCancelled();

        void showLoadingMessage(String message);

        void getCancelReasonSuccess(JsonCancelReason data);

        void getCancelReasonFail();
    }

}
