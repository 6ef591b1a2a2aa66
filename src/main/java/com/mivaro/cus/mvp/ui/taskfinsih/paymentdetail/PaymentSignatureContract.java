package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import com.mivaro.cus.mvp.data.model.TaskFinishResult_V4;
import com.mivaro.cus.mvp.data.model.json.JsonPayResult;
import com.mivaro.cus.mvp.data.model.request.Payment.TaskSaveRequest;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

import java.io.File;

/**
 * Each request the presenter makes is answered through a matching success and failure callback on
 * the view.
 */
public interface PaymentSignatureContract {

    interface Presenter extends BasePresenter {

        void submitOrder(TaskSaveRequest params);

        void uploadSignaturePhoto(String id, File signature, String serviceId);

        /**
         * All values are passed as strings, unchanged, to the payment request.
         */
        void submitPaymentInfo(String shopCode, String serviceId, String checkCode, String payType, String payAmount,
                               String lon, String lat, String userId, String customerId,
                               String customerType, String paymentId, String token,
                               String source, String paymentStatus);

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
