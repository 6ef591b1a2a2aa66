/*
 * Wraps a cancel-order payload in a BaseRequest subclass; the payload is fixed at construction and
 * has no getter or setter.
 */
package com.mivaro.cus.mvp.data.model.request;

import com.mivaro.cus.mvp.data.model.request.taskdetailventory.Request_OrderCancel;

public class OrderCancelRequest extends BaseRequest {
    private Request_OrderCancel request;

    public OrderCancelRequest(Request_OrderCancel request) {
        this.request = request;
    }

    @Override
    public String toString() {
        return "OrderCancelRequest{" +
                "request=" + request +
                '}';
    }
}
