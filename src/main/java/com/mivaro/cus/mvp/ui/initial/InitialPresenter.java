/*
 * Persists a login for an IMEI and account through AppRepository and maps the reply onto the view.
 * The view shows loading before the request and hides it on both success and error. Only a reply
 * whose isSuccess is "S" reaches onPersistLoginSuccess; any other reply just ends loading.
 */
package com.mivaro.cus.mvp.ui.initial;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;

public class InitialPresenter implements InitialContract.Presenter {

    private InitialContract.View mView;
    private AppRepository mRepository;

    public InitialPresenter(InitialContract.View mView, AppRepository mRepository) {
        this.mView = Preconditions.checkNotNull(mView);
        this.mRepository = Preconditions.checkNotNull(mRepository);

        // The presenter registers itself with the view, so the view can call persistLogin right
        // after construction.
        mView.setPresenter(this);
    }

    @Override
    public void persistLogin(String imei, String account) {
        mView.showLoading();
        mRepository.persistLogin(imei, account, new IRequestCallback<JsonBase_V3>() {
            @Override
            public void onSuccess(JsonBase_V3 result) {
                mView.hideLoading();

                // The constant comes first, so a null isSuccess counts as not successful instead
                // of throwing.
                if ("S".equals(result.getIsSuccess())) {
                    mView.onPersistLoginSuccess();
                }
            }

            @Override
            public void onError(String errMsg) {
                // An error ends the loading state and errMsg is passed to the view.
                mView.hideLoading();
                mView.showError(errMsg);
            }
        });
    }

    /**
     * start and stop do nothing; the presenter holds no state to set up or release.
     */
    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
