/*
 * Defines how the failed-payment screen and its presenter talk: the view asks for a status query
 * by service id, employee id and IMEI, and receives loading, error or result callbacks.
 */
package com.mivaro.cus.mvp.ui.extendwarranty.pay;

import com.mivaro.cus.mvp.data.model.json.JsonPayResult;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

public interface PayScanFailedContract {
    interface View extends BaseView<Presenter>{
        void showLoading(String msg);
        void hideLoading();
        void showError(String msg);
        void onScanPayQueryResult(JsonPayResult result);
    }
    interface Presenter extends BasePresenter{
        void scanPayQuery(String serviceId, final String employeeId, final String imei);
    }
}
