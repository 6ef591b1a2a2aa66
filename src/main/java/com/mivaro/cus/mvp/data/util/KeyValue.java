package com.mivaro.cus.mvp.data.util;

/**
 * One named request parameter: a text value or a file.
 */
public class KeyValue {

    public final String key;
    public final Object value;

    public KeyValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
