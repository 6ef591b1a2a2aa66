/*
 * Forwards the two payment-create requests to the repository and turns each asynchronous callback
 * into a call on the view. The constructor rejects null arguments and registers itself with the
 * view, so the view must accept setPresenter before any request is made. start and stop do no
 * work, and the presenter keeps no state besides its two references.
 */
package com.mivaro.cus.mvp.ui.payment;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonGetEppAccount_V3;
import com.mivaro.cus.mvp.data.model.json.JsonServiceConfirm_V3;

/**
 * <b>功能描述：</b>现场支付Presenter
 */
public class PaymentCreatePresenter implements PaymentCreateContract.Presenter {
    private PaymentCreateContract.View mView;
    private AppRepository mRepository;

    public PaymentCreatePresenter(PaymentCreateContract.View v, AppRepository repo) {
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
    public void requestServiceConfirm(String serviceId,String snMatertotalamout,String ysamount,String wbamount,
                                      String orderAmount){
        // Confirmation success ignores the returned body; the view only learns that the call
        // succeeded.
        mRepository.requestServiceConfirm(serviceId,snMatertotalamout,ysamount,wbamount,orderAmount, new IRequestCallback<JsonServiceConfirm_V3>() {

            @Override
            public void onSuccess(JsonServiceConfirm_V3 data) {
                mView.onServiceConfirmSuccess();
            }

            @Override
            public void onError(String errorMessage){
                mView.onServiceConfirmFail(errorMessage);
            }
        });

    }

    @Override
    public void requestGetEppAccount(String serviceId, String bp, String saleorg, String wbamount,
                                     String ysamount){
        mRepository.requestGetEppAccount(serviceId,bp,saleorg,wbamount,ysamount, new IRequestCallback<JsonGetEppAccount_V3>() {

            @Override
            public void onSuccess(JsonGetEppAccount_V3 data) {
                // Maps the account status string to one of three view callbacks; any other
                // non-null value, including an empty one, falls to the default branch and the view
                // gets no callback at all.
                switch (data.getAccountStatus()) {
                    case "Y":
                        mView.onGetEppAccount_Y(data.getSalerno(), data.getPayeeno(), data.getSalerName(), data
                                .getPayeeName());
                        break;
                    case "N":
                        mView.onGetEppAccount_N();
                        break;
                    case "F":
                        mView.onGetEppAccount_F();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(String errorMessage){
                // Transport or server errors skip the status switch and go straight to the failure
                // callback with the repository's message.
                mView.onGetEppAccountFail(errorMessage);
            }
        });

    }
}
