/*
 * Declares the two sides of the phone binding screen: the presenter sends and checks SMS codes,
 * while the view shows loading, stores the returned jym and reports success or errors.
 */
package com.mivaro.cus.mvp.ui.register;

import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

/**
 * 绑定手机号码页面Contract
 */
public class BindPhoneContract {

    /**
     * Extends the raw BaseView, so setPresenter takes a plain Object.
     */
    interface View extends BaseView {

        void showLoading();

        void hideLoading();

        //发送验证码成功 然后保存服务器返回的jym为下一步数据交换提供验证
        void onSmsCodeSendSuccess(String jym);

        //验证码校验 绑定成功
        void onSmsCodeCheckSuccess();

        // 显示错误
        void showError(String msg);
    }

    /**
     * Both methods take the IMEI as their type argument when called from BindPhoneActivity.
     */
    interface Presenter extends BasePresenter {

        //发送验证码
        void smsCodeSend(String type, String employeeId, String businessType, String phone);

        //验证码校验 继续绑定
        void smsCodeCheck(String type, String empId, String businessType, String phone, String jym, String code);

    }
}
