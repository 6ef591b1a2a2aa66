/*
 * Loads the payment options for an order type through AppRepository and passes the result or error
 * to the view, with a loading indicator during the request. The constructor calls setPresenter on
 * the view, so creating the presenter is enough to connect the two.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.PaymentDetail;

public class PaymentOptionsPresenter implements PaymentOptionsContract.Presenter {
    private AppRepository mRepository;
    private PaymentOptionsContract.View mView;

    /**
     * A null view or repository fails here through checkNotNull, before setPresenter is called.
     */
    public PaymentOptionsPresenter(PaymentOptionsContract.View view, AppRepository repository) {
        this.mView = Preconditions.checkNotNull(view);
        this.mRepository = Preconditions.checkNotNull(repository);
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void queryPayDetailOptions(String orderType) {
        // The loading indicator is hidden on both the success path and the error path, so it never
        // stays up after the callback.
        mView.showLoading("加载中···");
        mRepository.queryPayDetail(orderType, new IRequestCallback<PaymentDetail>() {
            @Override
            public void onSuccess(PaymentDetail data) {
                mView.hideLoading();
                mView.showPayDetail(data);
            }

            @Override
            public void onError(String error) {
                mView.hideLoading();
                // TextUtils.isEmpty is true for both null and "", so either one falls back to the
                // generic failure text instead of showing a blank message.
                if (TextUtils.isEmpty(error)) {
                    mView.showError("加载失败，请稍后重试");
                } else {
                    mView.showError(error);
                }
            }
        });
    }
}
