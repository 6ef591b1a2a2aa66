/*
 * View and Presenter pair for the order-count dashboard: FragmentTaskMain implements View and
 * FragmentTaskPresenter implements Presenter.
 */
package com.mivaro.cus.mvp.ui.tasklist;

import com.mivaro.cus.mvp.data.model.TotalTaskNum;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

/**
 * 服务记单列表契约
 *
 */
public class FragmenTaskListContract {

    interface View extends BaseView<Presenter> {
        void showTotalNum(TotalTaskNum totalNum);

        void showError(String errorMsg);

        void noMoreData();

        void showLoading();

        void hideLoading();

        void startRefresh();

        void stopRefresh();

        void hasNoNumData(String errorMsg);

    }

    interface Presenter extends BasePresenter {

        /**
         * FragmentTaskMain passes both dates as strings made by DateTimeUtils.formatDate.
         */
        void asServiceOrderStatistics(String startDate, String endDate);
        
    }
}
