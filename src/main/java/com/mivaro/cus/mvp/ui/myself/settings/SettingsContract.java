package com.mivaro.cus.mvp.ui.myself.settings;

import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

/**
 * Contract of the settings screen and its presenter: the screen's one request is the logout.
 */
public interface SettingsContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showError(String message);

        /**
         * The logout request is over. Called after a refused or failed request too (after
         * showError), since the session on this phone ends either way.
         */
        void onLogoutComplete();
    }

    interface Presenter extends BasePresenter {

        /**
         * Ends the session of this device on the server.
         */
        void logout(String imei);
    }
}
