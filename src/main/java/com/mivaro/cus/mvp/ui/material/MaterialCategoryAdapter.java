package com.mivaro.cus.mvp.ui.material;

import android.content.Context;

import com.mivaro.cus.mvp.data.model.MaterialCategory;

import java.util.List;

/**
 * Rows of the category search: the description in tv_text_1 and the code in tv_text_2. A tapped
 * row hands the text of tv_text_2 to the category field, which the material search sends as the
 * category code.
 */
public class MaterialCategoryAdapter extends DescCodeAdapter<MaterialCategory> {

    public MaterialCategoryAdapter(Context context) {
        super(context);
    }

    /**
     * The list is kept, not copied: the screen changes it and calls notifyDataSetChanged.
     */
    public void setCategories(List<MaterialCategory> categories) {
        setRows(categories);
    }

    @Override
    protected String getDesc(MaterialCategory category) {
        return category.getMaterCategoryDesc();
    }

    @Override
    protected String getCode(MaterialCategory category) {
        return category.getMaterCategoryCode();
    }
}
