package com.mivaro.cus.mvp.data.model.response.inventory;

import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;

/**
 * Answer of the W warehouse inventory query.
 */
public class WInventoryResponse extends JsonBase_V3 {
}
