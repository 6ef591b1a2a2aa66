/*
 * Turns the signature screen's three requests into AppRepository calls and reports each outcome
 * back through the view. Each method hands the repository an IRequestCallback. For order
 * submission and image upload, a result whose isSuccess equals "S" goes to the view's success
 * method, while any other value, or an onError, goes to the matching failure method. Payment
 * results are passed on without that check. The constructor registers itself with the view through
 * setPresenter.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.TaskFinishResult_V4;
import com.mivaro.cus.mvp.data.model.UploadFileResult;
import com.mivaro.cus.mvp.data.model.json.JsonPayResult;
import com.mivaro.cus.mvp.data.model.request.Payment.TaskSaveRequest;

import java.io.File;

public  class PaymentSignaturePresenter implements PaymentSignatureContract.Presenter {

    private PaymentSignatureContract.View mView;
    private AppRepository mRepository;


    public PaymentSignaturePresenter(PaymentSignatureContract.View mView, AppRepository repository) {
        // Both dependencies are required: Guava's checkNotNull throws on null before setPresenter
        // runs.
        this.mView = Preconditions.checkNotNull(mView);
        this.mRepository = Preconditions.checkNotNull(repository);
        this.mView.setPresenter(this);
    }

    @Override
    public void submitOrder(TaskSaveRequest request) {
        // The loading message appears before the request. onSuccess hides it before it inspects
        // the result.
        mView.showLoading("正在销单中···");
        mRepository.submitServiceOrder(request, new IRequestCallback<TaskFinishResult_V4>() {
            @Override
            public void onSuccess(TaskFinishResult_V4 taskFinishResultV4) {
                mView.hideLoading();

                // Any exception while reading the result is reported as a generic submission
                // failure instead of propagating. A null result, for example, would throw here.
                try {
                    // Putting the constant first means a null isSuccess counts as failure rather
                    // than throwing.
                    if("S".equals(taskFinishResultV4.getIsSuccess())){
                        mView.submitSuccess(taskFinishResultV4);
                    }else{
                        mView.submitFailed(taskFinishResultV4.getErrorDesc());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    mView.submitFailed("销单失败！");
                }
            }

            @Override
            public void onError(String msg) {
                mView.submitFailed(msg);
            }
        });
    }

    @Override
    public void uploadSignaturePhoto(String optionType, File uploadImage,String text) {
        mRepository.upLoadImageBatch(uploadImage, optionType,text, new IRequestCallback<UploadFileResult>() {
            @Override
            public void onSuccess(UploadFileResult result) {
                // Only an exact "S" is success. In that case the view gets the uploaded file's
                // URL; otherwise it gets the error description.
                if("S".equals(result.getIsSuccess())){
                    mView.uploadSignatureSuccess(result.getUrl());
                }else{
                    mView.uploadSignatureFailed(result.getErrorDesc());
                }
            }

            @Override
            public void onError(String msg) {
                mView.uploadSignatureFailed(msg);
            }
        });
    }

    @Override
    public void submitPaymentInfo(String serviceId, String authCode, String employeeId, String ip, String ysAmount,
                                  String wbAmount, String grAmount, String ybAmount, String orderAmount,
                                  String bp, String serviceProduct, String imei,
                                  String type, String payChannel) {

        mView.showLoading("正在支付中···");

        // Arguments go through in the same order. The JsonPayResult goes to the view with no
        // status check.
        mRepository.scanPayCommonV4(serviceId,authCode,employeeId,ip,ysAmount,wbAmount,grAmount,ybAmount,orderAmount,bp,serviceProduct,imei,type,payChannel,new IRequestCallback<JsonPayResult>() {
            @Override
            public void onSuccess(JsonPayResult payResult) {
                mView.submitPaymentSuccess(payResult);
            }

            @Override
            public void onError(String msg) {
                mView.submitPaymentFailed(msg);
            }
        });

    }

    /**
     * Neither start nor stop does any work for this presenter.
     */
    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
