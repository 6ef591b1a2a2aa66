/*
 * Connects the customer-charge view to AppRepository. Each query method passes its arguments to
 * the repository and turns the asynchronous reply into a success or failure callback on the
 * IResponseV4 given at construction. A reply counts as a success only when its isSuccess field
 * equals "S". Any other value, including null or empty, sends the reply's error description to the
 * failed callback. The main query passes its style argument back so the view can tell which list a
 * reply belongs to.
 */
package com.mivaro.cus.mvp.ui.customercharge;

import android.text.TextUtils;
import android.util.Log;

import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.QueryCustomerPriceParam;
import com.mivaro.cus.mvp.data.model.json.JsonCustomerMainData;
import com.mivaro.cus.mvp.data.model.json.JsonCustomerPriceDetail;

import java.util.List;

/**
 * Holds no state beyond the view and repository references, so one instance can run several
 * queries at once. Replies arrive in whatever order the repository delivers them.
 */
public class CustomerChargePresenterV4 implements CustomerChargeContactV4.IRequestV4 {
    AppRepository repository;
    CustomerChargeContactV4.IResponseV4 response;

    public CustomerChargePresenterV4(CustomerChargeContactV4.IResponseV4 response, AppRepository repository) {
        this.response = response;
        this.repository = repository;
    }

    @Override
    public void start() {

    }

    /**
     * style is final so the anonymous callback can pass the same value to both result callbacks.
     */
    @Override
    public void queryCustomerMain(String employeeId, String imei, String pageSize, String currentPage, final String style,
                                  String productCondition, String categoryCode, String excludeUuid, String cityCode, String orderId, String zzcpcc, String cmmdtyCtgry) {
        Log.e("Params", "queryCustomerMain == pageSize=" + pageSize + "currentPage=" + currentPage + "style=" + style
                + "productCondition=" + productCondition + "categoryCode=" + categoryCode + "excludeUuid=" + excludeUuid);
        repository.queryCustomerMain(employeeId, imei, pageSize, currentPage, style, productCondition, categoryCode, excludeUuid, cityCode, orderId,zzcpcc,cmmdtyCtgry, new IRequestCallback<JsonCustomerMainData>() {
            @Override
            public void onSuccess(JsonCustomerMainData data) {
                // If reading the reply or the view's own callback throws, the exception is only
                // printed and no further callback runs for that request.
                try {
                    String isSuccess = data.getIsSuccess();
                    // TextUtils.isEmpty covers both null and "". A reply with isSuccess "S" calls
                    // onQueryMainSuccess; "E" or a missing status calls onQueryMainFailed with
                    // getErrorDesc.
                    if (!TextUtils.isEmpty(isSuccess) && isSuccess.equals("S")) {
                        response.onQueryMainSuccess(style, data);
                    } else {
                        response.onQueryMainFailed(style, data.getErrorDesc());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMessage) {
                // Transport errors reach the view through the same failed callback as server-side
                // rejections, tagged with the same style.
                response.onQueryMainFailed(style, errorMessage);
            }
        });
    }

    @Override
    public void queryCustomerPrices(String employeeId, String imei, List<QueryCustomerPriceParam> items) {
        // The items list goes to queryCustomerCharges as given. The reply is checked the same way
        // as in the main query, but without a style tag.
        repository.queryCustomerCharges(employeeId, imei, items, new IRequestCallback<JsonCustomerPriceDetail>() {
            @Override
            public void onSuccess(JsonCustomerPriceDetail data) {
                try {
                    String isSuccess = data.getIsSuccess();
                    if (!TextUtils.isEmpty(isSuccess) && isSuccess.equals("S")) {
                        response.onQueryPriceSuccess(data);
                    } else {
                        response.onQueryPriceFailed(data.getErrorDesc());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMessage) {
                response.onQueryPriceFailed(errorMessage);
            }
        });
    }

    @Override
    public void stop() {

    }
}
