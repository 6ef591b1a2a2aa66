package com.mivaro.cus.mvp.data.model.json;

/**
 * Warning about parts held too long; data is the text shown to the engineer.
 */
public class JsonWarningMater extends JsonBase_V3 {

    private String data;

    public String getData() {
        return data;
    }
}
