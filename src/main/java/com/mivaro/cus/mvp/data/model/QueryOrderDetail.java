/*
 * Holds an accessory order's item lines; getItemList returns the stored list itself, not a copy.
 */
package com.mivaro.cus.mvp.data.model;

import java.util.List;

/**
 * Detail of an accessory order.
 */
public class QueryOrderDetail {

    private List<QueryOrderDetailItemList> itemList;

    public List<QueryOrderDetailItemList> getItemList() {
        return itemList;
    }
}
