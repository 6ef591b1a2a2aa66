/*
 * Defines the contract between the cancel-order screen and its presenter: the view asks the
 * presenter to load cancellation reasons or submit a cancellation, and the presenter answers
 * through the matching success or failure callbacks.
 */
package com.mivaro.cus.mvp.ui.ordercancel;

import com.mivaro.cus.mvp.data.model.ReasonBean;
import com.mivaro.cus.mvp.data.model.request.OrderCancelRequest;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

import java.util.List;

public interface OrderCancelCotract {
    interface Presenter extends BasePresenter {
        void queryDestoryBillReason(String kind, String currentId);

        void serviceOrderCanCel(OrderCancelRequest orderCancelRequest);
    }

    interface View extends BaseView<Presenter> {

        void onReasonSucess(List<ReasonBean> reasonBeans);

        void onReasonFailed(String errCode, String errMsg);

        void onSubmitSucess();

        void onSubmitFailed(String errMsg);

        void showError(String errMsg);
    }
}
