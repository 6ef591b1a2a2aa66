/*
 * Forwards a change-password request to AppRepository.changePassword and maps the reply onto the
 * View. The loading dialog opens before the call and closes in both callbacks. Only an isSuccess
 * of "S" reaches onChangePasswordSuccess, and any other reply shows its errorDesc.
 */
package com.mivaro.cus.mvp.ui.register;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;

public class ResetNewPasswordPresenter implements ResetNewPasswordContract.Presenter {
    private ResetNewPasswordContract.View mView;
    private AppRepository mRepository;

    public ResetNewPasswordPresenter(ResetNewPasswordContract.View view,  AppRepository repository) {
        // A null view or repository throws from checkNotNull. setPresenter is called only after
        // both fields are stored.
        mView = Preconditions.checkNotNull(view);
        mRepository = Preconditions.checkNotNull(repository);
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void changePassword(String type, String employeeId, String businessCode, String password, String jym, String account) {
        mView.showLoading();
        mRepository.changePassword(type, employeeId, businessCode, password, jym, account, new IRequestCallback<JsonBase_V3>() {
            @Override
            public void onSuccess(JsonBase_V3 data) {
                mView.hideLoading();
                if ("S".equals(data.getIsSuccess())) {
                    mView.onChangePasswordSuccess();
                } else {
                    mView.showError(data.getErrorDesc());
                }
            }

            @Override
            public void onError(String errorMsg) {
                mView.hideLoading();
                mView.showError(errorMsg);
            }
        });
    }
}
