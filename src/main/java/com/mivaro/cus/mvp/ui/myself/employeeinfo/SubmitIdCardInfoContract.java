/*
 * Declares the two sides of the ID card screen: the presenter fetches personal info or submits the
 * name, ID number and three photo files, and the view receives loading, error and success
 * callbacks.
 */
package com.mivaro.cus.mvp.ui.myself.employeeinfo;

import com.mivaro.cus.mvp.data.model.json.JsonPersonalInfo;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

import java.io.File;

public class SubmitIdCardInfoContract {
    interface Presenter extends BasePresenter {
        void confirmIdCardInfo(String imei, String employeeId, String strName, String strIdCard,
                               File sfzPhoto1, File sfzPhoto2, File sfzPhoto3);

        void getPersonalInfo();
    }

    interface View extends BaseView {
        void showLoading();

        void hideLoading();

        void onConfirmIdCardInfoSuccess();

        void showError(String msg);

        void onGetPersonalInfoSuccess(JsonPersonalInfo data);
    }
}
