package com.mivaro.cus.mvp.ui.taskfinsih.newscan;

import com.mivaro.cus.mvp.data.model.json.JsonPayResult;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

/**
 * Contract between the task pay-code scanner and its presenter: the presenter submits a scanned
 * code, asks for the SDK cashier or queries the payment, the view shows the outcome.
 */
public interface NewScanContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showError(String errorMessage);

        void onScanPayCommonResult(JsonPayResult result);

        /**
         * orderInfo is the cashier order handed to the pay SDK.
         */
        void onscanPaymentCashierSuccess(String orderInfo);

        /**
         * A failed scan payment: the view scans again.
         */
        void onScanFailed();
    }

    interface Presenter extends BasePresenter {

        void scanPayCommon(String serviceId, String authCode, String employeeId, String ip, String ysamount,
                           String wbamount, String orderamount, String bp, String serviceProduct, String imei);

        void scanPaymentCashier(String serviceId, String authCode, String employeeId, String ip, String ysamount,
                                String wbamount, String orderamount, String bp, String serviceProduct, String imei);

        void scanPayQuery(String serviceId, String employeeId, String imei);
    }
}
