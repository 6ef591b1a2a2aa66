package com.mivaro.cus.mvp.data.model;

/**
 * One image of the home banner.
 *
 * url is the image shown, linkUrl the id the detail page is opened with.
 */
public class BannerBean {

    private String title;
    private String url;
    private String linkUrl;

    public BannerBean(String title, String url, String linkUrl) {
        this.title = title;
        this.url = url;
        this.linkUrl = linkUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
