/*
 * Holds the MaterialLayer list under the JSON name materialList, next to the status fields
 * inherited from JsonBase_V3.
 */
package com.mivaro.cus.mvp.data.model.json;

import com.mivaro.cus.mvp.data.model.MaterialLayer;

import java.util.List;

/**
 * Brands (layers) of a material category.
 */
public class JsonMaterialBrand_V3 extends JsonBase_V3 {

    private List<MaterialLayer> materialList;

    public List<MaterialLayer> getMaterialList() {
        return materialList;
    }
}
