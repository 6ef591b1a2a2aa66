/*
 * Connects the qualifications list screen to its presenter. The presenter fetches the list for an
 * employee id and an IMEI. The view receives the whole response, the loading state or an error
 * message.
 */
package com.mivaro.cus.mvp.ui.myself.employeeinfo;

import com.mivaro.cus.mvp.data.model.json.JsonPersonalQualifications;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

public class PersonalQualificationsContract {

    interface View extends BaseView {
        /**
         * Called only for a response whose isSuccess is "S". The list inside may still be null or
         * empty.
         */
        void onGetRyzzInfoList(JsonPersonalQualifications bean);

        void showLoading();

        void hideLoading();

        void showError(String msg);
    }

    interface Presenter extends BasePresenter {
        /**
         * employeeId receives the employee id.
         */
        void getRyzzInfoList(String employeeId, String imei);
    }
}
