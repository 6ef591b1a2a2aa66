/*
 * Pairs the device screen's view callbacks with the presenter's two requests: querying the device
 * list and silencing one device by its IMEI.
 */
package com.mivaro.cus.mvp.ui.myself.settings;

import com.mivaro.cus.mvp.data.model.json.JsonQueryDeviceInfo;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

public class DeviceManageContract {
    interface View extends BaseView {

        void onQueryDevinfoSuccess(JsonQueryDeviceInfo result);

        void onUpdateDevToSilenceSuccess();

        void showLoading();

        void hideLoading();

        void showError(String message);

    }

    interface Presenter extends BasePresenter {

        void queryDevinfo(String imei, String account);

        /**
         * imeiToUpdate names the device to silence; imei is the one the activity reads from
         * SpCoookieUtils.
         */
        void updateDevToSilence(String employeeId, String imei, String imeiToUpdate);

    }
}
