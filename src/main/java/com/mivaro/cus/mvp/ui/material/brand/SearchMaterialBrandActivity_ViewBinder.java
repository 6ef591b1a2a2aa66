/*
 * Gives ButterKnife a binding for SearchMaterialBrandActivity: bind returns a
 * SearchMaterialBrandActivity_ViewBinding that fills the activity's four view fields and clears
 * them again on unbind.
 */
package com.mivaro.cus.mvp.ui.material.brand;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Function: SearchMaterialBrandActivity_ViewBinder 实现
 */
public final class SearchMaterialBrandActivity_ViewBinder implements
        ViewBinder<SearchMaterialBrandActivity> {

    @Override
    public Unbinder bind(Finder finder, SearchMaterialBrandActivity target, Object source) {
        return new SearchMaterialBrandActivity_ViewBinding<>(target, finder, source);
    }

}
