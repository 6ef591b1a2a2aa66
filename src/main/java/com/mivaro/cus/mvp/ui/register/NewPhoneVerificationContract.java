/*
 * Pairs the view and presenter interfaces for the new-phone check. It covers sending and checking
 * an SMS code and then registering the device with the employee. Each presenter request has a
 * matching view success callback, and all of them share the loading and error callbacks.
 */
package com.mivaro.cus.mvp.ui.register;

import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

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
        void smsCodeSend(String type, String employeeId, String businessType, String phone);

        void smsCodeCheck(String type, String employeeId, String businessType, String phone, String jym, String code);

        /**
         * Takes the device details that are sent once the SMS check has passed.
         */
        void insertNewDevice(String employeeId, String imei, String deviceModel, String deviceName, String operateSys, String sysVersion);
    }
}
