/*
 * Pairs an attribute code with a value; the code can be both set and read, while the value has
 * only a setter.
 */
package com.mivaro.cus.mvp.data.model;

/**
 * A changed product attribute, sent by attribute code.
 */
public class AttributeChangedItem {

    private String attributeCode;
    private String attributeValue;

    public String getAttributeCode() {
        return attributeCode;
    }

    public void setAttributeCode(String attributeCode) {
        this.attributeCode = attributeCode;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }
}
