/*
 * Pairs the presenter that runs fitting-list searches with the view that shows them. The view gets
 * showLoading first, then hideLoading and exactly one of showError or onSearchSuccess.
 */
package com.mivaro.cus.mvp.ui.fittings.tracking;

import com.mivaro.cus.mvp.data.model.request.fitting.FittingTrackRequest;
import com.mivaro.cus.mvp.data.model.response.fitting.FittingTrackResponse;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

interface TrackingContract {

    interface Presenter extends BasePresenter {
        void searchFittingsList(FittingTrackRequest request);
    }

    interface View extends BaseView<Presenter> {
        void showLoading();
        void hideLoading();
        void showError(String message);
        void onSearchSuccess(FittingTrackResponse response);
    }
}
