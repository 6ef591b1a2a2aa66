/*
 * Carries out the send and check requests for the verification-code view through AppRepository.
 * Each request shows the loading dialog, and the repository callback hides it before reporting. An
 * isSuccess of S passes the response jym to the matching view success method, any other value
 * shows errorDesc, and onError shows the transport message.
 */
package com.mivaro.cus.mvp.ui.register;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonIdentifyingCode;

public class VerificationCodePresenter implements VerificationCodeContract.Presenter {

    private VerificationCodeContract.View mView;
    private AppRepository mRepository;

    public VerificationCodePresenter(VerificationCodeContract.View view,
                                     AppRepository repository){

        // checkNotNull throws NullPointerException for a null view or repository, so both fields
        // are non-null afterwards.
        this.mView = Preconditions.checkNotNull(view);
        this.mRepository =Preconditions.checkNotNull(repository);

        // The shown activity ignores this call and keeps its own reference.
        mView.setPresenter(this);
    }

    @Override
    public void smsCodeSend(String type, String account, String businessType, String phone) {
        mView.showLoading();

        mRepository.smsCodeSend(type, account, businessType, phone, new IRequestCallback<JsonIdentifyingCode>() {
            @Override
            public void onSuccess(JsonIdentifyingCode result) {
                mView.hideLoading();

                // The constant-first equals treats a null isSuccess as failure. result itself is
                // dereferenced, so it must be non-null.
                if ("S".equals(result.getIsSuccess())) {
                    mView.onSmsCodeSendSuccess(result.getJym());
                } else {
                    mView.showError(result.getErrorDesc());
                }
            }

            @Override
            public void onError(String msg) {

                // Both callback paths hide the dialog before reporting, so the loading state ends
                // on success, on failure and on error.
                mView.hideLoading();
                mView.showError(msg);
            }
        });

    }

    @Override
    public void smsCodeCheck(String type, String account, String businessType, String phone, String jym, String indentifyCode) {

        mView.showLoading();

        mRepository.smsCodeCheck(type,account,businessType,phone, jym, indentifyCode
                , new IRequestCallback<JsonIdentifyingCode>() {

                    @Override
                    public void onSuccess(JsonIdentifyingCode result) {

                        mView.hideLoading();

                        if ("S".equals(result.getIsSuccess())) {
                            mView.onSmsCodeCheckSuccess(result.getJym());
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
     * start and stop do no work; requests run only when the view calls the two request methods.
     */
    @Override
    public void start() {

    }


    @Override
    public void stop() {

    }
}
