package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import com.mivaro.cus.mvp.data.model.json.JsonPayResult;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

/**
 * Contract of the payment-not-completed screen: the presenter checks whether the order may be
 * paid again, queries the payment or pays again; the view shows loading, errors and results.
 */
public interface NewPaymentFailedContract {

    interface View extends BaseView<Presenter> {

        void showLoading(String msg);

        void hideLoading();

        void showError(String msg);

        /**
         * The order may be paid again.
         */
        void onQueryPayResultFromAsesSuccess();

        void onScanPayQueryResult(JsonPayResult result);

        void onScanPayCommonResult(JsonPayResult result);

        /**
         * data is the cashier order handed to the pay SDK.
         */
        void onscanPaymentCashierSuccess(String data);
    }

    interface Presenter extends BasePresenter {

        void queryPayResultFromAses(String serviceId, String employeeId, String bp, String imei, String ysAmount,
                                    String wbAmount, String orderAmount);

        void scanPayQuery(String serviceId, String employeeId, String imei);

        void scanPayCommon(String serviceId, String authCode, String employeeId, String ip, String ysamount,
                           String wbamount, String orderamount, String bp, String serviceProduct, String imei);

        void scanPaymentCashier(String serviceId, String authCode, String employeeId, String ip, String ysamount,
                                String wbamount, String orderamount, String bp, String serviceProduct, String imei);
    }
}
