/*
 * Pairs the view and presenter interfaces for order management. The presenter takes a normal
 * search by number, date range and source type, or an occupy lookup by commodity code. The view
 * receives order lists for the unprocessed and my-order tabs, their totals, or a failure message.
 */
package com.mivaro.cus.mvp.ui.ordermanage;

import com.mivaro.cus.mvp.data.model.QueryOrderData;
import com.mivaro.cus.mvp.data.model.response.inventory.WInventoryTakeupResponse;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

import java.util.List;

public class OrderManageContract {
    interface View extends BaseView<Presenter> {
        void setMyOrderTotalNum(int total);

        void setUnprocessTotalNum(int total);

        void queryOrderSuccess(List<QueryOrderData> unproList, List<QueryOrderData> myList);

        void queryOrderNewSuccess(List<WInventoryTakeupResponse.Data> unproList, List<WInventoryTakeupResponse.Data> myList);

        void queryOrderFail(String msg);
    }

    interface Presenter extends BasePresenter {
        void queryOrder(String vbeln, String createDate, String endDate, String sourceType);

        void queryOrderActive(String cmmdtyCode);

        void queryOrderActiveNew(String cmmdtyCode);

    }
}
