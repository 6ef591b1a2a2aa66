package com.mivaro.cus.mvp.data.model.json;

import com.mivaro.cus.mvp.data.model.Appliance;

import java.util.List;

/**
 * Appliance models a part may be applied for.
 */
public class JsonAppliance extends JsonBase_V3 {

    private List<Appliance> data;

    public List<Appliance> getData() {
        return data;
    }
}
