/*
 * Runs a fittings search through the AppRepository singleton and relays the outcome to the view.
 * The constructor refuses a null view and registers itself with it, so creating the presenter is
 * enough to wire the pair. Each search shows loading, and whichever callback fires hides it before
 * passing on the response or message. The response is passed on unchanged, even when null. start
 * and stop do nothing.
 */
package com.mivaro.cus.mvp.ui.fittings.tracking;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.request.fitting.FittingTrackRequest;
import com.mivaro.cus.mvp.data.model.response.fitting.FittingTrackResponse;

public class TrackingPresenter implements TrackingContract.Presenter {

    private TrackingContract.View mView;

    public TrackingPresenter(TrackingContract.View view) {
        // checkNotNull throws NullPointerException for a null view.
        mView = Preconditions.checkNotNull(view);
        this.mView.setPresenter(this);
    }

    @Override
    public void searchFittingsList(FittingTrackRequest request) {
        mView.showLoading();
        AppRepository.getInstance().fittingTrackList(request, new IRequestCallback<FittingTrackResponse>() {
            @Override
            public void onSuccess(FittingTrackResponse response) {
                // Loading is hidden before the result is delivered, so the dialog is gone when the
                // view updates the list.
                mView.hideLoading();
                mView.onSearchSuccess(response);
            }

            @Override
            public void onError(String message) {
                mView.hideLoading();
                mView.showError(message);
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
