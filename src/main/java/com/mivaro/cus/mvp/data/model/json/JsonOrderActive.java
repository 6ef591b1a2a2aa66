package com.mivaro.cus.mvp.data.model.json;

/**
 * Answer of an order activation.
 */
public class JsonOrderActive extends JsonBase_V3 {
}
