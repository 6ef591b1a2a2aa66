/*
 * Sends the ID card check to AppRepository and maps the reply onto the view. The loading indicator
 * is shown before the request and hidden in every outcome. Only isSuccess "S" reaches
 * onCheckIdCardSucess with the jym. Other replies show their error description, and request errors
 * show the message.
 */
package com.mivaro.cus.mvp.ui.register;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonCheckIdCard;

public class IDVerificationPresenter implements IDVerificationContract.Presenter {

    private IDVerificationContract.View mView;
    private AppRepository mRepository;

    /**
     * Rejects null arguments through checkNotNull and registers itself with the view.
     */
    public IDVerificationPresenter(IDVerificationContract.View view, AppRepository repository) {
        mView = Preconditions.checkNotNull(view);
        mRepository = Preconditions.checkNotNull(repository);
        mView.setPresenter(this);
    }

    /**
     * start and stop are empty, so a pending check is not cancelled when the view stops.
     */
    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void checkIdCard(String employeeId, String idCard, String businessType) {
        mView.showLoading();
        mRepository.checkIdCard(employeeId, idCard, businessType, new IRequestCallback<JsonCheckIdCard>() {

            @Override
            public void onSuccess(JsonCheckIdCard jsonCheckIdCard) {
                mView.hideLoading();
                // Putting the literal first means a null isSuccess is handled as a failure and
                // shown through showError.
                if ("S".equals(jsonCheckIdCard.getIsSuccess())) {
                    mView.onCheckIdCardSucess(jsonCheckIdCard.getJym());
                } else {
                    mView.showError(jsonCheckIdCard.getErrorDesc());
                }
            }

            @Override
            public void onError(String message) {
                mView.hideLoading();
                mView.showError(message);
            }
        });
    }
}
