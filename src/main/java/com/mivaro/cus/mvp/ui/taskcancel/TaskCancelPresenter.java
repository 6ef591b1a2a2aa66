/*
 * Connects the cancel screen to AppRepository. Each request first shows a loading indicator on the
 * view, then hands the repository a callback that hides it and forwards success or failure to the
 * matching view method. The constructor registers the presenter with the view, so creating it is
 * enough to wire the pair. start and stop do nothing, and the only state kept is the view and the
 * repository.
 */
package com.mivaro.cus.mvp.ui.taskcancel;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonCancelReason;

public class TaskCancelPresenter implements TaskCancelContract.Presenter {

    private final TaskCancelContract.View mView;
    private final AppRepository mRepository;

    public TaskCancelPresenter(TaskCancelContract.View view, AppRepository repository) {
        mView = Preconditions.checkNotNull(view);
        mRepository = Preconditions.checkNotNull(repository);
        // Registering here means the view's mPresenter is already set when the constructor
        // returns.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void cancelTask(String serviceId, String qualityAssurance, String reasonId, String reasonRemark, String remark, String destoryStatus, String guid,
            String fromSys, String longitude, String latitude) {
        mView.showLoading();
        // All ten arguments pass through unchanged. The callback ignores the response data and
        // only signals success or the error text.
        mRepository.cancelTask(serviceId, qualityAssurance, reasonId, reasonRemark, remark, destoryStatus, guid, fromSys, longitude, latitude,
                new IRequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        mView.hideLoading();
                        mView.onTaskCancelled();
                    }

                    @Override
                    public void onError(String error) {
                        mView.hideLoading();
                        mView.showError(error);
                    }
                });
    }

    @Override
    public void getCancelReason(String kind, String currentId) {
        // showLoading has its own fixed text for cancelling, so this uses the message variant;
        // hideLoading closes either one.
        mView.showLoadingMessage("取消原因获取中，请稍后...");
        mRepository.getCancelReason(kind, currentId, new IRequestCallback<JsonCancelReason>() {

            @Override
            public void onSuccess(JsonCancelReason data) {
                mView.hideLoading();
                mView.getCancelReasonSuccess(data);
            }

            @Override
            public void onError(String error) {
                mView.hideLoading();
                // The error text is dropped here, and the view shows its own fixed message
                // instead.
                mView.getCancelReasonFail();
            }
        });
    }

}
