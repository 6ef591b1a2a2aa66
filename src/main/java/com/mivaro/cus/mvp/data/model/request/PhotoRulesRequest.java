package com.mivaro.cus.mvp.data.model.request;

/**
 * Query of the photo upload rules of a scene (for example "1" another visit date, "2" cancel,
 * "3" completion, "4" part application) for a category and brand; logo is the order's
 * original-receipt flag.
 */
public class PhotoRulesRequest {

    private String logo;
    private String scenes;
    private String category;
    private String brand;

    public PhotoRulesRequest() {
    }

    public PhotoRulesRequest(String logo, String scenes, String category, String brand) {
        this.logo = logo;
        this.scenes = scenes;
        this.category = category;
        this.brand = brand;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setScenes(String scenes) {
        this.scenes = scenes;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
