package com.mivaro.cus.mvp.data.model.json;

import com.mivaro.cus.mvp.data.model.Detail;

/**
 * Refund detail of an extended-warranty sale.
 */
public class JsonYanbaoSaleTkDetail extends JsonBase_V3 {

    private Detail detail;

    public Detail getDetail() {
        return detail;
    }
}
