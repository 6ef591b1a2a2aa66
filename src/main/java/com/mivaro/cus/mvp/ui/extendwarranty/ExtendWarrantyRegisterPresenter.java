package com.mivaro.cus.mvp.ui.extendwarranty;

import android.text.TextUtils;

import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.ExtendWarrantySubmit;
import com.mivaro.cus.mvp.data.model.ExtendedWarrantyData;
import com.mivaro.cus.mvp.data.model.json.JsonCodeVerify;

import java.io.File;

/**
 *延保
 */
public class ExtendWarrantyRegisterPresenter implements ExtendWarrantyRegisterContact.IRequest {

    ExtendWarrantyRegisterContact.IResponse response;
    AppRepository repository;

    public ExtendWarrantyRegisterPresenter(ExtendWarrantyRegisterContact.IResponse response , AppRepository repository){
        this.response = response;
        this.repository = repository;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * Forwards every argument unchanged and in the same order to registeredUseExtendedWarranty.
     * Since nearly all are Strings, the order here must be kept in step with the repository's
     * parameters by hand.
     */
    @Override
    public void submitExtendData(String serviceId, String terminalNumber, String imei, String bp, String queryCode, String serviceOrderType, String userName, String userPhone,
                                 String areaAddress, String brandName, String productModel, String productType, String productSize, File machinePhoto,
                                 File invoiceNameplatePhoto, File barcodeModelPhoto, String purchaseDate, String wholeFactoryGuaranteeDate, String partFactoryGuaranteeDate,
                                 String ticketPrice, String servicePaperNumber, String extendName, String extendCompanyName, String extendDate, File sunshinePackagePhoto,
                                 String sunnyExtendDateStr, String extendCode, String terminalDate) {
        repository.registeredUseExtendedWarranty(serviceId, terminalNumber, imei, bp, queryCode, serviceOrderType, userName, userPhone, areaAddress, brandName, productModel,
                productType, productSize, machinePhoto, invoiceNameplatePhoto, barcodeModelPhoto, purchaseDate, wholeFactoryGuaranteeDate, partFactoryGuaranteeDate,
                ticketPrice, servicePaperNumber, extendName, extendCompanyName, extendDate, sunshinePackagePhoto, sunnyExtendDateStr, extendCode, terminalDate, new IRequestCallback<ExtendWarrantySubmit>() {
            @Override
            public void onSuccess(ExtendWarrantySubmit extendWarrantySubmit) {
                try {
                    // Only an exact "S" is success. Anything else, including empty or null,
                    // reports the server's errorDesc through onSubmitFailed.
                    String isSuccess = extendWarrantySubmit.getIsSuccess();
                    if(TextUtils.isEmpty(isSuccess) || !isSuccess.equals("S")){
                        response.onSubmitFailed(extendWarrantySubmit.getErrorDesc());
                    } else {
                        response.onSubmitSuccess(extendWarrantySubmit);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                response.onSubmitFailed(error);
            }
        });
    }

    @Override
    public void verifyCode(String phone, final String code) {
        // No isSuccess check is made here. The raw reply goes to the view, which has to judge the
        // verification result itself.
        repository.verifyCode(phone, code, new IRequestCallback<JsonCodeVerify>() {
            @Override
            public void onSuccess(JsonCodeVerify jsonRegisterFeedback) {
                try {
                    response.onCodeVerifySuccess(jsonRegisterFeedback);
                } catch (Exception e) {
                    // An exception from the success handler is turned into a verify failure with
                    // no message text.
                    e.printStackTrace();
                    response.onCodeVerifyFailed("");
                }
            }

            @Override
            public void onError(String error) {
                response.onCodeVerifyFailed(error);
            }
        });
    }

    @Override
    public void getExtendedWarrantyDataByParam(String serviceOrderNumber, String terminalNumber, String imei, String bp, String queryDate, String serviceOrderType, final int posi) {
        repository.getExtendedWarrantyDataByParam(serviceOrderNumber, terminalNumber, imei, bp, queryDate, serviceOrderType, new IRequestCallback<ExtendedWarrantyData>() {
            @Override
            public void onSuccess(ExtendedWarrantyData extendedWarrantyData) {
                try {
                    String isSuccess = extendedWarrantyData.getIsSuccess();
                    if(TextUtils.isEmpty(isSuccess) || !isSuccess.equals("S")){
                        response.showError(extendedWarrantyData.getErrorDesc());
                    } else {
                        response.onGetExtendInfoSuccess(extendedWarrantyData, posi);
                    }
                } catch (Exception e) {
                    // An exception here shows a fixed "load failed, try again later" message
                    // rather than the exception text.
                    e.printStackTrace();
                    response.showError("数据加载失败，请稍后重试！");
                }
            }

            @Override
            public void onError(String error) {
                // Transport errors go through showError with the repository's message.
                response.showError(error);
            }
        });
    }
}
