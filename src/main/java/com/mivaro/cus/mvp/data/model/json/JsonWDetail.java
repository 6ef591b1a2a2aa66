package com.mivaro.cus.mvp.data.model.json;

import com.mivaro.cus.mvp.data.model.ManageWDetailData;

import java.util.List;

/**
 * Materials of the engineer's W warehouse found by a part search.
 */
public class JsonWDetail extends JsonBase_V3 {

    private List<ManageWDetailData> data;

    public List<ManageWDetailData> getData() {
        return data;
    }
}
