/*
 * Drives three repository requests for the new-phone screen: send SMS code, check SMS code and
 * insert the new device. Each request shows the loading indicator first and hides it in every
 * outcome. Only isSuccess "S" leads to the matching view success callback. Any other reply shows
 * its error description, and a request error shows its message. The presenter keeps no state
 * beyond the view and repository, so the ordering of send, check and device insert is driven by
 * the view's callbacks.
 */
package com.mivaro.cus.mvp.ui.register;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;
import com.mivaro.cus.mvp.data.model.json.JsonIdentifyingCode;

public class NewPhoneVerificationPresenter implements NewPhoneVerificationContract.Presenter {

    private NewPhoneVerificationContract.View mView;
    private AppRepository mRepository;

    /**
     * Fails fast with NullPointerException on a null view or repository, then registers itself
     * with the view.
     */
    public NewPhoneVerificationPresenter(NewPhoneVerificationContract.View view, AppRepository repository) {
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
                // The jym from a successful send must be passed back to smsCodeCheck by the
                // caller.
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
                // The view reacts to this success by calling insertNewDevice, so the device is
                // bound only after the code has passed.
                if ("S".equals(jsonIdentifyingCode.getIsSuccess())) {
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

    @Override
    public void insertNewDevice(String employeeId, String imei, String deviceModel, String deviceName, String operateSys, String sysVersion) {
        mView.showLoading();
        mRepository.insertNewDevice(employeeId, imei, deviceModel, deviceName, operateSys, sysVersion, new IRequestCallback<JsonBase_V3>() {
            @Override
            public void onSuccess(JsonBase_V3 jsonIdentifyingCode) {
                mView.hideLoading();
                // JsonBase_V3 carries no jym, so success is reported without a value.
                if ("S".equals(jsonIdentifyingCode.getIsSuccess())) {
                    mView.onInsertNewDeviceSuccess();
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
     * start and stop are empty and do not cancel requests already handed to the repository.
     */
    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
