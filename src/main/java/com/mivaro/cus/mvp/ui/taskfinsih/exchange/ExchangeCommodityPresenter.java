/*
 * Drives the commodity search and the question lookup for the selection view through
 * AppRepository. searchCommodity stores the search terms in fields and then starts either a
 * refresh or a load-more. loadData reads those fields for every page it requests, so they must be
 * set before any page is loaded. Both request callbacks close the view's progress indicator before
 * they report success or an error.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.exchange;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.ExchangeCommodity;
import com.mivaro.cus.mvp.data.model.json.JsonExchangeCommodityList;
import com.mivaro.cus.mvp.data.model.json.JsonQuestion;

import java.util.List;

class ExchangeCommodityPresenter extends ExchangeCommodityContract.Presenter {

    private ExchangeCommodityContract.View mView;

    private AppRepository mRepository;
    private String commodityIdentifier;
    private String commodityCategoryCode;

    ExchangeCommodityPresenter(ExchangeCommodityContract.View view, AppRepository repository) {
        mView = Preconditions.checkNotNull(view);
        mRepository = Preconditions.checkNotNull(repository);
        mView.setPresenter(this);
    }

    @Override
    public void searchCommodity(boolean isRefresh, String commodityIdentifier, String commodityCategoryCode) {
        // Stored rather than passed on because refresh() and loadMore() take no arguments, and
        // loadData reads these for each page, including later ones.
        this.commodityIdentifier = commodityIdentifier;
        this.commodityCategoryCode = commodityCategoryCode;
        if (isRefresh) {
            refresh();
        } else {
            loadMore();
        }
    }

    @Override
    public void loadData(int page) {
        // The page size and page number are both sent as strings, with a fixed size of 10 items
        // per request.
        mRepository.searchExchangeCommodity(commodityIdentifier, commodityCategoryCode, "10", String.valueOf(page),
                new IRequestCallback<JsonExchangeCommodityList>() {
                    @Override
                    public void onSuccess(JsonExchangeCommodityList result) {
                        mView.hidePullRefreshing();
                        String totalPageNum = result.getTotalPageNum();
                        // The total page count is written into the inherited maxPage before
                        // hasMore() is consulted below, so the scroll-load decision uses this
                        // response's count.
                        maxPage = Integer.valueOf(totalPageNum);
                        List<ExchangeCommodity> commodityList = result.getCommodityList();
                        // A null list leaves the view's data untouched, but the scroll-load state
                        // below is still updated.
                        if (commodityList != null) {
                            mView.onSearchCommoditySuccess(commodityList);
                        }
                        if (hasMore()) {
                            //继续下拉加载
                            mView.setScrollLoadEnabled(true);
                        } else {
                            // 不能无限滚动加载数据
                            mView.setScrollLoadEnabled(false);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        mView.hidePullRefreshing();
                        mView.showError(errorMsg);
                    }
                });
    }

    @Override
    public void loadQuestions(String commodityCode){
        //根据商品的代码查询问题
        mView.showLoading();
        // The loading dialog shown above is dismissed in either callback, before the result or the
        // error is passed to the view.
        mRepository.searchQuestions(commodityCode, new IRequestCallback<JsonQuestion>() {
            @Override
            public void onSuccess(JsonQuestion result) {
                mView.hideLoading();
                mView.onLoadQuestionsSuccess(result.getQuestionList());
            }

            @Override
            public void onError(String errorMsg) {
                mView.hideLoading();
                mView.showError(errorMsg);
            }
        });

    }
    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

}
