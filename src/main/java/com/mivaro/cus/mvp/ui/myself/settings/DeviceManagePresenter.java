/*
 * Relays the device screen's two requests to AppRepository and turns each asynchronous reply into
 * one view callback. Both requests follow the same pattern: showLoading before the call, then
 * hideLoading first in either callback. The success callback runs only when the response's
 * isSuccess is "S"; otherwise showError receives the response's errorDesc or the transport error
 * string. The constructor rejects a null view or repository and registers itself with the view
 * through setPresenter.
 */
package com.mivaro.cus.mvp.ui.myself.settings;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;
import com.mivaro.cus.mvp.data.model.json.JsonQueryDeviceInfo;

public class DeviceManagePresenter implements DeviceManageContract.Presenter {

    private DeviceManageContract.View mView;
    private AppRepository mRepository;

    public DeviceManagePresenter(DeviceManageContract.View view, AppRepository repository) {
        this.mView = Preconditions.checkNotNull(view);
        this.mRepository = Preconditions.checkNotNull(repository);
        this.mView.setPresenter(this);
    }

    @Override
    public void queryDevinfo(String imei, String account) {
        mView.showLoading();
        mRepository.queryDevinfo(imei, account, new IRequestCallback<JsonQueryDeviceInfo>() {
            @Override
            public void onSuccess(JsonQueryDeviceInfo jsonQueryDeviceInfo) {
                mView.hideLoading();
                // Comparing from the literal sends a null status down the error path instead of
                // throwing.
                if ("S".equals(jsonQueryDeviceInfo.getIsSuccess())) {
                    mView.onQueryDevinfoSuccess(jsonQueryDeviceInfo);
                } else {
                    mView.showError(jsonQueryDeviceInfo.getErrorDesc());
                }
            }

            @Override
            public void onError(String error) {
                mView.hideLoading();
                // Transport failures also reach the view's showError, which on the device screen
                // clears a pending silencing as well.
                mView.showError(error);
            }
        });
    }

    @Override
    public void updateDevToSilence(String employeeId, String imei, String imeiToUpdate) {
        mView.showLoading();
        mRepository.updateDevToSilence(employeeId, imei, imeiToUpdate, new IRequestCallback<JsonBase_V3>() {
            @Override
            public void onSuccess(JsonBase_V3 result) {
                mView.hideLoading();
                // On success the view takes the device out of its list.
                if ("S".equals(result.getIsSuccess())) {
                    mView.onUpdateDevToSilenceSuccess();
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
    public void start() {

    }

    @Override
    public void stop() {

    }
}
