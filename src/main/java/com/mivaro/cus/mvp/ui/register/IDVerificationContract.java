/*
 * Pairs the view and presenter interfaces for verifying an employee's ID card number. The view
 * gets loading, error and success callbacks, and success carries the server's jym.
 */
package com.mivaro.cus.mvp.ui.register;

import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

public class IDVerificationContract {
    interface View extends BaseView {
        void showLoading();

        void hideLoading();

        void showError(String message);

        void onCheckIdCardSucess(String jym);
    }


    interface Presenter extends BasePresenter {
        void checkIdCard(String employeeId, String idCard, String businessType);
    }
}
