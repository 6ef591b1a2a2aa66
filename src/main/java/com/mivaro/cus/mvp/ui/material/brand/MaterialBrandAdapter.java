package com.mivaro.cus.mvp.ui.material.brand;

import android.content.Context;

import com.mivaro.cus.mvp.data.model.MaterialLayer;
import com.mivaro.cus.mvp.ui.material.DescCodeAdapter;

import java.util.List;

/**
 * Rows of the brand (layer) search: the description in tv_text_1 and the layer code in
 * tv_text_2, which a tapped row returns as "FirstLaycode".
 */
public class MaterialBrandAdapter extends DescCodeAdapter<MaterialLayer> {

    public MaterialBrandAdapter(Context context) {
        super(context);
    }

    /**
     * null clears the rows.
     */
    public void setLayers(List<MaterialLayer> layers) {
        setRows(layers);
    }

    @Override
    protected String getDesc(MaterialLayer layer) {
        return layer.getMaterLayerDesc();
    }

    @Override
    protected String getCode(MaterialLayer layer) {
        return layer.getMaterLayerCode();
    }
}
