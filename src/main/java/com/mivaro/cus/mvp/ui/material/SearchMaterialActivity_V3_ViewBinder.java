/*
 * Gives ButterKnife a binding for SearchMaterialActivity_V3: bind returns a
 * SearchMaterialActivity_V3_ViewBinding that fills the activity's view fields from source and
 * clears them again through unbind.
 */
package com.mivaro.cus.mvp.ui.material;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Function: SearchMaterialActivity_V3_ViewBinder 实现
 *
 */
public final class SearchMaterialActivity_V3_ViewBinder implements ViewBinder<SearchMaterialActivity_V3> {

    @Override
    public Unbinder bind(Finder finder, SearchMaterialActivity_V3 target, Object source) {
        return new SearchMaterialActivity_V3_ViewBinding<>(target, finder, source);
    }

}
