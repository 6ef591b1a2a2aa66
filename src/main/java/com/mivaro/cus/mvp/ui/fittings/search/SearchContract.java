package com.mivaro.cus.mvp.ui.fittings.search;

import com.mivaro.cus.mvp.data.model.ManageWDetailData;
import com.mivaro.cus.mvp.data.model.request.fitting.AtpCheckRequest;
import com.mivaro.cus.mvp.data.model.request.fitting.CommonFittingRequest;
import com.mivaro.cus.mvp.data.model.response.fitting.AtpCheckResponse;
import com.mivaro.cus.mvp.data.model.response.fitting.CommonFittingResponse;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

import java.util.List;

/**
 * Contract with MVP style.
 * Define all action and requirement that maybe used for query fittings
 */
interface SearchContract {
    /**
     * For UI display, define the view used to implements.
     */
    interface View extends BaseView<Presenter> {
        /**
         * On a missing network the presenter reports failure without calling showLoading.
         * Otherwise it always calls hideLoading before any result callback.
         */
        void showLoading(String loadingMsg);
        void hideLoading();
        void showError(String errorMsg);
        /**
         * Receives only a non-empty list. Failed or empty searches go to showError.
         */
        void onSearchSuccess(List<ManageWDetailData> dataList);

        /*配件ATP检查返回*/
        void atpCheckFailed(String errorMsg);
        /**
         * Called only when the ATP list is non-empty.
         */
        void atpCheckSuccess(AtpCheckResponse response);

        //commonFitting
        void commonFittingFailed(String errorMsg);
        /**
         * Called only when data is non-empty. Otherwise commonFittingFailed is used.
         */
        void commonFittingBack(CommonFittingResponse response);
    }

    /**
     * Define all action and requirement, implement by Presenter.
     */
    interface Presenter extends BasePresenter {
        void queryFitByWords(String cmmdtyCode, String productLayer);
        void atpCheck(AtpCheckRequest atpCheckRequest);
        void getCommonFittings(CommonFittingRequest commonFittingRequest);
    }
}
