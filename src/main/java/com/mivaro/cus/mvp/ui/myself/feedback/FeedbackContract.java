/*
 * Contract between the feedback screen and its presenter. The view exposes loading, error and
 * success callbacks, and the presenter takes all six feedback values in a single sendFeedback
 * call.
 */
package com.mivaro.cus.mvp.ui.myself.feedback;

import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

public interface FeedbackContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showError(String errorMsg);

        void onFeedbackSuccess();
    }

    interface Presenter extends BasePresenter {
        void sendFeedback(String content, String problemId, String problemDescription,
                          String phoneNumber, String date, String time);
    }
}
