/*
 * Wraps a single QueryOrderDetail on top of JsonBase_V3; callers must null-check getOrderDetail,
 * since nothing sets a default.
 */
package com.mivaro.cus.mvp.data.model.json;

import com.mivaro.cus.mvp.data.model.QueryOrderDetail;

public class JsonQueryAccessoryOrderDetails extends JsonBase_V3{

    /**
     * 订单详细信息
     */
    private QueryOrderDetail orderDetail;

    public QueryOrderDetail getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(QueryOrderDetail orderDetail) {
        this.orderDetail = orderDetail;
    }
}
