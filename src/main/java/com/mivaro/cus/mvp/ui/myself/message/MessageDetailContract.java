/*
 * Pairs the message detail view, which is given either the content or an error text, with a
 * presenter that takes a message ID and fetches its detail.
 */
package com.mivaro.cus.mvp.ui.myself.message;

import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

public class MessageDetailContract {

    interface View extends BaseView<Presenter> {

        /**
         * 请求消息详情成功.
         *
         * @param content
         */
        void requestMessageDetailSuccess(String content);

        void requestMessageDetailFail(String errMsg);

    }

    interface Presenter extends BasePresenter {

        void requestMessageDetail(String messageId);
    }
}
