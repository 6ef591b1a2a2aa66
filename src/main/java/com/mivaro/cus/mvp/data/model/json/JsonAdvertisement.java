/*
 * Wraps the banner advertisements as data, next to the status fields inherited from JsonBase_V3.
 */
package com.mivaro.cus.mvp.data.model.json;

import com.mivaro.cus.mvp.data.model.task.Advertisement;

import java.util.List;

/**
 * Advertisements of the home banner.
 */
public class JsonAdvertisement extends JsonBase_V3 {

    private List<Advertisement> data;

    /**
     * Null if the answer carried no data.
     */
    public List<Advertisement> getData() {
        return data;
    }
}
