/*
 * Defines the view-presenter pair for the fitting application screen: the presenter runs
 * photo-rule, stock-amount and fitting-apply requests, and the view gets loading, error and
 * matching success callbacks.
 */
package com.mivaro.cus.mvp.ui.fittings.apply;

import com.mivaro.cus.mvp.data.model.request.PhotoRulesRequest;
import com.mivaro.cus.mvp.data.model.request.fitting.FittingApplyRequest;
import com.mivaro.cus.mvp.data.model.response.PhotoRulesResponse;
import com.mivaro.cus.mvp.data.model.response.fitting.FittingApplyResponse;
import com.mivaro.cus.mvp.data.model.response.taskdetailventory.TaskDetailVentoryResponse;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

interface ApplyContract {

    interface View extends BaseView<Presenter> {

        void showLoading(String message);

        void hideLoading();

        void showError(String errorMessage);

        void photoRulesSuccess(PhotoRulesResponse photoRulesResponse);

        void amountQuerySuccess(TaskDetailVentoryResponse ventoryResponse);

        /**
         * Unlike the other success callbacks, it gets the response before any success check, so
         * the view must check it and close the loading dialog itself.
         */
        void onApplySuccess(FittingApplyResponse applyResponse);
    }


    interface Presenter extends BasePresenter {

        void photoUploadRules(PhotoRulesRequest photoRulesRequest);

        void queryStockAmount();

        void fittingApply(FittingApplyRequest fittingApplyRequest);
    }

}
