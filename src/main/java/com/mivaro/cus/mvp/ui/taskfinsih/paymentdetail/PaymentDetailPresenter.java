/*
 * Forwards the payment detail view's requests to AppRepository and relays each asynchronous answer
 * back to the view. Every request first shows the loading indicator, and every callback hides it
 * before delivering its result, so the indicator is cleared however the call ends. The constructor
 * registers itself with the view, so the view has its presenter as soon as construction returns.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.TaskFinishResult_V3;
import com.mivaro.cus.mvp.data.model.json.JsonPayResult;
import com.mivaro.cus.mvp.data.util.Params;
import com.mivaro.cus.mvp.ui.taskfinsih.TaskFinishRequestCallback;

public class PaymentDetailPresenter implements PaymentDetailContract.Presenter {
    private PaymentDetailContract.View mView;
    private AppRepository mRepository;

    /**
     * Both arguments must be non-null. Guava's checkNotNull throws NullPointerException otherwise,
     * before the view is given this presenter.
     */
    public PaymentDetailPresenter(PaymentDetailContract.View view, AppRepository repository) {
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
    public void finishTask(Params params) {
        mView.showLoading();
        mRepository.finishTask(params, new TaskFinishRequestCallback() {

            @Override
            public void onSuccess(TaskFinishResult_V3 result) {
                mView.hideLoading();
                mView.onTaskFinished(result);
            }

            @Override
            public void onTimeout(String errorDesc) {
                mView.hideLoading();
                mView.onTimeout(errorDesc);
            }

            @Override
            public void onError(String errorMsg) {
                mView.hideLoading();
                // TextUtils.isEmpty treats null and "" alike, so a missing server message still
                // shows the fixed fallback text instead of a blank error.
                if(TextUtils.isEmpty(errorMsg))
                    mView.showError("销单失败");
                else
                    mView.showError(errorMsg);
            }
        });
    }

    @Override
    public void scanPayCommon(String serviceId, String authCode, String employeeId, String ip, String ysAmount, String wbAmount, String orderAmount, String bp, String serviceProduct, String imei) {
        mView.showLoading();
        // Passes empty strings for two repository parameters this contract does not collect, and a
        // fixed type of "11". Unlike finishTask, an error message here reaches the view unchanged,
        // even when empty.
        mRepository.scanPayCommon(serviceId, authCode, employeeId, ip, ysAmount, wbAmount, "", "", orderAmount, bp, serviceProduct, imei, "11",
                new IRequestCallback<JsonPayResult>() {

                    @Override
                    public void onSuccess(JsonPayResult result) {
                        mView.hideLoading();
                        mView.onScanPayCommonResult(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        mView.hideLoading();
                        mView.showError(errorMsg);
                    }
                });
    }
}
