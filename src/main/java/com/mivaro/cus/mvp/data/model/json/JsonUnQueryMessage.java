package com.mivaro.cus.mvp.data.model.json;

import com.mivaro.cus.mvp.data.model.MessageList;

import java.util.ArrayList;

/**
 * Messages not yet fetched by the polling service.
 */
public class JsonUnQueryMessage extends JsonBase_V3 {

    private ArrayList<MessageList> messageList;

    public ArrayList<MessageList> getMessageList() {
        return messageList;
    }
}
