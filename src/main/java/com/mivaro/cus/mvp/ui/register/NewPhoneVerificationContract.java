package com.mivaro.cus.mvp.ui.register;

import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

/**
 * Screen and presenter for confirming a new phone by SMS and then registering this device. The
 * last step reports success with no value.
 */
public class NewPhoneVerificationContract {
    interface View extends BaseView {
        void showLoading();

        void hideLoading();

        void showError(String message);

        void onSmsCodeSendSuccess(String jym);

        void onSmsCodeCheckSuccess(String jym);

        void onInsertNewDeviceSuccess();
    }


    interface Presenter extends BasePresenter {
        void smsCodeSend(String imei, String employeeId, String type, String phone);

        void smsCodeCheck(String imei, String employeeId, String type, String phone, String jym, String code);

        void insertNewDevice(String imei, String employeeId, String type, String phone, String jym, String code);
    }
}
