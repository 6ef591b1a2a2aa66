/*
 * Defines the two halves of the change-password screen. The presenter runs one request and reports
 * back through the view's loading, success and error callbacks.
 */
package com.mivaro.cus.mvp.ui.myself.password;

import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

/**
 * 修改密码MVP模式Contract
 */
public interface ModifyPasswordContract {

    //View层接口定义
    interface View extends BaseView<Presenter> {
        /**
         * The presenter calls this before it sends the request. It pairs hideLoading with exactly
         * one of onModifySuccess or showError.
         */
        void showLoading(); // 开始加载数据

        void hideLoading(); // 加载结束

        void onModifySuccess(); // 修改密码成功

        void showError(String errorMsg);// 修改密码失败

    }

    //Presenter层接口定义
    interface Presenter extends BasePresenter {

        /**
         * Only the old and new passwords reach the presenter.
         */
        void modifyPassword(String oldPassword, String newPassword);// 修改密码

    }

}
