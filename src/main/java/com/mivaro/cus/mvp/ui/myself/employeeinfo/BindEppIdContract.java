package com.mivaro.cus.mvp.ui.myself.employeeinfo;

import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

/**
 * Contract of the EPP (易付宝) account binding: an SMS code to the employee's phone, then the
 * code together with the account to bind.
 */
public interface BindEppIdContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showError(String message);

        /**
         * The code is on its way; jym is the check token the binding sends back.
         */
        void onSendSmsSuccess(String jym);

        void onBindSuccess();
    }

    interface Presenter extends BasePresenter {

        void sendSms(String employeeId, String phone, String eppId);

        void bindEppId(String employeeId, String phone, String eppId, String jym, String code);
    }
}
