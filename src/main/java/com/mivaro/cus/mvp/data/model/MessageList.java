package com.mivaro.cus.mvp.data.model;

/**
 * A message of the engineer's message box; status "Y" marks it as read.
 */
public class MessageList {

    private String id;
    private String title;
    private String time;
    private String status;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
