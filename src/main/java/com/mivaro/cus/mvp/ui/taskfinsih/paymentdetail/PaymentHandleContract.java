package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import com.mivaro.cus.mvp.data.model.json.JsonPayResult;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

/**
 * Contract of the payment waiting screen: the presenter submits the payment (scanned code or SDK
 * cashier), polls its result and reports the final status; the view shows each outcome.
 */
public interface PaymentHandleContract {

    interface View extends BaseView<Presenter> {

        void showLoading(String msg);

        void hideLoading();

        void showError(String error);

        /**
         * A result query failed; the view queries again.
         */
        void queryPaymentFail(String error);

        void submitPaymentSuccess(JsonPayResult data);

        void queryPaymentSuccess(JsonPayResult data);

        /**
         * data is the cashier order handed to the pay SDK.
         */
        void submitOtherPaymentSuccess(String data);
    }

    interface Presenter extends BasePresenter {

        void submitOtherPaymentInfo(String serviceId, String authCode, String employeeId, String ip, String ysAmount,
                                    String wbAmount, String grAmount, String ybAmount, String orderAmount, String bp,
                                    String serviceProduct, String imei, String type);

        void submitPaymentInfo(String serviceId, String authCode, String employeeId, String ip, String ysAmount,
                               String wbAmount, String grAmount, String ybAmount, String orderAmount, String bp,
                               String serviceProduct, String imei, String type, String payChannel);

        void queryPaymentResult(String serviceId, String employeeId, String imei, String type, String payChannel);

        void submitDfStatus(String serviceId, String status, String eppStatus);
    }
}
