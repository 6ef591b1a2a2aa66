/*
 * Sends online-payment and EPP-status requests to the repository and filters each reply before it
 * reaches the view. A reply counts as success only when its isSuccess field is exactly S. Any
 * other value, including empty, becomes a failure callback carrying the reply's errorDesc, and
 * transport errors pass on the repository's message. The constructor rejects null arguments and
 * registers itself with the view before any request can be made.
 */
package com.mivaro.cus.mvp.ui.payment;

import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonOnlinePayment;
import com.mivaro.cus.mvp.data.model.json.JsonQueryEppStatus;

/**
 * <b>功能描述：</b>空中账户支付Presenter
 */
public class PaymentEppPresenter implements PaymentEppContract.Presenter {
    private PaymentEppContract.View mView;
    private AppRepository mRepository;

    public PaymentEppPresenter(PaymentEppContract.View v, AppRepository repo) {
        mView = Preconditions.checkNotNull(v);
        mRepository = Preconditions.checkNotNull(repo);
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void requestOnlinePayment(String serviceId, String paymentCode, String ysamount, String bp, String wbamount, String orderAmount, String serviceProduct) {
        mRepository.requestOnlinePayment(serviceId, paymentCode, ysamount, bp, wbamount, orderAmount, serviceProduct, new IRequestCallback<JsonOnlinePayment>() {
            @Override
            public void onSuccess(JsonOnlinePayment result) {
                // A null reply produces no view callback at all, so the view keeps whatever state
                // it showed before the request.
                if (result != null) {
                    String isSuccess = result.getIsSuccess();
                    // isEmpty guards against a null isSuccess before equals is called, so a
                    // missing field is treated as failure.
                    if (!TextUtils.isEmpty(isSuccess) && isSuccess.equals("S")) {
                        mView.onlinePaymentSuccess(result);
                    } else {
                        mView.onlinePaymentFail(result.getErrorDesc());
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.onlinePaymentFail(errorMessage);
            }
        });
    }

    @Override
    public void requestQueryEppStatus(String serviceId) {
        mRepository.requestQueryEppStatus(serviceId, new IRequestCallback<JsonQueryEppStatus>() {
            @Override
            public void onSuccess(JsonQueryEppStatus result) {
                // Same filtering as the payment reply; only the callback pair differs.
                if (result != null) {
                    String isSuccess = result.getIsSuccess();
                    if (!TextUtils.isEmpty(isSuccess) && isSuccess.equals("S")) {
                        mView.requestEppStatusSuccess(result);
                    } else {
                        mView.requestEppStatusFail(result.getErrorDesc());
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.requestEppStatusFail(errorMessage);
            }
        });
    }
}
