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

        void scanPayCommon(String paymentnode, String ecCodes, String orderamount, String clientId, String serviceId,
                           String loginId, String staffId, String startDate, String endDate, String employId,
                           String employName, String flag);

        void scanPaymentCashier(String ecCodes, String orderamount, String clientId, String flag, String paymentnode,
                                String staffcode, String startdate, String enddate, String employid,
                                String employname, String effectivedate, String disamount);

        void scanPayQuery(String paymentnode, String outtradeno, String orderamount);
    }
}
