package com.mivaro.cus.mvp.data.model.json;

/**
 * Answer of an extended-warranty code check; result is "Y" for a valid code, "N" otherwise.
 */
public class JsonCodeVerify extends JsonBase_V3 {

    private String result;

    public String getResult() {
        return result;
    }
}
