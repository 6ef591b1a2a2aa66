package com.mivaro.cus.mvp.data.model;

/**
 * A product specification (model) of a product group.
 */
public class ProductSpecification_V3 {

    private String attributeId;
    private String attributeDesc;

    public String getAttributeId() {
        return attributeId;
    }

    public String getAttributeDesc() {
        return attributeDesc;
    }
}
