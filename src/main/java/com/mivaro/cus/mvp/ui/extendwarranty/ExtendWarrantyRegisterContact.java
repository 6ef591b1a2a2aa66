/*
 * Declares the contract between the extended-warranty registration screen and its presenter.
 * IRequest covers three calls: looking up warranty data by product parameters, submitting the
 * registration form with its photo files, and verifying a code against a company bp. IResponse
 * receives their results.
 */
package com.mivaro.cus.mvp.ui.extendwarranty;

import com.mivaro.cus.mvp.data.model.ExtendWarrantySubmit;
import com.mivaro.cus.mvp.data.model.ExtendedWarrantyData;
import com.mivaro.cus.mvp.data.model.json.JsonCodeVerify;
import com.mivaro.cus.mvp.ui.base.BasePresenter;

import java.io.File;

/**
 *延保Contact
 */
public class ExtendWarrantyRegisterContact {
    public interface IRequest extends BasePresenter {
        /**
         * level is not sent to the server. It comes back unchanged in onGetExtendInfoSuccess.
         */
        void getExtendedWarrantyDataByParam(String serviceOrderNumber, String directionNumber, String extendedWarrantyType, String varietyNumber, String secondaryCategoryCode, String specificationNumber, int level);
        /**
         * Photos travel as File objects next to the text fields; the presenter passes them
         * straight to the repository.
         */
        void submitExtendData(String extendedWarrantyType, String userPhoneNumber, String purchaseDate, String machineRepayYears, String assemblyRepayYears, String purchasePrice, String userAddress, String longitude, String latitude, String sunshinePackageYears, String serviceOrderNumber, String brand, String productModel,
                              File machinePhoto, File invoiceNameplatePhoto, File barcodeModelPhoto, String companyName, String extendedWarrantyName,
                              String productType, String secondaryCategoryCode, String secondaryCategoryName, String productSize, String extendedWarrantyYears, String extendedWarrantyCode, File sunshinePackagePhoto,
                              String employeeId, String engineerAccountNumber, String imei);
        void verifyCode(String code, String companyBp);
    }

    public interface IResponse {
        /**
         * posi receives the level value that was passed to getExtendedWarrantyDataByParam.
         */
        void onGetExtendInfoSuccess(ExtendedWarrantyData ewd, int posi);
        void onSubmitSuccess(ExtendWarrantySubmit ews);
        void onSubmitFailed(String error);
        void onCodeVerifySuccess(JsonCodeVerify jsonRegisterFeedback);
        void onCodeVerifyFailed(String error);
        /**
         * Used for both the failure cases and the transport errors of the warranty data lookup.
         */
        void showError(String error);
    }
}
