/*
 * Fetches one message's detail through AppRepository and reports it to the view. The constructor
 * rejects null arguments with Preconditions and registers itself with the view.
 * requestMessageDetail then turns the repository callback into the view's success or failure call.
 * start and stop do nothing.
 */
package com.mivaro.cus.mvp.ui.myself.message;

import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonMessageDetail;

public class MessageDetailPresenter implements MessageDetailContract.Presenter {

    private MessageDetailContract.View mView;
    private AppRepository mRepository;


    public MessageDetailPresenter(MessageDetailContract.View view, AppRepository repository) {
        mView = Preconditions.checkNotNull(view);
        mRepository = Preconditions.checkNotNull(repository);
        mView.setPresenter(this);
    }

    @Override
    public void requestMessageDetail(String messageId) {
        mRepository.requestMessageDetail(messageId, new IRequestCallback<JsonMessageDetail>() {
            @Override
            public void onSuccess(JsonMessageDetail jsonMessageDetail) {
                if (jsonMessageDetail != null) {
                    String result = jsonMessageDetail.getIsSuccess();
                    // A reply counts as success only when getIsSuccess equals "S". Any other
                    // value, including an empty or null one, sends the server's error description
                    // to the view.
                    if (!TextUtils.isEmpty(result) && result.equals("S")) {
                        mView.requestMessageDetailSuccess(jsonMessageDetail.getContent());
                    } else {
                        mView.requestMessageDetailFail(jsonMessageDetail.getErrorDesc());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // Repository errors use the same failure callback as a reply whose status is not
                // "S".
                mView.requestMessageDetailFail(msg);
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
