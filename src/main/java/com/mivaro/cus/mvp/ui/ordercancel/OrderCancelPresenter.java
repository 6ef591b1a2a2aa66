/*
 * Carries out the cancel-order contract by passing each request to AppRepository and turning its
 * asynchronous reply into a View callback. A reply counts as successful only when its isSuccess
 * value equals "S"; otherwise the status code and the error description are joined into one
 * message. The reason query reports both kinds of failure through showError, while the
 * cancellation reports them through onSubmitFailed. start and stop do nothing, so the presenter
 * holds no state beyond its two constructor arguments.
 */
package com.mivaro.cus.mvp.ui.ordercancel;

import android.util.Log;

import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.ReasonBean;
import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;
import com.mivaro.cus.mvp.data.model.json.JsonReason;
import com.mivaro.cus.mvp.data.model.request.OrderCancelRequest;

import java.util.ArrayList;

public class OrderCancelPresenter implements OrderCancelCotract.Presenter{

    private OrderCancelCotract.View mView;
    private AppRepository mRepository;

    public OrderCancelPresenter(OrderCancelCotract.View view, AppRepository repository) {
        mView = view;
        mRepository = repository;
    }

    @Override
    public void start() {

    }

    @Override
    public void queryDestoryBillReason(String kind, String currentId) {
        mRepository.queryDestoryBillReason(kind, currentId, new IRequestCallback<JsonReason>() {

            @Override
            public void onSuccess(JsonReason jsonReason) {
                // Calling equals on the literal keeps a null isSuccess from throwing and treats it
                // as failure; a status code 500 with the description "timeout" reaches the view as
                // "500timeout", with no separator.
                if ("S".equals(jsonReason.getIsSuccess())) {
                    mView.onReasonSucess(jsonReason.getList());
                } else {
                    mView.showError(jsonReason.getStatusCode() + jsonReason.getErrorDesc());
                }
            }

            @Override
            public void onError(String errMsg) {
                mView.showError(errMsg);
            }
        });
    }

    @Override
    public void stop() {

    }

    @Override
    public void serviceOrderCanCel(OrderCancelRequest orderCancelRequest) {
        Log.e("comdz", "OrderCancelRequest==" + orderCancelRequest.toString());
        mRepository.serviceOrderCanCel(orderCancelRequest, new IRequestCallback<JsonBase_V3>() {

            @Override
            public void onSuccess(JsonBase_V3 jsonBase) {
                if ("S".equals(jsonBase.getIsSuccess())) {
                    mView.onSubmitSucess();
                } else {
                    mView.onSubmitFailed(jsonBase.getStatusCode() + jsonBase.getErrorDesc());
                }
            }

            @Override
            public void onError(String errMsg) {
                mView.onSubmitFailed(errMsg);
            }
        });
    }


}
