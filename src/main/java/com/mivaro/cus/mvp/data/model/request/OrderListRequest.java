/*
 * Wraps a list-query object in a BaseRequest subclass, settable through the constructor or the
 * setter.
 */
package com.mivaro.cus.mvp.data.model.request;

import com.mivaro.cus.mvp.data.model.request.taskdetail.ListRequest;

public class OrderListRequest extends BaseRequest {
    private ListRequest request;

    public OrderListRequest(ListRequest request) {
        this.request = request;
    }

    /**
     * Leaves request null until setRequest is called, so toString then prints request=null.
     */
    public OrderListRequest() {

    }

    public ListRequest getRequest() {
        return request;
    }

    public void setRequest(ListRequest request) {
        this.request = request;
    }

    @Override
    public String toString() {
        return "OrderListRequest{" +
                "request=" + request +
                '}';
    }
}
