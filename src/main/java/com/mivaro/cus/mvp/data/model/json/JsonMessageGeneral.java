/*
 * Carries one page of MessageList entries in messageList, and extends PagedJsonBase_V3.
 */
package com.mivaro.cus.mvp.data.model.json;

import com.mivaro.cus.mvp.data.model.MessageList;

import java.util.List;

/**
 * One page of the message box.
 */
public class JsonMessageGeneral extends PagedJsonBase_V3 {

    private List<MessageList> messageList;

    public List<MessageList> getMessageList() {
        return messageList;
    }
}
