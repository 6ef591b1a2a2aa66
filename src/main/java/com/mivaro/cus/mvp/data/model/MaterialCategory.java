package com.mivaro.cus.mvp.data.model;

/**
 * A material category found by the category search.
 */
public class MaterialCategory {

    private String materCategoryCode;
    private String materCategoryDesc;

    public String getMaterCategoryCode() {
        return materCategoryCode;
    }

    public String getMaterCategoryDesc() {
        return materCategoryDesc;
    }
}
