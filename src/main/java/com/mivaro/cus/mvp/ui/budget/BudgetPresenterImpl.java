/*
 * Forwards each budget-screen request to AppRepository and turns its callback into View calls.
 * Each onSuccess treats a response as successful only when getIsSuccess equals "S". Otherwise the
 * response's description goes to the view, and onError passes transport errors on as well. Only
 * smsCodeCheck shows the loading state itself. smsCodeSend, and saveInfo's error path, hide it
 * without showing it, so the caller shows it before those calls.
 */
package com.mivaro.cus.mvp.ui.budget;

import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.UploadFileResult;
import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;
import com.mivaro.cus.mvp.data.model.json.JsonCommonPackList;
import com.mivaro.cus.mvp.data.model.json.JsonIdentifyingCode;
import com.mivaro.cus.mvp.data.model.request.BudgetRequest;
import com.mivaro.cus.mvp.data.model.request.CommonPackRequest;

import java.io.File;

public class BudgetPresenterImpl implements BudgetContract.Presenter {
    private BudgetContract.View mView;
    private AppRepository mRepository;

    /**
     * The view and the repository are kept for the presenter's lifetime, and every callback
     * reports back to this same view.
     */
    public BudgetPresenterImpl(BudgetContract.View view, AppRepository repository) {
        this.mView = view;
        this.mRepository = repository;
    }

    @Override
    public void getCommonPackList(CommonPackRequest commonPackRequest) {
        mRepository.getCommonPackList(commonPackRequest, new IRequestCallback<JsonCommonPackList>() {
            @Override
            public void onSuccess(JsonCommonPackList jsonCommonPackList) {
                if ("S".equals(jsonCommonPackList.getIsSuccess())) {
                    mView.getCommonPackListSuccess(jsonCommonPackList.getCommonPackList());
                } else {
                    // On failure the status code and the description are joined with no separator:
                    // a code "E1" and the text "busy" show as "E1busy".
                    mView.showError(jsonCommonPackList.getStatusCode() + jsonCommonPackList.getSuccessDesc());
                }
            }

            @Override
            public void onError(String error) {
                mView.showError(error);
            }
        });
    }

    @Override
    public void uploadSignaturePhoto(String optionType, File uploadImage, String text) {
        mRepository.upLoadImageBatch(uploadImage, optionType, text, new IRequestCallback<UploadFileResult>() {
            @Override
            public void onSuccess(UploadFileResult jsonCommonPackList) {
                if ("S".equals(jsonCommonPackList.getIsSuccess())) {
                    // On success the view gets the uploaded file's URL from the result.
                    mView.uploadSignatureSuccess(jsonCommonPackList.getUrl());
                } else {
                    mView.uploadSignatureFailed(jsonCommonPackList.getErrorDesc());
                }
            }

            @Override
            public void onError(String error) {
                mView.uploadSignatureFailed(error);
            }
        });
    }

    @Override
    public void smsCodeSend(String type, String account, String businessType, String phone) {
        mRepository.smsCodeSend(type, account, businessType, phone, new IRequestCallback<JsonIdentifyingCode>() {
            @Override
            public void onSuccess(JsonIdentifyingCode jsonCommonPackList) {
                // Loading is hidden before the branch, so it is cleared on both outcomes. This
                // method never calls showLoading.
                mView.hideLoading();
                if ("S".equals(jsonCommonPackList.getIsSuccess())) {
                    mView.onSmsCodeSendSuccess(jsonCommonPackList.getJym());
                } else {
                    mView.showError(jsonCommonPackList.getErrorDesc());
                    // A refused send is reported through both showError and onSmsCodeSendFailed,
                    // the same pair that onError uses below.
                    mView.onSmsCodeSendFailed(jsonCommonPackList.getErrorDesc());
                }
            }

            @Override
            public void onError(String error) {
                mView.hideLoading();
                mView.showError(error);
                mView.onSmsCodeSendFailed(error);
            }
        });
    }

    @Override
    public void smsCodeCheck(String type, String account, String businessType, String phone,
                             String jym, String code) {
        // Shown here and hidden as the first step of both callbacks.
        mView.showLoading();
        mRepository.smsCodeCheck(type, account, businessType, phone, jym, code, new IRequestCallback<JsonIdentifyingCode>() {
            @Override
            public void onSuccess(JsonIdentifyingCode jsonCommonPackList) {
                mView.hideLoading();
                if ("S".equals(jsonCommonPackList.getIsSuccess())) {
                    // On success the view gets the jym from the check response, not the one passed
                    // in.
                    mView.onSmsCodeCheckSuccess(jsonCommonPackList.getJym());
                } else {
                    mView.showError(jsonCommonPackList.getErrorDesc());
                }
            }

            @Override
            public void onError(String error) {
                mView.hideLoading();
                mView.showError(error);
            }
        });
    }

    @Override
    public void saveInfo(BudgetRequest budgetRequest) {
        mRepository.saveInfo(budgetRequest, new IRequestCallback<JsonBase_V3>() {
            @Override
            public void onSuccess(JsonBase_V3 jsonCommonPackList) {
                if ("S".equals(jsonCommonPackList.getIsSuccess())) {
                    mView.saveInfoSuccess();
                } else {
                    mView.uploadSignatureFailed(jsonCommonPackList.getErrorDesc());
                }
            }

            @Override
            public void onError(String error) {
                mView.hideLoading();
                mView.showError(error);
            }
        });
    }
}
