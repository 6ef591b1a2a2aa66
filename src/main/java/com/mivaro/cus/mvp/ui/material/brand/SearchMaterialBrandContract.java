package com.mivaro.cus.mvp.ui.material.brand;

import com.mivaro.cus.mvp.data.model.json.JsonMaterialBrand_V3;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

/**
 * Function: Search Material Brand Contract
 *
 */
public interface SearchMaterialBrandContract {

    /**
     * The presenter calls hideLoading before onSearchResult or showError.
     */
    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showError(String message);

        void onSearchResult(JsonMaterialBrand_V3 result);

    }

    interface Presenter extends BasePresenter {

        /**
         * currentPage and pageSize are passed through as strings. The activity always asks for
         * page "1" with "100" rows.
         */
        void searchMaterialBrand(String materLayerFirst5, String materLayerDesc, String currentPage, String pageSize);

    }
}
