/*
 * Pairs the fitting tracking detail screen with its presenter: the view shows loading, results or
 * errors, and the presenter runs the detail query.
 */
package com.mivaro.cus.mvp.ui.fittings.detail;

import com.mivaro.cus.mvp.data.model.request.fitting.FittingTrackDetailRequest;
import com.mivaro.cus.mvp.data.model.response.fitting.FittingTrackDetailResponse;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

interface DetailContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showError(String message);

        void onDetailSuccess(FittingTrackDetailResponse response);
    }

    interface Presenter extends BasePresenter {

        /**
         * Takes a request carrying the service id and reports the outcome back through the View
         * callbacks.
         */
        void searchTrackDeatail(FittingTrackDetailRequest request);

    }
}
