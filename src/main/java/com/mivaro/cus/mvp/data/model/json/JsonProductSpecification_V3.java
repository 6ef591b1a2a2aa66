/*
 * Adds a ProductSpecification_V3 list to what PagedJsonBase_V3 provides; the getter returns the
 * exact list last set, or null if none was.
 */
package com.mivaro.cus.mvp.data.model.json;

import com.mivaro.cus.mvp.data.model.ProductSpecification_V3;

import java.util.List;

public class JsonProductSpecification_V3 extends PagedJsonBase_V3 {

    private List<ProductSpecification_V3> propertyList;

    public List<ProductSpecification_V3> getPropertyList() {
        return propertyList;
    }

    public void setPropertyList(List<ProductSpecification_V3> propertyList) {
        this.propertyList = propertyList;
    }
}
