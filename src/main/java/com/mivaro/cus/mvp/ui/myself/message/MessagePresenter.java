/*
 * Loads pages of messages and deletes single messages through AppRepository, turning each reply
 * into MessageContract.View calls. Every list reply first stops the refresh indicator. If its
 * status is "S", a total page count of "0" goes to noData, a requested page below that count goes
 * to requestMessageSuccess, and any other page goes to noMoreData. Other list replies and list
 * errors go to requestMessageFail. Delete replies go to delMessageSuccess with the original
 * position, or to delMessageFail.
 */
package com.mivaro.cus.mvp.ui.myself.message;

import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonMessageDelete;
import com.mivaro.cus.mvp.data.model.json.JsonMessageGeneral;

public class MessagePresenter implements MessageContract.Presenter {

    private MessageContract.View mView;
    private AppRepository mRepository;

    /**
     * Page size sent with every list request, as a string.
     */
    private static final String PAGE_SIZE = "15";

    public MessagePresenter(MessageContract.View view, AppRepository repository) {
        mView = Preconditions.checkNotNull(view);
        mRepository = Preconditions.checkNotNull(repository);
        mView.setPresenter(this);
    }

    @Override
    public void requestMessageGeneral(final int currentPage) {
        mRepository.requestMessageGeneral(String.valueOf(currentPage), PAGE_SIZE, new IRequestCallback<JsonMessageGeneral>() {
            @Override
            public void onSuccess(JsonMessageGeneral jsonMessageGeneral) {
                // Runs before any result check, so the indicator closes on every reply, failures
                // included.
                mView.stopRefresh();
                if (jsonMessageGeneral != null) {
                    String result = jsonMessageGeneral.getIsSuccess();
                    if (!TextUtils.isEmpty(result) && result.equals("S")) {
                        String totalPageNum = jsonMessageGeneral.getTotalPageNum();
                        if ("0".equals(totalPageNum)) {
                            mView.noData();
                        } else {
                            // Pages are zero-based. With a total of 3, pages 0, 1 and 2 are
                            // delivered, and a request for page 3 ends in noMoreData.
                            if (currentPage < Integer.valueOf(totalPageNum)) {
                                mView.requestMessageSuccess(jsonMessageGeneral.getMessageList());
                            } else {
                                mView.noMoreData();
                            }
                        }
                    } else {
                        mView.requestMessageFail(jsonMessageGeneral.getErrorDesc());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // The indicator is closed on errors too, before the message is shown.
                mView.stopRefresh();
                mView.requestMessageFail(msg);
            }
        });
    }

    @Override
    public void requestDeleteMessage(String messageId, final int positon) {
        mRepository.requestDelMessage(messageId, new IRequestCallback<JsonMessageDelete>() {
            @Override
            public void onSuccess(JsonMessageDelete jsonMessageDelete) {
                if (jsonMessageDelete != null) {
                    String result = jsonMessageDelete.getIsSuccess();
                    if (!TextUtils.isEmpty(result) && result.equals("S")) {
                        // Hands back the position the caller gave, so the view removes the row
                        // that was swiped.
                        mView.delMessageSuccess(positon);
                    } else {
                        mView.delMessageFail(jsonMessageDelete.getErrorDesc());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                mView.delMessageFail(msg);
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
