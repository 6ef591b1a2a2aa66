package com.mivaro.cus.mvp.ui.home;

import com.mivaro.cus.mvp.data.model.TotalTaskNum;
import com.mivaro.cus.mvp.data.model.json.JsonAsSwitchCheck;
import com.mivaro.cus.mvp.data.model.task.Advertisement;
import com.mivaro.cus.mvp.data.model.task.MessageInfo;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

import java.util.List;

/**
 * Pairs the home screen view with its presenter; the presenter reports each request's result back
 * through the matching View callback.
 */
public interface HomeMainContract {

    /**
     * The view is typed to MessageCotract.Presenter, so setPresenter takes that type, not
     * HomeMainContract.Presenter.
     */
    interface View extends BaseView<MessageCotract.Presenter> {

        void showError(String message);

        /**
         * 获取未读消息数量成功
         *
         * @param list 消息列表
         */
        void onMsgNumSucess(List<MessageInfo> list);

        /**
         * 获取首页消息列表成功
         *
         * @param list 消息列表
         */
        void onMsgSuccess(List<MessageInfo> list);

        /**
         * 获取任务数量成功
         */
        void onTotalNumSucess(TotalTaskNum totalTaskNum);

        /**
         * 获取广告列表成功
         *
         * @param adList 广告列表
         */
        void onAdvertismentSuccess(List<Advertisement> adList);


        void onAsSwitchCheckSuccess(JsonAsSwitchCheck check);

        /**
         * Failure counterpart of onAsSwitchCheckSuccess; receives the error text to report.
         */
        void onAsSwitchCheckFalse(String errorMsg);
    }

    interface Presenter extends BasePresenter {

        /**
         * 获取未读消息数量
         *
         * @param type 消息类型
         * @param top 标识
         * @param pageSize 每页请求数量
         * @param page 请求第几页
         */
        void getMsgNum(String type, String top, int pageSize, int page);

        /**
         * 获取消息列表
         *
         * @param type 消息类型
         * @param top 标识
         * @param pageSize 每页请求数量
         * @param page 请求第几页
         */
        void getMsgList(String type, String top, int pageSize, int page);

        /**
         * 获取任务数量
         */
        void getTotalNum(String startDate, String endDate);

        /**
         * 获取广告列表
         *
         * @param adtype 广告类型
         * @param top 广告终端
         */
        void getAdvertisement(String adtype, String top);

        /**
         * 查询延保相关开关
         *
         * @param employeeId 员工编号
         * @param bp 业务类型
         * @param imei 身份码
         */
        void asSwitchCheck(String employeeId, String bp, String imei);

    }
}
