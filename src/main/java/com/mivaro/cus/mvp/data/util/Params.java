package com.mivaro.cus.mvp.data.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Request parameters collected by a screen before the data layer copies them into an http post:
 * text fields in one list, files in another, each in the order they were added.
 */
public class Params {

    private final List<KeyValue> mBodyParams = new ArrayList<>();
    private final List<KeyValue> mFileParams = new ArrayList<>();

    public void addBodyParameter(String key, String value) {
        mBodyParams.add(new KeyValue(key, value));
    }

    public void addBodyParameter(String key, File file) {
        mFileParams.add(new KeyValue(key, file));
    }

    public List<KeyValue> getBodyParams() {
        return mBodyParams;
    }

    public List<KeyValue> getFileParams() {
        return mFileParams;
    }
}
