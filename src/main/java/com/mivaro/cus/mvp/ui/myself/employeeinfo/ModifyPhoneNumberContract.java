/*
 * Connects the SMS verification screen to its presenter. The view handles loading, errors and the
 * two success callbacks. The presenter sends and checks codes for one type, employee, business
 * type and mobile.
 */
package com.mivaro.cus.mvp.ui.myself.employeeinfo;

import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

public class ModifyPhoneNumberContract {

    interface View extends BaseView {
        void onSmsCodeSendSuccess(String jym);

        void onSmsCodeCheckSuccess(String jym);

        void showLoading();

        void hideLoading();

        void showError(String msg);
    }

    interface Presenter extends BasePresenter {
        /**
         * employeeId receives the employee id from the activity.
         */
        void smsCodeSend(String type, String employeeId, String businessType, String mobile);

        /**
         * jym is the value delivered by onSmsCodeSendSuccess after a send. A successful check
         * passes a jym back to the view.
         */
        void smsCodeCheck(String type, String employeeId, String businessType, String mobile, String jym, String code);
    }
}
