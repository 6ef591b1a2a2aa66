/*
 * Presenter for the other-time screen that sends reason and submit requests through AppRepository
 * and turns each reply into a view call. A reply counts as success only when getIsSuccess equals
 * "S"; any other value, and any transport error, goes to the failure path. It keeps no state
 * beyond the view and repository given to the constructor, and start and stop do nothing.
 */
package com.mivaro.cus.mvp.ui.othertime;

import android.util.Log;

import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;
import com.mivaro.cus.mvp.data.model.json.JsonOrderList;
import com.mivaro.cus.mvp.data.model.json.JsonReason;
import com.mivaro.cus.mvp.data.model.request.OrderCancelRequest;

public class OtherTimePresent implements OtherTimeContract.Presenter {
    private OtherTimeContract.View mView;
    private AppRepository mRepository;

    public OtherTimePresent(OtherTimeContract.View view, AppRepository repository){
        mView = view;
        mRepository = repository;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void getMaxOtherTime() {
        // The callback maps a successful reply to an empty limit string and a rejected one to
        // "45", the same value its error path uses.
        IRequestCallback<JsonOrderList> callback = new IRequestCallback<JsonOrderList>() {
            @Override
            public void onSuccess(JsonOrderList response) {
                // Comparing with "S".equals keeps a null isSuccess on the failure branch instead
                // of throwing.
                if ("S".equals(response.getIsSuccess())) {
                    mView.setMaxOtherTime("");
                } else {
                    mView.setMaxOtherTime("45");
                }
            }
            @Override
            public void onError(String errorMsg) {
                // 失败时默认为45
                mView.setMaxOtherTime("45");
            }
        };
    }

    @Override
    public void queryDestoryBillReason(String kind, String currentId) {
        mRepository.queryDestoryBillReason(kind, currentId, new IRequestCallback<JsonReason>() {
            @Override
            public void onSuccess(JsonReason response) {
                if ("S".equals(response.getIsSuccess())) {
                    mView.onReasonSucess(response.getList());
                } else {
                    // The message is the status code and error description joined with no
                    // separator, so code "E01" with text "timeout" shows as "E01timeout".
                    mView.showError(response.getStatusCode()+response.getErrorDesc());
                }
            }

            @Override
            public void onError(String errorMsg) {
                mView.showError(errorMsg);
            }
        });
    }

    @Override
    public void serviceOrderOther(OrderCancelRequest request) {
        // Logs the whole request through its toString at error level before it is sent.
        Log.e("comdz", "OrderCancelRequest==" + request.toString());

        mRepository.serviceOrderOther(request, new IRequestCallback<JsonBase_V3>() {
            @Override
            public void onSuccess(JsonBase_V3 response) {
                if ("S".equals(response.getIsSuccess())) {
                    mView.onSubmitSucess();
                } else {
                    mView.onSubmitFailed(response.getStatusCode()+response.getErrorDesc());
                }
            }

            @Override
            public void onError(String errorMsg) {
                mView.onSubmitFailed(errorMsg);
            }
        });
    }
}
