/*
 * Runs one paged order query against the repository and maps the response onto the view's
 * callbacks. Each response first hides the loading dialog and stops the pull indicator, then picks
 * one outcome: an empty result, a page of rows, or no more pages. Errors are shown as a message.
 * The constructor rejects a null view or repository and registers itself with the view.
 */
package com.mivaro.cus.mvp.ui.extendwarranty;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonYanbaoSaleQuery;

public class ExtendWarrantyTaskListDetailsPresenter implements
		ExtendWarrantyTaskListDetailsContract.Presenter {
	private ExtendWarrantyTaskListDetailsContract.View mView;
	private AppRepository mRepository;
	public ExtendWarrantyTaskListDetailsPresenter(ExtendWarrantyTaskListDetailsContract.View view, AppRepository repository) {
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
	public void yanbaoSaleTaskListQuery(String employeeId, String bp,
			String imei, String queryCode, final String currentPage, String pageSize, final boolean isRefresh) {
		mView.showLoading();
		mRepository.yanbaoSaleQuery(employeeId, bp, imei, queryCode, currentPage, pageSize,
				new IRequestCallback<JsonYanbaoSaleQuery>() {
					
					@Override
					public void onSuccess(JsonYanbaoSaleQuery yanbaoSaleQuery) {
						mView.hideLoading();
						mView.stopRefresh();
						// A total of "0" means the filter has no orders at all, whichever page was
						// asked for.
						if ("0".equals(yanbaoSaleQuery.getTotalNum())){
							mView.noTaskData();
						}else {
							// A page past the last one ends loading, e.g. request "3" with total
							// pages "2" calls noMoreData; a non-numeric value makes
							// Integer.valueOf throw NumberFormatException.
							if (Integer.valueOf(currentPage) <= Integer.valueOf(yanbaoSaleQuery.getTotalPageNum())){
								mView.loadTaskList(yanbaoSaleQuery, isRefresh);
							}else{
								mView.noMoreData();
							}
						}
					}
					
					@Override
					public void onError(String errorMsg) {
						mView.hideLoading();
						mView.stopRefresh();
						mView.showError(errorMsg);
					}
				});
	}
	
}
