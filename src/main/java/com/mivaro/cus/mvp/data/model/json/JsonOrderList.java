package com.mivaro.cus.mvp.data.model.json;

import com.mivaro.cus.mvp.data.model.OrderListBean;

import java.util.List;

/**
 * One page of the order list.
 */
public class JsonOrderList extends PagedJsonBase_V3 {

    private List<OrderListBean> data;

    public List<OrderListBean> getData() {
        return data;
    }
}
