/*
 * Declares both sides of the budget screen's presenter pairing. Presenter takes requests for the
 * item list, a signature upload, sending and checking an SMS code, and saving. View receives each
 * of their results or errors, plus calls to show and hide loading.
 */
package com.mivaro.cus.mvp.ui.budget;

import com.mivaro.cus.mvp.data.model.request.BudgetRequest;
import com.mivaro.cus.mvp.data.model.request.CommonPackRequest;
import com.mivaro.cus.mvp.data.model.response.CommonPackBean;

import java.io.File;
import java.util.ArrayList;

public class BudgetContract {

    interface View {
        void showLoading();

        void hideLoading();

        void getCommonPackListSuccess(ArrayList<CommonPackBean> list);

        void showError(String errorMessage);

        void uploadSignatureSuccess(String digitalName);

        void uploadSignatureFailed(String errorMessage);

        void onSmsCodeSendSuccess(String jym);//发送验证码

        void onSmsCodeSendFailed(String errorMessage);//发送验证码失败

        void onSmsCodeCheckSuccess(String jym);//校验验证码成功

        void saveInfoSuccess();
    }

    interface Presenter {

        void getCommonPackList(CommonPackRequest commonPackRequest);

        void uploadSignaturePhoto(String optionType, File uploadImage, String text);

        void smsCodeSend(String type, String account, String businessType, String phone);

        /**
         * Takes a jym argument besides the code; onSmsCodeSendSuccess receives a jym from the send
         * step.
         */
        void smsCodeCheck(String type, String account, String businessType, String phone, String jym, String code);

        void saveInfo(BudgetRequest budgetRequest);
    }
}
