/*
 * Fills the search box, view switcher and both list fields of SearchMaterialBrandActivity from
 * source through the ButterKnife Finder, and nulls the same fields in unbind. Each lookup is
 * required, so binding fails if any of the four ids is missing or holds another view type.
 */
package com.mivaro.cus.mvp.ui.material.brand;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class SearchMaterialBrandActivity_ViewBinding<T extends SearchMaterialBrandActivity> implements
        Unbinder {
    protected T target;

    public SearchMaterialBrandActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mSearchEditText =
                finder.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEditText'",
                        EditText.class);
        target.mViewSwitcher =
                finder.findRequiredViewAsType(source, R.id.view_switcher, "field 'mViewSwitcher'",
                        ViewSwitcher.class);
        target.mCategoryListView =
                finder.findRequiredViewAsType(source, R.id.lv_category, "field 'mCategoryListView'",
                        ListView.class);
        target.mBrandListView =
                finder.findRequiredViewAsType(source, R.id.lv_brand, "field 'mBrandListView'",
                        ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: a second unbind throws rather than clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSearchEditText = null;
        target.mViewSwitcher = null;
        target.mCategoryListView = null;
        target.mBrandListView = null;

        // Cleared last, after the activity's fields, so later unbind calls hit the check above.
        this.target = null;
    }
}
