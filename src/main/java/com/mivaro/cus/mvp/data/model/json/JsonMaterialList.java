/*
 * Carries the Material entries of one search page in materialList, and extends PagedJsonBase_V3.
 */
package com.mivaro.cus.mvp.data.model.json;

import com.mivaro.cus.mvp.data.model.Material;

import java.util.List;

/**
 * One page of the material search.
 */
public class JsonMaterialList extends PagedJsonBase_V3 {

    private List<Material> materialList;

    public List<Material> getMaterialList() {
        return materialList;
    }
}
