/*
 * Pairs the view and presenter of the commodity-exchange selection screen. The presenter runs a
 * paged commodity search, filtered by an identifier and a category code, and a question lookup by
 * commodity code. It reports back through the view's loading, refresh, error and success
 * callbacks.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.exchange;

import com.mivaro.cus.mvp.data.model.ExchangeCommodity;
import com.mivaro.cus.mvp.data.model.Question;
import com.mivaro.cus.mvp.ui.base.BaseView;
import com.mivaro.cus.mvp.ui.base.PagedPresenter;

import java.util.ArrayList;
import java.util.List;

public interface ExchangeCommodityContract {
    interface View extends BaseView<Presenter> {
        void hidePullRefreshing();

        void showLoading();

        void hideLoading();

        void showError(java.lang.String message);

        public void setScrollLoadEnabled(boolean enabled);

        void onSearchCommoditySuccess(List<ExchangeCommodity> result);

        public void onLoadQuestionsSuccess(ArrayList<Question> questions);
    }

    abstract class Presenter extends PagedPresenter {
        abstract void searchCommodity(boolean isRefresh, String commodityIdentifier, String commodityCategoryCode);

        abstract void loadQuestions(String commodityCode);

    }
}
