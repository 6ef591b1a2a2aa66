/*
 * Fetches one refund's details from the repository and passes the result to the view. The loading
 * dialog is shown before the request and hidden in both callbacks before the view is told of
 * success or failure. The constructor rejects a null view or repository and registers itself with
 * the view.
 */
package com.mivaro.cus.mvp.ui.extendwarranty;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonYanbaoSaleTkDetail;

public class RefundDetailsPresenter implements RefundDetailsContract.Presenter {
	private RefundDetailsContract.View mView;
	private AppRepository mRepository;
	public RefundDetailsPresenter(RefundDetailsContract.View view, AppRepository repository) {
        mView = Preconditions.checkNotNull(view);
        mRepository = Preconditions.checkNotNull(repository);
        mView.setPresenter(this);
    }

	@Override
	public void start() {
		
	}
	
	@Override
	public void stop() {
		
	}

	@Override
	public void yanbaoSaleTkDetail(String serviceId, String employeeId, String imei, String bp) {
		mView.showLoading();
		// The arguments are passed to the repository in the order received.
		mRepository.yanbaoSaleTkDetail(serviceId, employeeId, imei, bp, new IRequestCallback<JsonYanbaoSaleTkDetail>() {
			
			@Override
			public void onSuccess(JsonYanbaoSaleTkDetail yanbaoSaleTkDetail) {
				mView.hideLoading();
				mView.onYanbaoSaleTkDetailSuccess(yanbaoSaleTkDetail);
			}
			
			@Override
			public void onError(String errorMsg) {
				mView.hideLoading();
				mView.onYanbaoSaleTkDetailFailed(errorMsg);
			}
		});
	}

}
