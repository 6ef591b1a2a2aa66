/*
 * Turns a send-code request into an AppRepository.smsCodeSend call and reports the outcome to the
 * View. The loading dialog opens before the call and closes in both callbacks. The reply's
 * isSuccess field then chooses the success or error view.
 */
package com.mivaro.cus.mvp.ui.register;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonIdentifyingCode;

public class RegisterPresenter implements RegisterContract.Presenter {
    private RegisterContract.View mView;
    private AppRepository mRepository;

    public RegisterPresenter(RegisterContract.View view, AppRepository repository) {
        // A null view or repository throws NullPointerException here, before setPresenter is
        // reached.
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
    public void smsCodeSend(String type, String account, String businessCode, String phoneNumber) {
        mView.showLoading();
        mRepository.smsCodeSend(type, account, businessCode, phoneNumber, new IRequestCallback<JsonIdentifyingCode>() {
            @Override
            public void onSuccess(JsonIdentifyingCode data) {
                mView.hideLoading();
                // Only the exact string "S" counts as success. Comparing from the literal side
                // sends a null isSuccess to the error branch with errorDesc.
                if ("S".equals(data.getIsSuccess())) {
                    mView.onSmsCodeSendSuccess(data);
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
