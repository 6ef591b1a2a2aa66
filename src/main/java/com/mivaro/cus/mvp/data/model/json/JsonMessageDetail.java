/*
 * Holds a single content string next to the inherited status fields.
 */
package com.mivaro.cus.mvp.data.model.json;

/**
 * Content of one message.
 */
public class JsonMessageDetail extends JsonBase_V3 {

    private String content;

    public String getContent() {
        return content;
    }
}
