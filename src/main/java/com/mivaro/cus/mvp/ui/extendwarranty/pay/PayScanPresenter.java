/*
 * Drives the scan-to-pay screen: each payment call shows the view's loading state, forwards the
 * scanned auth code and amount fields to the repository, and on the asynchronous callback hides
 * loading and hands the result or error back to the view. The constructor registers itself with
 * the view, so the view must accept setPresenter before any request is made. The two payment calls
 * differ in repository endpoint, result type and error path; only scanPayCommon also tells the
 * view that the scan failed.
 */
package com.mivaro.cus.mvp.ui.extendwarranty.pay;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonCashier;
import com.mivaro.cus.mvp.data.model.json.JsonPayResult;

/**
 * <pre>
 *     desc   : 支付扫码界面
 * </pre>
 */
public class PayScanPresenter implements PayScanContract.Presenter {
    private PayScanContract.View mView;
    private AppRepository mRepository;

    public PayScanPresenter(PayScanContract.View view,
                            AppRepository repository) {
        // checkNotNull throws NullPointerException on a null view or repository, so the presenter
        // is never built with a missing collaborator.
        mView = Preconditions.checkNotNull(view);
        mRepository = Preconditions.checkNotNull(repository);

        // Registration happens last, after both fields are set, so the view can call back into the
        // presenter at once.
        mView.setPresenter(this);
    }

    @Override
    public void scanPayCommon(String serviceId, String authCode, String employeeId, String ip, String ysAmount
            , String wbAmount, String grAmount, String ybAmount, String orderAmount, String bp, String serviceProduct, String imei) {
        mView.showLoading();
        // The fixed "12" goes after the caller's twelve fields on every repository call in this
        // class; keep it in that position if the signatures change.
        mRepository.scanPayCommon(serviceId, authCode, employeeId, ip, ysAmount, wbAmount,
                grAmount, ybAmount, orderAmount, bp, serviceProduct, imei, "12", new IRequestCallback<JsonPayResult>() {
                    @Override
                    public void onSuccess(JsonPayResult payResult) {
                        mView.hideLoading();
                        // The whole pay result is handed over; deciding what it means is left to
                        // the view.
                        mView.onScanPayCommonResult(payResult);
                    }

                    @Override
                    public void onError(String error) {
                        // Loading is hidden before the error message and the failure callback, so
                        // the view reacts to the failure with no spinner showing.
                        mView.hideLoading();
                        mView.showError(error);
                        mView.onScanFailed();
                    }
                });
    }

    @Override
    public void scanPaymentCashier(String serviceId, String authCode, String employeeId, String ip, String ysAmount,
                                   String wbAmount, String grAmount, String ybAmount, String orderAmount,
                                   String bp, String serviceProduct, String imei) {
        mView.showLoading();
        mRepository.scanPaymentCashier(serviceId, authCode, employeeId, ip, ysAmount, wbAmount, grAmount, ybAmount,
                orderAmount, bp, serviceProduct, imei, "12",new IRequestCallback<JsonCashier>() {
                    @Override
                    public void onSuccess(JsonCashier header) {
                        mView.hideLoading();
                        // Only the data part of the cashier response reaches the view; getData()
                        // is passed on without a null check.
                        mView.onscanPaymentCashierSuccess(header.getData());
                    }

                    @Override
                    public void onError(String errorMessage) {
                        mView.hideLoading();
                        // Unlike scanPayCommon, a failure here only shows the message and does not
                        // call onScanFailed.
                        mView.showError(errorMessage);
                    }
                });
    }

    @Override
    public void scanPayQuery(String serviceId, String employeeId, String imei) {
        mRepository.scanPayQuery(serviceId, employeeId, imei, "12", new IRequestCallback<JsonPayResult>() {
            @Override
            public void onSuccess(JsonPayResult header) {
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
