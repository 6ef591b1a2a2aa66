/*
 * Declares both sides of the verification-code screen. The presenter takes send and check requests
 * built from type, account, business type and phone. The view receives loading, error and success
 * callbacks, and each success carries a jym string.
 */
package com.mivaro.cus.mvp.ui.register;

import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

public class VerificationCodeContract {

    interface View extends BaseView {

        void onSmsCodeSendSuccess(String jym);

        void onSmsCodeCheckSuccess(String jym);

        void showLoading();

        void hideLoading();

        void showError(String msg);
    }

    interface Presenter extends BasePresenter {

        /**
         * In this flow, phone carries the phone number.
         */
        void smsCodeSend(final  String type 
                ,final  String account 
                ,final  String businessType
                ,final String phone);

        /**
         * Takes the same arguments as a send, plus the jym from the earlier step and the code the
         * user typed.
         */
        void smsCodeCheck(final  String type
                ,final  String account
                ,final  String businessType
                ,final String phone
                ,final  String jym
                ,final String indentifyCode);

    }

}
