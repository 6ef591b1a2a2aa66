/*
 * Pairs the view callbacks and presenter requests of the other-time screen: the presenter loads
 * reasons, submits the request and fetches a time limit, and reports each result through the
 * matching view method.
 */
package com.mivaro.cus.mvp.ui.othertime;

import com.mivaro.cus.mvp.data.model.ReasonBean;
import com.mivaro.cus.mvp.data.model.request.OrderCancelRequest;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;
import com.mivaro.cus.mvp.ui.orderlist.OrderListContract;

import java.util.List;

public interface OtherTimeContract {
    interface View extends BaseView<OrderListContract.Presenter> {

        void showError(String errorMsg);

        void onReasonSucess(List<ReasonBean> list);

        void onReasonFailed(String title, String errorMsg);

        void onSubmitSucess();

        void onSubmitFailed(String errorMsg);

        /**
         * OtherTimePresent passes an empty string when the limit reply succeeds and "45"
         * otherwise.
         */
        void setMaxOtherTime(String errorMsg);

    }

    interface Presenter extends BasePresenter {

        void queryDestoryBillReason(String kind, String currentId);

        void serviceOrderOther(OrderCancelRequest request);

        void getMaxOtherTime();
    }
}
