/*
 * Connects the verification screen to AppRepository's SMS requests. Each request shows the loading
 * dialog and hides it first in both callbacks, before anything is reported. A response counts as
 * success only when isSuccess equals "S"; any other value shows its errorDesc, and a request
 * failure shows the callback's message. start and stop are empty, so callers need no lifecycle
 * calls.
 */
package com.mivaro.cus.mvp.ui.myself.employeeinfo;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonIdentifyingCode;

public class ModifyPhoneNumberPresenter implements ModifyPhoneNumberContract.Presenter {

    private AppRepository mRepository;
    private ModifyPhoneNumberContract.View mView;

    public ModifyPhoneNumberPresenter(ModifyPhoneNumberContract.View view, AppRepository repository) {
        // Both dependencies are required; a null throws NullPointerException here instead of on
        // the first request.
        this.mView = Preconditions.checkNotNull(view);
        this.mRepository = Preconditions.checkNotNull(repository);
        // Gives the view a reference to this presenter; both shown activities ignore it.
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void smsCodeSend(String type, String employeeId, String businessType, String mobile) {
        mView.showLoading();
        mRepository.smsCodeSend(type, employeeId, businessType, mobile, new IRequestCallback<JsonIdentifyingCode>() {
            @Override
            public void onSuccess(JsonIdentifyingCode bean) {
                mView.hideLoading();
                // Putting the literal first means a null isSuccess takes the error branch instead
                // of throwing.
                if ("S".equals(bean.getIsSuccess())) {
                    mView.onSmsCodeSendSuccess(bean.getJym());
                } else {
                    mView.showError(bean.getErrorDesc());
                }
            }

            @Override
            public void onError(String errorDesc) {
                mView.hideLoading();
                mView.showError(errorDesc);
            }
        });
    }

    @Override
    public void smsCodeCheck(String type, String employeeId, String businessType, String mobile, String jym, String code) {
        mView.showLoading();
        // jym and code are forwarded unchanged, and the jym in the response goes on to
        // onSmsCodeCheckSuccess.
        mRepository.smsCodeCheck(type, employeeId, businessType, mobile, jym, code, new IRequestCallback<JsonIdentifyingCode>() {
            @Override
            public void onSuccess(JsonIdentifyingCode bean) {
                mView.hideLoading();
                if ("S".equals(bean.getIsSuccess())) {
                    mView.onSmsCodeCheckSuccess(bean.getJym());
                } else {
                    mView.showError(bean.getErrorDesc());
                }
            }

            @Override
            public void onError(String errorDesc) {
                mView.hideLoading();
                mView.showError(errorDesc);
            }
        });
    }
}
