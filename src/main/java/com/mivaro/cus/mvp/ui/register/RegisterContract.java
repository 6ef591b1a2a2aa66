/*
 * Declares the two sides of the SMS-code step: the View shows loading, errors and success, and the
 * Presenter starts the send request.
 */
package com.mivaro.cus.mvp.ui.register;

import com.mivaro.cus.mvp.data.model.json.JsonIdentifyingCode;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

public class RegisterContract {
    interface View extends BaseView {
        void showLoading();

        void hideLoading();

        void showError(String msg);

        void onSmsCodeSendSuccess(JsonIdentifyingCode data);
    }

    interface Presenter extends BasePresenter {
        void smsCodeSend(String type, String account, String businessCode, String phoneNumber);
    }
}
