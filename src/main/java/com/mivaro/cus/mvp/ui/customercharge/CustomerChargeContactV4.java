package com.mivaro.cus.mvp.ui.customercharge;

import com.mivaro.cus.mvp.data.model.QueryCustomerPriceParam;
import com.mivaro.cus.mvp.data.model.json.JsonCustomerMainData;
import com.mivaro.cus.mvp.data.model.json.JsonCustomerPriceDetail;
import com.mivaro.cus.mvp.ui.base.BasePresenter;

import java.util.List;

/**
 * Contract of the customer charge pages: IRequestV4 queries the standard price items, IResponseV4
 * receives the answers. The main query's answers carry the page style (material, parts or
 * service) they were asked for.
 */
public interface CustomerChargeContactV4 {

    interface IRequestV4 extends BasePresenter {

        void queryCustomerMain(String employeeId, String imei, String pageSize, String currentPage, String style,
                               String productCondition, String categoryCode, String excludeUuid, String cityCode, String orderId,
                               String zzcpcc, String cmmdtyCtgry);

        void queryCustomerPrices(String employeeId, String imei, List<QueryCustomerPriceParam> items);
    }

    interface IResponseV4 {

        void onQueryMainSuccess(String type, JsonCustomerMainData data);

        void onQueryMainFailed(String type, String msg);

        void onQueryPriceSuccess(JsonCustomerPriceDetail data);

        void onQueryPriceFailed(String msg);
    }
}
