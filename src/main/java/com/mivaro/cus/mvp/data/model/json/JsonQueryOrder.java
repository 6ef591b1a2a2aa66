package com.mivaro.cus.mvp.data.model.json;

/**
 * Answer of an order query.
 */
public class JsonQueryOrder extends JsonBase_V3 {
}
