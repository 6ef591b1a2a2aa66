/*
 * Pairs the view callbacks the employee-info screen implements with the two presenter requests:
 * loading personal info and uploading a new worker photo file for an IMEI and employee id.
 */
package com.mivaro.cus.mvp.ui.myself.employeeinfo;

import com.mivaro.cus.mvp.data.model.json.JsonPersonalInfo;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

import java.io.File;

/**
 * 功能描述：个人信息契约
 */
public class EmployeeInfoContract {
    interface View extends BaseView {
        void showLoading();

        void hideLoading();

        void showError(String error);

        void onGetPersonalInfoSuccess(JsonPersonalInfo jsonPersonalInfo);

        void onWorkerPhotoChangeSuccess();

        void onWorkerPhotoChangeFailed();
    }

    interface Presenter extends BasePresenter {
        void getPersonalInfo();

        void workerPhotoChange(String imei, String employeeId, File workerPhoto);
    }

}
