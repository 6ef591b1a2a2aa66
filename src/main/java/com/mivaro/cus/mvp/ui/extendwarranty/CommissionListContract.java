/*
 * Declares both sides of the commission list screen. The presenter takes one query with paging,
 * month and flag arguments. The view exposes loading, empty, list, no-more, refresh and error
 * callbacks that the presenter drives after each response.
 */
package com.mivaro.cus.mvp.ui.extendwarranty;

import com.mivaro.cus.mvp.data.model.json.JsonCommissionDetails;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

/**
 * 描述：提成明细列表
 */

public class CommissionListContract {
    interface Presenter extends BasePresenter {
        /**
         * Every argument goes as text; pageSize and currentPage must hold decimal numbers because
         * the presenter parses currentPage.
         */
        void queryCommissionDetails(String employeeId, String imei, String pageSize, String currentPage, String month,String flag, boolean isRefresh);
    }

    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void noTaskData();

        void loadTaskList(JsonCommissionDetails details, boolean isRefresh);

        void noMoreData();

        void startRefresh();

        void stopRefresh();

        void showError(String msg);
    }
}
