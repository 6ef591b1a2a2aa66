package com.mivaro.cus.mvp.ui.extendwarranty.pay;

import com.mivaro.cus.mvp.data.model.json.JsonPayResult;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

/**
 * Contract between the extended-warranty pay-code scanner and its presenter: the presenter submits
 * a scanned code or asks for the SDK cashier, the view shows loading, errors and the outcome.
 */
public interface PayScanContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showError(String msg);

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

        void scanPayCommon(String serviceId, String authCode, String employeeId, String ip, String ysAmount,
                           String wbAmount, String grAmount, String ybAmount, String orderAmount, String bp,
                           String serviceProduct, String imei);

        void scanPaymentCashier(String serviceId, String authCode, String employeeId, String ip, String ysAmount,
                                String wbAmount, String grAmount, String ybAmount, String orderAmount,
                                String bp, String serviceProduct, String imei);

        void scanPayQuery(String serviceId, String employeeId, String imei);
    }
}
