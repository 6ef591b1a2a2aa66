/*
 * Declares the view and presenter sides of the reschedule screen: the presenter runs the finish,
 * date list and reason requests, and reports back through the view's loading, error and result
 * callbacks.
 */
package com.mivaro.cus.mvp.ui.taskotherday;

import com.mivaro.cus.mvp.data.model.json.JsonCancelReason;
import com.mivaro.cus.mvp.data.model.json.JsonQueryDateList_V3;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

public interface TaskFinishOtherDayContract {
	
    /**
     * Implemented by the activity; each result callback answers one presenter request.
     */
    interface View extends BaseView<Presenter>
    {
        void showLoading(String message);
        void hideLoading();
        void showError(String message);
        void onTaskFinished();
        void onQueryDateResult(JsonQueryDateList_V3 result);
        void showLoadingMessage(String message);
        void getCancelReasonSuccess(JsonCancelReason data);
        void getCancelReasonFail();
    }

	interface Presenter extends BasePresenter
	{
        /**
         * destoryStatus is E0003 or E0004. materList is a JSON list of materials, or null when
         * none are sent.
         */
        void finishTaskOtherDay(String serviceId, String qualityAssurance, String remark, String reasonRemark, String reasonId, String destoryStatus, String anotherDate,
                                String materList, String fromSys, String longitude, String latitude);
        /**
         * Results arrive through onQueryDateResult or showError.
         */
        void queryDateList(String transportCoder, String commodityCategoryCode, String serviceOrderType);
        /**
         * Results arrive through getCancelReasonSuccess or getCancelReasonFail.
         */
        void getCancelReason(String kind,String currentId);
	}
	
}
