/*
 * Declares the password-setting step: the View shows loading, errors and success, and the
 * Presenter registers phone, converted password and jym.
 */
package com.mivaro.cus.mvp.ui.register;

import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

public class SetPasswordContract {
    interface View extends BaseView{
        void showLoading();

        void hideLoading();

        void showError(String msg);

        void onRegisterSuccess();
    }

    interface Presenter extends BasePresenter{
        void register(String phoneNumber, String md5Password, String jym);
    }
}
