package com.mivaro.cus.mvp.data.model.json;

import java.util.List;

/**
 * Answer of the ATP check of the shop car.
 */
public class JsonAtpCheckRes extends JsonBase_V3 {

    private List<AtpCheckResponseList> atpCheckResponseList;

    public List<AtpCheckResponseList> getAtpCheckResponseList() {
        return atpCheckResponseList;
    }
}
