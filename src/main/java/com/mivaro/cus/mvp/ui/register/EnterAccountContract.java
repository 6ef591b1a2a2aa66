/*
 * Declares the account-entry screen's presenter, which queries an account, and its view, which
 * shows loading and then either receives the query result or shows an error.
 */
package com.mivaro.cus.mvp.ui.register;

import com.mivaro.cus.mvp.data.model.json.JsonAccountQuery;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

/**
 * 输入帐号页面Contract
 */
public class EnterAccountContract {

    /**
     * Typed BaseView, so setPresenter receives this contract's Presenter.
     */
    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        //账号查询成功 进入忘记密码页面
        void onAccountQuerySuccess(JsonAccountQuery result);

        // 查询帐号 显示错误
        void showError(String msg);

    }

    interface Presenter extends  BasePresenter{

        //账号查询
        void accountQuery(String account, String type);

    }
}
