package com.mivaro.cus.mvp.data.model;

/**
 * Detail of an accessory order.
 */
public class QueryOrderDetail {
}
