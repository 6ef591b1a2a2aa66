/*
 * Connects the reschedule view to AppRepository. Each request shows a loading message and passes
 * its arguments unchanged to the repository. On success or error it hides the loading state before
 * forwarding the result or message to the view. start and stop do nothing.
 */
package com.mivaro.cus.mvp.ui.taskotherday;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonCancelReason;
import com.mivaro.cus.mvp.data.model.json.JsonQueryDateList_V3;

public class TaskFinishOtherDayPresenter implements TaskFinishOtherDayContract.Presenter {
	
	private final TaskFinishOtherDayContract.View mView;
	private final AppRepository mRepository;

	  public TaskFinishOtherDayPresenter(
	            TaskFinishOtherDayContract.View homeView,
	            AppRepository repository)
	    {
	        // A null view or repository fails here; after that the presenter registers itself with
	        // the view, so the view can call it as soon as construction returns.
	        mView = Preconditions.checkNotNull(homeView);
	        mRepository = Preconditions.checkNotNull(repository);
	        
	        mView.setPresenter(this);
	    }

	    @Override
	    public void start()
	    {

	    }

	    @Override
	    public void stop()
	    {

	    }

	    @Override
	    public void finishTaskOtherDay(String serviceId, String qualityAssurance,
                                       String remark, String reasonRemark, String reasonId, String destoryStatus, String anotherDate,
                                       String materList,  String fromSys, String longitude, String latitude)
	    {
	        // Success closes the screen through onTaskFinished; an error shows the repository's
	        // message and leaves the form as it was.
	        mView.showLoading("作业另约中，请稍后...");
	        mRepository.finishTaskOtherDay(serviceId, qualityAssurance, remark, reasonRemark, reasonId, destoryStatus, anotherDate, materList,
	                fromSys, longitude, latitude, new IRequestCallback()
	                {
	                    @Override
	                    public void onSuccess(Object result)
	                    {
	                        mView.hideLoading();
	                        mView.onTaskFinished();
	                    }
	                    @Override
	                    public void onError(String errorMessage)
	                    {
	                        mView.hideLoading();
	                        mView.showError(errorMessage);
	                    }
	                });

	    }

	@Override
	public void queryDateList(String transportCoder, String commodityCategoryCode,
			String serviceOrderType) {
		mView.showLoading("正在查询日期...");
		mRepository.queryDateList(transportCoder, commodityCategoryCode,
				serviceOrderType, new IRequestCallback<JsonQueryDateList_V3>()
						{
					@Override
					public void onSuccess(JsonQueryDateList_V3 result) {
						mView.hideLoading();
						mView.onQueryDateResult(result);
					}

					@Override
					public void onError(String errorMessage) {
						mView.hideLoading();
						mView.showError(errorMessage);
					}
				});
	}

	@Override
	public void getCancelReason(String kind,String currentId) {
		// Opened with showLoadingMessage but closed with hideLoading in both outcomes; a failure
		// shows a fixed toast instead of the repository's message.
		mView.showLoadingMessage("另约原因获取中，请稍后...");
		mRepository.getCancelReason(kind,currentId, new IRequestCallback<JsonCancelReason>()
		{
			@Override
			public void onSuccess(JsonCancelReason data)
			{
				mView.hideLoading();
				mView.getCancelReasonSuccess(data);
			}
			@Override
			public void onError(String errorMessage)
			{
				mView.hideLoading();
				mView.getCancelReasonFail();
			}
		});
	}
}
