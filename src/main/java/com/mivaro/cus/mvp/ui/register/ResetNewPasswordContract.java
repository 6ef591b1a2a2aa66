/*
 * Declares the reset step: the View handles loading, errors and success, and the Presenter sends a
 * change-password request of six strings.
 */
package com.mivaro.cus.mvp.ui.register;

import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

public class ResetNewPasswordContract {
    interface View extends BaseView{
        void showLoading();

        void hideLoading();

        void showError(String msg);

        void onChangePasswordSuccess();
    }

    interface Presenter extends BasePresenter{
        void changePassword(String type, String employeeId, String businessCode, String password, String jym, String account);
    }
}
