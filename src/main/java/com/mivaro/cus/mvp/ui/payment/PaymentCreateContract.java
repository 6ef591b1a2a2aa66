/*
 * Declares the view and presenter pair for confirming a service payment and looking up its EPP
 * account. The presenter is handed to the view through setPresenter, and each request method
 * reports back through the matching view callbacks.
 */
package com.mivaro.cus.mvp.ui.payment;

import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

/**
 * <b>功能描述：</b>现场支付Contract<br>
 * 定义业务数据、Contract、Presenter<br>
 */
public class PaymentCreateContract {
    interface View extends BaseView<PaymentCreateContract.Presenter> {
        void onServiceConfirmSuccess();

        void onServiceConfirmFail(String errorMessage);

        /**
         * Receives the four account fields only when the account status is Y.
         */
        void onGetEppAccount_Y(String salerNo, String payeeNo, String salerName, String payeeName);

        void onGetEppAccount_N();

        void onGetEppAccount_F();

        void onGetEppAccountFail(String errorMessage);
    }

    interface Presenter extends BasePresenter {
        void requestServiceConfirm(String serviceId, String snMatertotalamout, String ysamount, String wbamount,
                                   String orderAmount);

        void requestGetEppAccount(String serviceId, String bp, String saleorg, String wbamount,
                                  String ysamount);
    }
}
