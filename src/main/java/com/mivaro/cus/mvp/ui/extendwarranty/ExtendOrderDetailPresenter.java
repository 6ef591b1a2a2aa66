/*
 * Forwards the screen's two queries to AppRepository and turns each reply into an IResponse call.
 * A reply counts as success only when getIsSuccess is exactly "S". An empty or different value
 * goes to the failure callback with the reply's error description, and a transport error passes
 * the repository's message through. The view and the repository are fixed when the presenter is
 * built.
 */
package com.mivaro.cus.mvp.ui.extendwarranty;

import android.text.TextUtils;

import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.YanbaoDetail;
import com.mivaro.cus.mvp.data.model.json.JsonPayResult;

/**
 *延保订单详情界面的P层
 */

public class ExtendOrderDetailPresenter implements ExtendOrderDetailContact.IRequest {

    ExtendOrderDetailContact.IResponse response;
    AppRepository repository;

    public ExtendOrderDetailPresenter(ExtendOrderDetailContact.IResponse response , AppRepository repository){
        this.response = response;
        this.repository = repository;
    }

    @Override
    public void yanbaoSaleDetail(String serviceId, String employeeId, String imei, String queryCode, String bp) {
        repository.yanbaoSaleDetail(serviceId, employeeId, imei, queryCode, bp, new IRequestCallback<YanbaoDetail>() {
            @Override
            public void onSuccess(YanbaoDetail yanbaoDetail) {
                try {
                    String isSuccess = yanbaoDetail.getIsSuccess();
                    // For example, an isSuccess of null, "" or "F" all lead to onGetDataFailed.
                    if(TextUtils.isEmpty(isSuccess) || !isSuccess.equals("S")){
                        response.onGetDataFailed(yanbaoDetail.getErrorDesc());
                    } else {
                        // Only the inner detail object is passed to the view, not the wrapper
                        // reply.
                        response.onGetDataSuccess(yanbaoDetail.getDetail());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                response.onGetDataFailed(error);
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void payScanQuery(String serviceId, String employeeId, String imei) {
        // The order type is fixed here and matches the serviceOrderType the detail screen passes
        // to the payment screen.
        repository.scanPayQuery(serviceId, employeeId, imei, "12", new IRequestCallback<JsonPayResult>() {
            @Override
            public void onSuccess(JsonPayResult jsonPayResult) {
                try {
                    String isSuccess = jsonPayResult.getIsSuccess();
                    if(TextUtils.isEmpty(isSuccess) || !isSuccess.equals("S")){
                        response.onQueryFailed(jsonPayResult.getErrorDesc());
                    } else {
                        // On success the whole reply is passed on, because the view reads its
                        // payment status.
                        response.onQuerySuccess(jsonPayResult);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                response.onQueryFailed(error);
            }
        });
    }
}
