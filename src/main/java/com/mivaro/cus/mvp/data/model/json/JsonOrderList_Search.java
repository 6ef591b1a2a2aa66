package com.mivaro.cus.mvp.data.model.json;

import com.mivaro.cus.mvp.data.model.OrderListBean;

/**
 * The service order found by an order search.
 */
public class JsonOrderList_Search extends JsonBase_V3 {

    private OrderListBean data;

    public OrderListBean getData() {
        return data;
    }
}
