/*
 * Connects the employee-info view to AppRepository. Each request shows the view's loading state,
 * and both repository callbacks hide it before reporting. Personal info reaches the view only when
 * isSuccess is "S"; any other value ends silently. A photo upload reports success only on "S", and
 * onWorkerPhotoChangeFailed follows both any other value and a transport error.
 */
package com.mivaro.cus.mvp.ui.myself.employeeinfo;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;
import com.mivaro.cus.mvp.data.model.json.JsonPersonalInfo;

import java.io.File;

/**
 * 个人信息表述器
 */
public class EmployeeInfoPresenter implements EmployeeInfoContract.Presenter {

    private EmployeeInfoContract.View mView;
    private AppRepository mRepository;

    public EmployeeInfoPresenter(EmployeeInfoContract.View view,AppRepository repository) {
        // Both arguments must be non-null, since every request calls the view and the repository
        // without checks.
        this.mView = Preconditions.checkNotNull(view);
        this.mRepository = Preconditions.checkNotNull(repository);
        // Hands this presenter back to the view, which may keep or ignore it.
        this.mView.setPresenter(this);
    }

    @Override
    public void getPersonalInfo() {
        mView.showLoading();
        mRepository.getPersonalInfo(new IRequestCallback<JsonPersonalInfo>() {
            @Override
            public void onSuccess(JsonPersonalInfo jsonPersonalInfo) {
                mView.hideLoading();
                if ("S".equals(jsonPersonalInfo.getIsSuccess())) {
                    mView.onGetPersonalInfoSuccess(jsonPersonalInfo);
                }
            }

            @Override
            public void onError(String error) {
                mView.hideLoading();
                mView.showError(error);
            }
        });
    }

    @Override
    public void workerPhotoChange(String imei, String employeeId,File workerPhoto) {
        mView.showLoading();
        mRepository.workerPhotoChange(imei, employeeId, workerPhoto, new IRequestCallback<JsonBase_V3>() {
            @Override
            public void onSuccess(JsonBase_V3 jsonBase) {
                mView.hideLoading();
                if ("S".equals(jsonBase.getIsSuccess())) {
                    mView.onWorkerPhotoChangeSuccess();
                }else {
                    mView.onWorkerPhotoChangeFailed();
                }
            }

            @Override
            public void onError(String error) {
                mView.hideLoading();
                mView.showError(error);
                // An error first shows the message and then still reports failure, so the view
                // runs the same failure handling as for a non-"S" reply.
                mView.onWorkerPhotoChangeFailed();
            }
        });
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
