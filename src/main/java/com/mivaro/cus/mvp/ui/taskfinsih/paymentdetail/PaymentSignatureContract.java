/*
 * Declares the signature screen's contract. The presenter submits a finished order, uploads a
 * signature image and sends payment details. For each of those three requests, the view gets
 * loading state plus one success callback and one failure callback. PaymentSignaturePresenter
 * implements the presenter side.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import com.mivaro.cus.mvp.data.model.TaskFinishResult_V4;
import com.mivaro.cus.mvp.data.model.json.JsonPayResult;
import com.mivaro.cus.mvp.data.model.request.Payment.TaskSaveRequest;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

import java.io.File;

public interface PaymentSignatureContract {

    interface Presenter extends BasePresenter {

        void submitOrder(TaskSaveRequest request);

        void uploadSignaturePhoto(String optionType, File uploadImage, String text);

        /**
         * All fourteen values travel as strings. PaymentSignaturePresenter forwards them to the
         * repository in the same order, without changing them.
         */
        void submitPaymentInfo(String serviceId, String authCode, String employeeId, String ip, String ysAmount,
                               String wbAmount, String grAmount, String ybAmount, String orderAmount,
                               String bp, String serviceProduct, String imei,
                               String type, String payChannel);

    }

    interface View extends BaseView<PaymentSignatureContract.Presenter> {

        void showLoading(String msg);

        void hideLoading();

        void showError(String msg);

        void submitSuccess(TaskFinishResult_V4 taskFinishResultV4);

        void submitFailed(String errorDesc);

        void submitPaymentFailed(String msg);

        void uploadSignatureSuccess(String result);

        void uploadSignatureFailed(String errorDesc);

        void submitPaymentSuccess(JsonPayResult result);
    }

}
