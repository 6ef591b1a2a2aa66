/*
 * Sends each registration request to AppRepository and reports the outcome through IResponse.
 * Submit and the warranty data lookup accept a reply only when getIsSuccess is exactly "S", and
 * pass the reply's error description on otherwise. verifyCode skips that check and hands every
 * reply to the view. The lookup keeps its level argument only inside the callback, so the view
 * gets it back with the result.
 */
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

    @Override
    public void submitExtendData(String extendedWarrantyType, String userPhoneNumber, String purchaseDate, String machineRepayYears, String assemblyRepayYears, String purchasePrice, String userAddress, String longitude,
                                 String latitude, String sunshinePackageYears, String serviceOrderNumber, String brand, String productModel, File machinePhoto,
                                 File invoiceNameplatePhoto, File barcodeModelPhoto, String companyName, String extendedWarrantyName, String productType,
                                 String secondaryCategoryCode, String secondaryCategoryName, String productSize, String extendedWarrantyYears, String extendedWarrantyCode, File sunshinePackagePhoto,
                                 String employeeId, String engineerAccountNumber, String imei) {
        // All form fields and files are forwarded in the same order, followed by the callback.
        repository.registeredUseExtendedWarranty(extendedWarrantyType, userPhoneNumber, purchaseDate, machineRepayYears, assemblyRepayYears, purchasePrice, userAddress, longitude, latitude, sunshinePackageYears, serviceOrderNumber,
                brand, productModel, machinePhoto, invoiceNameplatePhoto, barcodeModelPhoto, companyName, extendedWarrantyName, productType,
                secondaryCategoryCode, secondaryCategoryName, productSize, extendedWarrantyYears, extendedWarrantyCode, sunshinePackagePhoto, employeeId, engineerAccountNumber, imei, new IRequestCallback<ExtendWarrantySubmit>() {
            @Override
            public void onSuccess(ExtendWarrantySubmit extendWarrantySubmit) {
                try {
                    String isSuccess = extendWarrantySubmit.getIsSuccess();
                    // An empty or non-"S" flag is reported through onSubmitFailed with the
                    // server's description, the same callback that receives transport errors.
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
    public void verifyCode(String code, final String companyBp) {
        // The reply is passed on without checking any success flag, so the view must judge the
        // result itself.
        repository.verifyCode(code, companyBp, new IRequestCallback<JsonCodeVerify>() {
            @Override
            public void onSuccess(JsonCodeVerify jsonRegisterFeedback) {
                try {
                    response.onCodeVerifySuccess(jsonRegisterFeedback);
                } catch (Exception e) {
                    // Only an exception thrown while the view handles the success callback reaches
                    // this block. It then gets an empty error message.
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
    public void getExtendedWarrantyDataByParam(String serviceOrderNumber, String directionNumber, String extendedWarrantyType, String varietyNumber, String secondaryCategoryCode, String specificationNumber, final int level) {
        repository.getExtendedWarrantyDataByParam(serviceOrderNumber, directionNumber, extendedWarrantyType, varietyNumber, secondaryCategoryCode, specificationNumber, new IRequestCallback<ExtendedWarrantyData>() {
            @Override
            public void onSuccess(ExtendedWarrantyData extendedWarrantyData) {
                try {
                    String isSuccess = extendedWarrantyData.getIsSuccess();
                    if(TextUtils.isEmpty(isSuccess) || !isSuccess.equals("S")){
                        // A missing or non-"S" flag goes to showError with the server's
                        // description.
                        response.showError(extendedWarrantyData.getErrorDesc());
                    } else {
                        response.onGetExtendInfoSuccess(extendedWarrantyData, level);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A fixed retry message replaces the exception, so the view still receives a
                    // callback.
                    response.showError("数据加载失败，请稍后重试！");
                }
            }

            @Override
            public void onError(String error) {
                response.showError(error);
            }
        });
    }
}
