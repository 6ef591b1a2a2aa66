/*
 * Relays the two steps of the account binding to AppRepository and hands the outcome back to the
 * view. Each step shows the loading dialog first and hides it on either outcome before reporting
 * success or the error text. The constructor registers itself with the view, so creating it is all
 * the wiring a screen needs; start and stop do nothing. The send step yields the jym token, which
 * the view must pass into bindEppId along with the typed code.
 */
package com.mivaro.cus.mvp.ui.myself.employeeinfo;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonIdentifyingCode;

public class BindEppIdPresenter implements BindEppIdContract.Presenter {

    /**
     * Request types of the SMS calls: 0 sends a code, 2 checks it.
     */
    private static final String TYPE_SEND = "0";
    private static final String TYPE_CHECK = "2";

    private final BindEppIdContract.View mView;
    private final AppRepository mRepository;

    public BindEppIdPresenter(BindEppIdContract.View view, AppRepository repository) {
        // checkNotNull throws NullPointerException, so a presenter never exists without both.
        this.mView = Preconditions.checkNotNull(view);
        this.mRepository = Preconditions.checkNotNull(repository);
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void sendSms(String employeeId, String phone, String eppId) {
        mView.showLoading();
        // Both calls carry the same business type, BUSINESSTYPE_BIND_EPPID, and differ in the
        // request type and the extra jym and code of the check.
        mRepository.bindEppIdSendSMS(TYPE_SEND, employeeId, Constants.BUSINESSTYPE_BIND_EPPID, phone, eppId,
                new IRequestCallback<JsonIdentifyingCode>() {
                    @Override
                    public void onSuccess(JsonIdentifyingCode result) {
                        mView.hideLoading();
                        // Only the token is taken from the result; the view keeps it for the
                        // binding step.
                        mView.onSendSmsSuccess(result.getJym());
                    }

                    @Override
                    public void onError(String error) {
                        mView.hideLoading();
                        mView.showError(error);
                    }
                });
    }

    @Override
    public void bindEppId(String employeeId, String phone, String eppId, String jym, String code) {
        mView.showLoading();
        // jym must be the token from the send step and code the one received by SMS.
        mRepository.bindEppIdVerificate(TYPE_CHECK, employeeId, Constants.BUSINESSTYPE_BIND_EPPID, phone, eppId, jym, code,
                new IRequestCallback<JsonIdentifyingCode>() {
                    @Override
                    public void onSuccess(JsonIdentifyingCode result) {
                        mView.hideLoading();
                        // The result's content is not read: success alone lets the view store the
                        // account and close.
                        mView.onBindSuccess();
                    }

                    @Override
                    public void onError(String error) {
                        mView.hideLoading();
                        mView.showError(error);
                    }
                });
    }
}
