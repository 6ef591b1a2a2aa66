package com.mivaro.cus.mvp.ui.home;

import com.mivaro.cus.mvp.data.model.json.JsonMessage;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

/**
 * Contract of the paged message list (MessageActivity) and its presenter.
 */
public interface MessageCotract {

    interface View extends BaseView<Presenter> {

        /**
         * The request came back; the reply is handed over whatever its success flag, so the
         * view can tell an empty page from a refused one.
         */
        void taskListSearchSuccess(JsonMessage jsonMessage);

        /**
         * The request itself failed.
         */
        void taskListSearchFail(String message);
    }

    interface Presenter extends BasePresenter {

        /**
         * 获取消息列表
         *
         * @param type     消息类型
         * @param top      最多返回条数
         * @param pageSize 每页数量
         * @param page     页码, from 1
         */
        void searchMessageList(String type, String top, int pageSize, int page);
    }
}
