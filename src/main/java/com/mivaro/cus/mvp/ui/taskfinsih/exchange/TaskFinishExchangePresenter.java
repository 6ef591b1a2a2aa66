/*
 * Presenter that sends a finished exchange order through AppRepository and turns the reply into
 * view calls. The constructor checks both arguments for null and registers itself on the view.
 * submitOrder shows a loading dialog, and either callback hides it before reporting.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.exchange;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.TaskFinishResult_V4;
import com.mivaro.cus.mvp.data.model.request.Payment.TaskSaveRequest;

public class TaskFinishExchangePresenter implements TaskFinishExchangeContract.Presenter {
    private AppRepository mRepository;
    private TaskFinishExchangeContract.View mView;

    public TaskFinishExchangePresenter(TaskFinishExchangeContract.View view, AppRepository appRepository){
        mView = Preconditions.checkNotNull(view);
        mRepository = Preconditions.checkNotNull(appRepository);
        // Registering here means creating the presenter is enough to wire it to the view.
        mView.setPresenter(this);
    }

    @Override
    public void submitOrder(TaskSaveRequest request) {
        mView.showLoading("正在销单中···");
        mRepository.submitServiceOrder(request, new IRequestCallback<TaskFinishResult_V4>() {
            @Override
            public void onSuccess(TaskFinishResult_V4 orderInfo) {
                mView.hideLoading();
                try {
                    // Only an isSuccess of "S" counts as success; any other value shows the
                    // reply's errorDesc.
                    if ("S".equals(orderInfo.getIsSuccess())){
                        mView.submitSuccess(orderInfo);
                    }else {
                        mView.showError(orderInfo.getErrorDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.hideLoading();
                    mView.showError("销单失败！");
                }
            }

            @Override
            public void onError(String reason) {
                mView.hideLoading();
                mView.showError(reason);
            }
        });
    }

    /**
     * No work is needed on start or stop.
     */
    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
