/*
 * Sets the contract for the payment options screen: the View shows loading, errors and the fetched
 * PaymentDetail, and the Presenter loads it by order type.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import com.mivaro.cus.mvp.data.model.PaymentDetail;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

public interface PaymentOptionsContract {
    interface View extends BaseView<Presenter>{
        void  showLoading(String message);

        void  showError(String message);

        void  hideLoading();

        void  showPayDetail(PaymentDetail payDetail);
    }
    interface  Presenter extends BasePresenter{
        void queryPayDetailOptions(String orderType);
    }
}
