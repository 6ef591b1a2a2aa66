/*
 * Pages product-specification searches through AppRepository and reports the outcome to the view.
 * It tracks the current page and the total page count as decimal strings. A refresh restarts at
 * page one, a load-more derives the next page from the current one before requesting, and the
 * reply's total decides whether more pages remain.
 */
package com.mivaro.cus.mvp.ui.productspec;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.ProductSpecification_V3;
import com.mivaro.cus.mvp.data.model.json.JsonProductSpecification_V3;
import com.mivaro.cus.utils.MathUtils;

import java.util.List;

public class SearchProductSpecPresenter implements SearchProductSpecContract.Presenter {
    private AppRepository mRepository;
    private SearchProductSpecContract.View mView;
    private String mTotalPages;
    private String mCurrentPage;

    /**
     * Registers itself with the view, so constructing it is all the activity needs to wire the two
     * together.
     */
    public SearchProductSpecPresenter(SearchProductSpecContract.View view, AppRepository repository) {
        mView = Preconditions.checkNotNull(view);
        mRepository = Preconditions.checkNotNull(repository);
        mView.setPresenter(this);
        mCurrentPage = "1";
        mTotalPages = "0";
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void searchProductSpecification(final boolean isRefresh, @NonNull String productGroup, @NonNull String attributeDesc) {
        mView.showLoading();
        // Remembered so that a failed load-more can step back and the same page can be requested
        // again.
        final String previousPage = mCurrentPage;
        if (isRefresh) {
            mCurrentPage = "1";
        } else {
            mCurrentPage = MathUtils.count(mCurrentPage, "1", "+");
        }

        //开始获取商品型号信息
        mRepository.searchProductSpecification(mCurrentPage, productGroup, attributeDesc, new IRequestCallback<JsonProductSpecification_V3>() {
            @Override
            public void onSuccess(JsonProductSpecification_V3 response) {
                mView.hideLoading(isRefresh);

                mTotalPages = response.getTotalPageNum();
                List<ProductSpecification_V3> result = response.getPropertyList();
                // Example: a total of "3" with current page "2" allows more, current page "3" does
                // not, and a total of "1" never does. An empty or "0" total reports no data and
                // leaves the list unchanged.
                if (!TextUtils.isEmpty(mTotalPages) && Integer.valueOf(mTotalPages) > 0) {
                    if (Integer.valueOf(mTotalPages) > 1 &&
                            Integer.valueOf(mTotalPages) > Integer.valueOf(mCurrentPage)) {
                        mView.setLoadMore(true);
                    } else {
                        mView.setLoadMore(false);
                    }
                    mView.onSearchUpdate(isRefresh, result);
                } else {
                    mView.showError("没有查询到数据！");
                }
            }

            @Override
            public void onError(String errMsg) {
                mView.hideLoading(isRefresh);
                // A refresh always stays on page one, so only a load-more is rolled back.
                if (!isRefresh) {
                    mCurrentPage = previousPage;
                }
                mView.showError(errMsg);
            }
        });
    }
}
