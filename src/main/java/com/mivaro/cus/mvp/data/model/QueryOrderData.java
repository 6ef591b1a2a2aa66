package com.mivaro.cus.mvp.data.model;

/**
 * An accessory order of the outlet order management.
 */
public class QueryOrderData {
}
