package com.mivaro.cus.mvp.data.model.json;

import com.mivaro.cus.mvp.data.model.MaterialCategory;

import java.util.List;

/**
 * One page of the material category search.
 */
public class JsonMaterialCategoryList extends PagedJsonBase_V3 {

    private List<MaterialCategory> materialList;

    public List<MaterialCategory> getMaterialList() {
        return materialList;
    }
}
