/*
 * Pairs the view and presenter interfaces for the forgot-password SMS step. The presenter sends
 * and checks an SMS code and reports back through the view's loading, error and success callbacks,
 * handing over the jym value from each reply.
 */
package com.mivaro.cus.mvp.ui.register;

import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

public class ForgetPasswordContract {
    interface View extends BaseView {
        void showLoading();

        void hideLoading();

        void showError(String message);

        void onSmsCodeSendSuccess(String jym);

        void onSmsCodeCheckSuccess(String jym);
    }


    interface Presenter extends BasePresenter {
        void smsCodeSend(String type, String employeeId, String businessType, String phone);

        void smsCodeCheck(String type, String employeeId, String businessType, String phone, String jym, String code);
    }
}
