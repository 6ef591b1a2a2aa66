package com.mivaro.cus.mvp.data.model.response;

import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;

/**
 * Answer of the server date query.
 */
public class SystemDateResponse extends JsonBase_V3 {
}
