/*
 * Bridges MessageActivity to AppRepository: each searchMessageList call sends one page request,
 * and the callback hands the reply or the error text straight to the view without changing it.
 */
package com.mivaro.cus.mvp.ui.home;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonMessage;

/**
 * Loads pages of the message list for MessageActivity.
 */
public class MessagePresent implements MessageCotract.Presenter {

    private final MessageCotract.View mView;

    private final AppRepository mRepository;

    /**
     * Registers itself with the view, so building the presenter is all the view needs to obtain
     * it; a null view fails here.
     */
    public MessagePresent(MessageCotract.View view) {
        this.mView = Preconditions.checkNotNull(view);
        this.mRepository = AppRepository.getInstance();
        mView.setPresenter(this);
    }

    /**
     * Nothing to start or stop; requests run only when the view asks.
     */
    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void searchMessageList(String type, String top, int pageSize, int page) {
        mRepository.getMessage(type, top, pageSize, page, new IRequestCallback<JsonMessage>() {
            @Override
            public void onSuccess(JsonMessage jsonMessage) {
                mView.taskListSearchSuccess(jsonMessage);
            }

            @Override
            public void onError(String error) {
                mView.taskListSearchFail(error);
            }
        });
    }
}
