/*
 * Pairs the SMS verification screen's callbacks with its two presenter requests: sending a code,
 * which yields a jym, and checking a code together with that jym.
 */
package com.mivaro.cus.mvp.ui.myself.settings;

import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

public class ModifyPwdVerificationContract {
    interface Presenter extends BasePresenter{
        void smsCodeSend(String type, String employeeId, String businessType, String phone);

        void smsCodeCheck(String type, String employeeId, String businessType, String phone, String jym, String code);
    }

    interface View extends BaseView{
        void onSmsCodeSendSuccess(String jym);

        void onSmsCodeCheckSuccess(String jym);

        void showLoading();

        void hideLoading();

        void showError(String message);
    }
}
