/*
 * Forwards SMS code send and check requests to AppRepository and turns each reply into view
 * updates. Both requests show the loading indicator first and hide it in every outcome. A reply
 * whose isSuccess is "S" passes its jym to the matching view success callback. Any other reply
 * shows its error description, and a request error shows the message.
 */
package com.mivaro.cus.mvp.ui.register;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonIdentifyingCode;

public class ForgetPasswordPresenter implements ForgetPasswordContract.Presenter {

    private ForgetPasswordContract.View mView;
    private AppRepository mRepository;

    /**
     * Both collaborators must be non-null, or Preconditions.checkNotNull throws
     * NullPointerException. The presenter registers itself with the view before any request can be
     * made.
     */
    public ForgetPasswordPresenter(ForgetPasswordContract.View view, AppRepository repository) {
        mView = Preconditions.checkNotNull(view);
        mRepository = Preconditions.checkNotNull(repository);
        mView.setPresenter(this);
    }

    @Override
    public void smsCodeSend(String type, String employeeId, String businessType, String phone) {
        mView.showLoading();
        mRepository.smsCodeSend(type, employeeId, businessType, phone, new IRequestCallback<JsonIdentifyingCode>() {
            @Override
            public void onSuccess(JsonIdentifyingCode jsonIdentifyingCode) {
                mView.hideLoading();
                // Only the exact string "S" counts as success. Comparing from the literal also
                // treats a null isSuccess as failure instead of throwing.
                if ("S".equals(jsonIdentifyingCode.getIsSuccess())) {
                    mView.onSmsCodeSendSuccess(jsonIdentifyingCode.getJym());
                } else {
                    mView.showError(jsonIdentifyingCode.getErrorDesc());
                }
            }

            @Override
            public void onError(String message) {
                mView.hideLoading();
                mView.showError(message);
            }
        });
    }

    @Override
    public void smsCodeCheck(String type, String employeeId, String businessType, String phone, String jym, String code) {
        mView.showLoading();
        mRepository.smsCodeCheck(type, employeeId, businessType, phone, jym, code, new IRequestCallback<JsonIdentifyingCode>() {
            @Override
            public void onSuccess(JsonIdentifyingCode jsonIdentifyingCode) {
                mView.hideLoading();
                if ("S".equals(jsonIdentifyingCode.getIsSuccess())) {
                    // The jym from the check reply is handed on, so the view can use it in the
                    // next step.
                    mView.onSmsCodeCheckSuccess(jsonIdentifyingCode.getJym());
                } else {
                    mView.showError(jsonIdentifyingCode.getErrorDesc());
                }
            }

            @Override
            public void onError(String message) {
                mView.hideLoading();
                mView.showError(message);
            }
        });
    }

    /**
     * start and stop are empty, so they do not cancel a request that has already been handed to
     * the repository.
     */
    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
