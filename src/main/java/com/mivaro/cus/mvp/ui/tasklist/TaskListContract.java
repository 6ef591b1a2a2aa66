/*
 * View and Presenter pair for a paged task list. The presenter loads pages, sends an SMS for a
 * service and queries a payment result. The view receives pages, no-data and no-more-data signals,
 * loading and refresh state, a payment-query success signal and a total passed to setTotalPageNum.
 */
package com.mivaro.cus.mvp.ui.tasklist;

import com.mivaro.cus.mvp.data.model.json.JsonTaskList_V3;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

/**
 * 服务记单列表契约
 *
 */
public class TaskListContract {

    interface View extends BaseView<Presenter> {
        void loadTaskList(JsonTaskList_V3 taskList, boolean isLoadMore);

        void showError(String errorMsg);

        void noTaskData();

        void sendSmsSuccess();

        void noMoreData();

        void showLoading();

        void hideLoading();

        void startRefresh();

        void stopRefresh();

        void onQueryPayResultFromAsesSuccess();

        void setTotalPageNum(String total);

    }

    interface Presenter extends BasePresenter {

        /**
         * The page number is a string. isRefresh separates fetching a next page from a fresh
         * load.
         */
        void getTaskList(String taskDate, String currentPage, String pageSize, String queryStatus, boolean isRefresh, String pdaWd, String pdaJd);

        void sendSMS(String serviceId, String phoneno);

        /**
         * All amounts and identifiers are passed as strings.
         */
        void queryPayResultFromAses(String serviceId, String employeeId, String bp, String imei, String ysAmount,String wbAmount,String orderAmount);


    }
}
