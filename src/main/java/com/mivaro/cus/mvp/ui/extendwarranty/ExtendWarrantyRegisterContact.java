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
    /**
     * Requests of the extended warranty registration screen.
     */
    public interface IRequest extends BasePresenter {
        /**
         * position is not sent to the server. It comes back unchanged in onGetExtendInfoSuccess.
         */
        void getExtendedWarrantyDataByParam(String serviceOrderNumber, String terminalNumber, String imei, String bp, String queryDate, String serviceOrderType, int position);
        /**
         * Almost every argument is a String passed by position, so swapping two of them still
         * compiles and sends wrong fields.
         */
        void submitExtendData(String serviceId, String terminalNumber, String imei, String bp, String queryCode, String serviceOrderType, String userName, String userPhone, String areaAddress, String brandName, String productModel, String productType, String productSize,
                              File machinePhoto, File invoiceNameplatePhoto, File barcodeModelPhoto, String purchaseDate, String wholeFactoryGuaranteeDate,
                              String partFactoryGuaranteeDate, String ticketPrice, String servicePaperNumber, String extendName, String extendCompanyName, String extendDate, File sunshinePackagePhoto,
                              String sunnyExtendDateStr, String extendCode, String terminalDate);
        void verifyCode(String phone, String code);
    }

    /**
     * Callbacks for the registration screen. showError carries load errors of the warranty data
     * lookup.
     */
    public interface IResponse {
        void onGetExtendInfoSuccess(ExtendedWarrantyData ewd, int posi);
        void onSubmitSuccess(ExtendWarrantySubmit ews);
        void onSubmitFailed(String error);
        void onCodeVerifySuccess(JsonCodeVerify jsonRegisterFeedback);
        void onCodeVerifyFailed(String error);
        void showError(String error);
    }
}
