/*
 * Defines the two sides of the message list screen. The View receives list results, empty and
 * end-of-list signals, refresh completion and delete outcomes. The Presenter issues paged list
 * requests and delete requests.
 */
package com.mivaro.cus.mvp.ui.myself.message;

import com.mivaro.cus.mvp.data.model.MessageList;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

import java.util.List;

public class MessageContract {
    interface View extends BaseView<Presenter> {

        /**
         * 请求消息列表成功.
         *
         * @param messageList
         */
        void requestMessageSuccess(List<MessageList> messageList);

        void requestMessageFail(String errMsg);

        void noData();

        void noMoreData();

        void stopRefresh();

        void delMessageSuccess(int position);

        void delMessageFail(String errMsg);
    }

    interface Presenter extends BasePresenter {

        void requestMessageGeneral(int currentPage);

        /**
         * The position is handed back unchanged to delMessageSuccess, so the view knows which row
         * to remove.
         */
        void requestDeleteMessage(String messageId, int positon);
    }
}
