/*
 * Declares the two sides of the login screen. The presenter takes the account, password and device
 * details, and the view is called back for loading, success, failure or error.
 */
package com.mivaro.cus.mvp.ui.login;

import com.mivaro.cus.mvp.data.model.json.JsonUser;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

/**
 * Contract between the login view and its presenter.
 */
public interface LoginContract {

    interface Presenter extends BasePresenter {

        /**
         * Performs the login action.
         */
        void login(String account, String password, String imei,
                   String ip, String mac);
    }

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void onLoginSuccess(JsonUser user);

        void onLoginFailed(JsonUser jsonUser);

        void showError(String error);
    }
}
