/*
 * Turns the view's send and check requests into AppRepository calls and maps each
 * JsonIdentifyingCode reply onto view callbacks. Every request shows the loading dialog first and
 * hides it on both success and error. An isSuccess of "S" counts as success, and anything else is
 * a failure carrying the server's errorDesc. The presenter keeps no request state of its own; the
 * jym travels through the view.
 */
package com.mivaro.cus.mvp.ui.register;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonIdentifyingCode;

/**
 * 绑定手机号Presenter
 */
public class BindPhonePresenter implements BindPhoneContract.Presenter {

    private AppRepository mRepository;
    private BindPhoneContract.View mView;

    /**
     * Both arguments must be non-null or checkNotNull throws NullPointerException; the view is
     * then handed this presenter through setPresenter.
     */
    public BindPhonePresenter(BindPhoneContract.View view, AppRepository repository) {
        mView = Preconditions.checkNotNull(view);
        mRepository = Preconditions.checkNotNull(repository);
        mView.setPresenter(this);
    }

    @Override
    public void smsCodeSend(String type, String employeeId, String businessType, String phone) {
        mView.showLoading();
        mRepository.smsCodeSend(type, employeeId, businessType, phone, new IRequestCallback<JsonIdentifyingCode>() {
            @Override
            public void onSuccess(JsonIdentifyingCode result) {
                mView.hideLoading();
                // Putting the constant first means a null isSuccess falls to the error branch
                // instead of throwing.
                if ("S".equals(result.getIsSuccess())) {
                    mView.onSmsCodeSendSuccess(result.getJym());
                } else {
                    mView.showError(result.getErrorDesc());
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
    public void smsCodeCheck(String type, String empId, String businessType, String phone, String jym, String code) {
        mView.showLoading();
        mRepository.smsCodeCheck(type, empId, businessType, phone, jym, code, new IRequestCallback<JsonIdentifyingCode>() {
            @Override
            public void onSuccess(JsonIdentifyingCode result) {
                mView.hideLoading();
                // Only the success signal is passed on; no field of the check reply reaches the
                // view.
                if ("S".equals(result.getIsSuccess())) {
                    mView.onSmsCodeCheckSuccess();
                } else {
                    mView.showError(result.getErrorDesc());
                }
            }

            @Override
            public void onError(String msg) {
                mView.hideLoading();
                mView.showError(msg);
            }
        });
    }

    /**
     * Both lifecycle hooks are empty, so calling them has no effect.
     */
    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
