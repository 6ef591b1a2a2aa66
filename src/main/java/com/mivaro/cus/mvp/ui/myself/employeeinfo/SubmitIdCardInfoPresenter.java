/*
 * Runs the two ID card requests for the view through AppRepository. Each call shows loading first
 * and hides it in both callbacks. A response whose getIsSuccess is "S" goes to the matching
 * success callback, while request errors go to showError. start and stop do nothing, so no state
 * is kept beyond the view and repository references.
 */
package com.mivaro.cus.mvp.ui.myself.employeeinfo;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;
import com.mivaro.cus.mvp.data.model.json.JsonPersonalInfo;

import java.io.File;

public class SubmitIdCardInfoPresenter implements SubmitIdCardInfoContract.Presenter {
    private SubmitIdCardInfoContract.View mView;
    private AppRepository mRepository;

    public SubmitIdCardInfoPresenter(SubmitIdCardInfoContract.View view,
                                     AppRepository repository) {
        // Both dependencies must be non-null; checkNotNull throws NullPointerException otherwise
        // and returns the argument for assignment.
        mView = Preconditions.checkNotNull(view);
        mRepository = Preconditions.checkNotNull(repository);
        mView.setPresenter(this);
    }

    @Override
    public void confirmIdCardInfo(String imei, String employeeId, String strName, String strIdCard,
                                  File sfzPhoto1, File sfzPhoto2, File sfzPhoto3) {
        mView.showLoading();
        mRepository.confirmIdCardInfo(imei, employeeId, strName, strIdCard, sfzPhoto1, sfzPhoto2, sfzPhoto3,
                new IRequestCallback<JsonBase_V3>() {
            @Override
            public void onSuccess(JsonBase_V3 data) {
                mView.hideLoading();
                if ("S".equals(data.getIsSuccess())) {
                    mView.onConfirmIdCardInfoSuccess();
                } else {
                    // A submit result other than "S" shows the server's error description to the
                    // user.
                    mView.showError(data.getErrorDesc());
                }
            }

            @Override
            public void onError(String msg) {
                mView.hideLoading();
                mView.showError(msg);
            }
        });
    }

    @Override
    public void getPersonalInfo() {
        mView.showLoading();
        mRepository.getPersonalInfo(new IRequestCallback<JsonPersonalInfo>() {
            @Override
            public void onSuccess(JsonPersonalInfo data) {
                mView.hideLoading();
                // Here a result other than "S" only hides loading; nothing else is shown and the
                // view is not called.
                if ("S".equals(data.getIsSuccess())) {
                    mView.onGetPersonalInfoSuccess(data);
                }
            }

            @Override
            public void onError(String msg) {
                mView.hideLoading();
                mView.showError(msg);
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
