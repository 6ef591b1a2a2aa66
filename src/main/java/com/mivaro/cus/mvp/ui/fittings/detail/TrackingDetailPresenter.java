/*
 * Runs the fitting tracking detail query for the view and turns the repository result into view
 * calls. The constructor registers itself with the view. searchTrackDeatail shows loading and
 * calls AppRepository; whichever callback arrives hides loading first, then reports either success
 * or an error.
 */
package com.mivaro.cus.mvp.ui.fittings.detail;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.request.fitting.FittingTrackDetailRequest;
import com.mivaro.cus.mvp.data.model.response.fitting.FittingTrackDetailResponse;

public class TrackingDetailPresenter implements DetailContract.Presenter {

    private DetailContract.View mView;

    public TrackingDetailPresenter(DetailContract.View view) {
        // Rejects a null view up front, since every callback dereferences mView.
        mView = Preconditions.checkNotNull(view);
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void searchTrackDeatail(FittingTrackDetailRequest request) {
        mView.showLoading();

        AppRepository.getInstance().fittingTrackDetail(request, new IRequestCallback<FittingTrackDetailResponse>() {
            @Override
            public void onSuccess(FittingTrackDetailResponse responseData) {
                mView.hideLoading();
                // A non-null response counts as success only when isSuccess is "S"; anything else
                // shows a fixed not-found message instead.
                if (responseData != null && "S".equals(responseData.getIsSuccess())) {
                    mView.onDetailSuccess(responseData);
                } else {
                    mView.showError("未查询到配件详情数据");
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.hideLoading();
                mView.showError(errorMessage);
            }
        });
    }
}
