/*
 * Declares the two sides of the initial screen: a view that shows loading, errors and login
 * success, and a presenter that persists a login.
 */
package com.mivaro.cus.mvp.ui.initial;

import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

public class InitialContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showError(String errMsg);

        void onPersistLoginSuccess();
    }

    interface Presenter extends BasePresenter {

        void persistLogin(String imei, String account);
    }
}
