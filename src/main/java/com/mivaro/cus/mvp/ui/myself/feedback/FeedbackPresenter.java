/*
 * Sends feedback through AppRepository and reports progress to the view. The constructor rejects
 * null arguments and registers itself with the view. sendFeedback shows loading, and the
 * repository callback then hides it and reports either success or the error message. start and
 * stop do nothing.
 */
package com.mivaro.cus.mvp.ui.myself.feedback;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;

public class FeedbackPresenter implements FeedbackContract.Presenter {
    private FeedbackContract.View mView;
    private AppRepository mRepository;

    public FeedbackPresenter(FeedbackContract.View view, AppRepository repository) {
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
    public void sendFeedback(String content, String problemId, String problemDescription,
                             String phoneNumber, String date, String time) {
        // Loading is shown before the request is made. Both callback branches hide it before
        // reporting, so the dialog closes on either outcome.
        mView.showLoading();

        mRepository.sendFeedback(content, problemId, problemDescription, phoneNumber, date, time, new IRequestCallback<JsonBase_V3>() {
            @Override
            public void onSuccess(JsonBase_V3 result) {
                mView.hideLoading();
                mView.onFeedbackSuccess();
            }

            @Override
            public void onError(String errorMsg) {
                mView.hideLoading();
                mView.showError(errorMsg);
            }
        });
    }
}
