/*
 * Sends a registration request through AppRepository.register and maps the reply onto the View.
 * The loading dialog opens before the call and closes in both callbacks.
 */
package com.mivaro.cus.mvp.ui.register;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;

public class SetPasswordPresenter implements SetPasswordContract.Presenter {
    private SetPasswordContract.View mView;
    private AppRepository mRepository;

    public SetPasswordPresenter(SetPasswordContract.View view,  AppRepository repository) {
        // checkNotNull throws NullPointerException on a null view or repository.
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
    public void register(String phoneNumber, String md5Password, String jym) {
        mView.showLoading();
        mRepository.register(phoneNumber, md5Password, jym, new IRequestCallback<JsonBase_V3>() {
            @Override
            public void onSuccess(JsonBase_V3 data) {
                mView.hideLoading();
                // Any isSuccess other than exactly "S", null included, shows the reply's errorDesc
                // instead of calling onRegisterSuccess.
                if ("S".equals(data.getIsSuccess())) {
                    mView.onRegisterSuccess();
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
