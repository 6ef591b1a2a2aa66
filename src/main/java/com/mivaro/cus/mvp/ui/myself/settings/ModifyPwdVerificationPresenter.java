/*
 * Relays the SMS send and check requests to AppRepository and turns each asynchronous
 * JsonIdentifyingCode reply into one view callback. Each request calls showLoading first, and
 * hideLoading runs first in either callback. A response whose isSuccess is "S" passes its jym to
 * the matching success callback; any other status shows the response's errorDesc, and a transport
 * failure shows the error string. Both methods pass all their arguments straight to the
 * repository, unchanged.
 */
package com.mivaro.cus.mvp.ui.myself.settings;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonIdentifyingCode;

public class ModifyPwdVerificationPresenter implements ModifyPwdVerificationContract.Presenter {

    private ModifyPwdVerificationContract.View mView;
    private AppRepository mRepository;

    /**
     * Guava's checkNotNull throws NullPointerException on a null view or repository; the presenter
     * then registers with the view through setPresenter.
     */
    public ModifyPwdVerificationPresenter(ModifyPwdVerificationContract.View view, AppRepository repository) {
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
    public void smsCodeSend(String type, String employeeId, String businessType, String phone) {
        mView.showLoading();
        mRepository.smsCodeSend(type, employeeId, businessType, phone, new IRequestCallback<JsonIdentifyingCode>() {
            @Override
            public void onSuccess(JsonIdentifyingCode result) {
                mView.hideLoading();
                if ("S".equals(result.getIsSuccess())) {
                    mView.onSmsCodeSendSuccess(result.getJym());
                } else {
                    mView.showError(result.getErrorDesc());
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
    public void smsCodeCheck(String type, String employeeId, String businessType, String phone, String jym, String code) {
        mView.showLoading();
        mRepository.smsCodeCheck(type, employeeId, businessType, phone, jym, code, new IRequestCallback<JsonIdentifyingCode>() {
            @Override
            public void onSuccess(JsonIdentifyingCode result) {
                mView.hideLoading();
                // The check reply carries its own jym, which the view forwards to the next screen.
                if ("S".equals(result.getIsSuccess())) {
                    mView.onSmsCodeCheckSuccess(result.getJym());
                } else {
                    mView.showError(result.getErrorDesc());
                }
            }

            @Override
            public void onError(String error) {
                mView.hideLoading();
                mView.showError(error);

            }
        });
    }
}
