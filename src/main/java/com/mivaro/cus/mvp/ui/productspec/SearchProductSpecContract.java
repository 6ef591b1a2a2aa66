/*
 * Contract between the specification search screen and its presenter. The presenter takes a
 * refresh flag, a product group and a description text, and drives the view through loading,
 * paging, error and result callbacks.
 */
package com.mivaro.cus.mvp.ui.productspec;

import android.support.annotation.NonNull;

import com.mivaro.cus.mvp.data.model.ProductSpecification_V3;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

import java.util.List;

public interface SearchProductSpecContract {

	interface View extends BaseView<Presenter> {

		void showLoading();

		void hideLoading(boolean isRefresh);

		void showError(String msg);

		void setLoadMore(boolean hasLoadMore);

		void onSearchUpdate(boolean isRefresh, List<ProductSpecification_V3> data);

	}

	interface Presenter extends BasePresenter {

		void searchProductSpecification(boolean isRefresh, @NonNull String productGroup, @NonNull String attributeDesc);

	}
}
