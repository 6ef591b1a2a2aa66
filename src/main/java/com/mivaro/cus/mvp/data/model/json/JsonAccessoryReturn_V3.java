package com.mivaro.cus.mvp.data.model.json;

/**
 * Answer of a parts return.
 */
public class JsonAccessoryReturn_V3 extends JsonBase_V3 {
}
