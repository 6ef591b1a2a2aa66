package com.mivaro.cus.mvp.data.model.task;

/**
 * An advertisement of the home banner.
 */
public class Advertisement {

    private String id;
    private String image; //image url
    private String content;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }
}
