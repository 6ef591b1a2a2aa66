/*
 * Relays the scan screen's payment requests to AppRepository and sends the outcomes back to the
 * view. The constructor rejects a null view or repository with checkNotNull and registers itself
 * with the view. scanPayCommon and scanPaymentCashier show loading, call the repository with two
 * empty strings after wbamount and the fixed value "11", and hide loading on both success and
 * error. On error both show the message, but only scanPayCommon also calls onScanFailed so the
 * camera restarts for another scan.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.newscan;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonCashier;
import com.mivaro.cus.mvp.data.model.json.JsonPayResult;

public class NewScanPresenter implements NewScanContract.Presenter {

    private NewScanContract.View mView;
    private AppRepository mRepository;

    public NewScanPresenter(NewScanContract.View view, AppRepository repository) {
        mView = Preconditions.checkNotNull(view);
        mRepository = Preconditions.checkNotNull(repository);
        mView.setPresenter(this);
    }


    @Override
    public void scanPayCommon(String serviceId, String authCode, String employeeId, String ip, String ysamount, String wbamount, String orderamount, String bp, String serviceProduct, String imei) {
        mView.showLoading();
        mRepository.scanPayCommon(serviceId, authCode, employeeId, ip, ysamount, wbamount, "", "", orderamount, bp, serviceProduct, imei, "11", new IRequestCallback<JsonPayResult>() {
            @Override
            public void onSuccess(JsonPayResult result) {
                mView.hideLoading();
                mView.onScanPayCommonResult(result);
            }

            @Override
            public void onError(String errorMessage) {
                mView.hideLoading();
                mView.showError(errorMessage);
                // Restarts the view's camera after showError so another code can be scanned.
                mView.onScanFailed();
            }
        });
    }

    @Override
    public void scanPaymentCashier(String serviceId, String authCode, String employeeId, String ip, String ysamount, String wbamount, String orderamount, String bp, String serviceProduct, String imei) {
        mView.showLoading();
        mRepository.scanPaymentCashier(serviceId, authCode, employeeId, ip, ysamount, wbamount, "", "", orderamount, bp, serviceProduct, imei, "11", new IRequestCallback<JsonCashier>() {
            @Override
            public void onSuccess(JsonCashier result) {
                mView.hideLoading();
                // Passes getData() as the order info string that the view hands to PayTask.
                mView.onscanPaymentCashierSuccess(result.getData());
            }

            @Override
            public void onError(String errorMessage) {
                mView.hideLoading();
                mView.showError(errorMessage);
            }
        });
    }

    @Override
    public void scanPayQuery(String serviceId, String employeeId, String imei) {
        // Unlike the other requests, this one shows no loading indicator.
        mRepository.scanPayQuery(serviceId, employeeId, imei, "11", new IRequestCallback<JsonPayResult>() {
            @Override
            public void onSuccess(JsonPayResult result) {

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
