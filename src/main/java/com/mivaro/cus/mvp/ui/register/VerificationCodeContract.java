package com.mivaro.cus.mvp.ui.register;

import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

/**
 * Contract between the code-entry screen and its presenter.
 */
public class VerificationCodeContract {

    interface View extends BaseView {

        /**
         * Receives the jym from a successful send; the next check must pass it back.
         */
        void onSmsCodeSendSuccess(String jym);

        void onSmsCodeCheckSuccess(String jym);

        void showLoading();

        void hideLoading();

        void showError(String msg);
    }

    interface Presenter extends BasePresenter {

        /**
         * In this flow, custId carries the phone number.
         */
        void smsCodeSend(final  String imei 
                ,final  String tokenId 
                ,final  String tranType
                ,final String custId);

        void smsCodeCheck(final  String imei
                ,final  String tokenId
                ,final  String tranType
                ,final String custId
                ,final  String jym
                ,final String indentifyCode);

    }

}
