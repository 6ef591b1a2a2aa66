/*
 * Carries out the settings screen's logout. It shows loading, sends newLoginOut with the IMEI and
 * an empty second argument, then hides loading and calls onLogoutComplete on success or error. On
 * error it calls showError first. The constructor rejects null arguments with Guava's checkNotNull
 * and registers itself with the view.
 */
package com.mivaro.cus.mvp.ui.myself.settings;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;

public class SettingsPresenter implements SettingsContract.Presenter {

    private final SettingsContract.View mView;
    private final AppRepository mRepository;

    public SettingsPresenter(SettingsContract.View view, AppRepository repository) {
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
    public void logout(String imei) {
        mView.showLoading();
        mRepository.newLoginOut(imei, "", new IRequestCallback<JsonBase_V3>() {
            @Override
            public void onSuccess(JsonBase_V3 result) {
                mView.hideLoading();
                mView.onLogoutComplete();
            }

            @Override
            public void onError(String error) {
                mView.hideLoading();
                mView.showError(error);
                // This is reached even after an error, so the local logout never depends on the
                // server's answer.
                mView.onLogoutComplete();
            }
        });
    }
}
