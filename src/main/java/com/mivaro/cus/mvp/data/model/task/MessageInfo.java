package com.mivaro.cus.mvp.data.model.task;

/**
 * A message or notice shown on the home page.
 */
public class MessageInfo {

    private String id;
    private String title;
    private String time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }
}
