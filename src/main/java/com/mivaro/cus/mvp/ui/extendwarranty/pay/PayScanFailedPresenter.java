/*
 * Queries a scan payment's status for the failed screen through AppRepository and reports back to
 * the view. Loading is shown before the request and is hidden in both callbacks before the result
 * or error is forwarded.
 */
package com.mivaro.cus.mvp.ui.extendwarranty.pay;

import com.google.common.base.Preconditions;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonPayResult;

public class PayScanFailedPresenter implements PayScanFailedContract.Presenter {
    private PayScanFailedContract.View mView;
    private AppRepository mRepository;

    /**
     * Both arguments must be non-null, because Preconditions.checkNotNull throws
     * NullPointerException otherwise; the presenter then registers itself with the view.
     */
    public PayScanFailedPresenter(PayScanFailedContract.View view,AppRepository repository){
        mView= Preconditions.checkNotNull(view);
        mRepository=Preconditions.checkNotNull(repository);
        mView.setPresenter(this);
    }
    @Override
    public void scanPayQuery(String serviceId, final String employeeId, final String imei) {
        // Every query from this screen uses the fixed operation type "12".
        String opType="12";
        mView.showLoading("正在查询...");
        mRepository.scanPayQuery(serviceId, employeeId, imei, opType, new IRequestCallback<JsonPayResult>() {
            @Override
            public void onSuccess(JsonPayResult data) {
                mView.hideLoading();
                mView.onScanPayQueryResult(data);
            }

            @Override
            public void onError(String errorMessage) {
                mView.hideLoading();
                mView.showError(errorMessage);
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
