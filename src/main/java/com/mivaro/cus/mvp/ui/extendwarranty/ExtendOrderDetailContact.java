/*
 * Links the order-detail screen with its presenter. IRequest holds the detail query and the
 * payment-status query, and IResponse gives each of them one success and one failure callback.
 */
package com.mivaro.cus.mvp.ui.extendwarranty;

import com.mivaro.cus.mvp.data.model.YanbaoTaskListDetail;
import com.mivaro.cus.mvp.data.model.json.JsonPayResult;
import com.mivaro.cus.mvp.ui.base.BasePresenter;

/**
 *延保订单详情页面的接口，查询延保订单详情
 */

public class ExtendOrderDetailContact {
    public interface IRequest extends BasePresenter {

        void yanbaoSaleDetail(String serviceId, String employeeId, String imei, String queryCode, String bp);

        /**
         * Takes no query code or bp, unlike the detail query.
         */
        void payScanQuery(String serviceId, String employeeId, String imei);
    }

    public interface IResponse {
        void onGetDataSuccess(YanbaoTaskListDetail yanbaoTaskListDetail);
        void onGetDataFailed(String errorDesc);

        void onQuerySuccess(JsonPayResult result);
        void onQueryFailed(String errorDesc);
    }
}
