/*
 * Looks up six required views of SearchMaterialActivity_V3 by id through the ButterKnife Finder
 * and stores them in the activity's fields, then nulls those same fields in unbind. The binding
 * holds the activity in target between the two calls, so each binding can be unbound only once.
 */
package com.mivaro.cus.mvp.ui.material;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;
import com.mivaro.cus.extras.pulltorefresh.PullToRefreshListView;

public class SearchMaterialActivity_V3_ViewBinding<T extends SearchMaterialActivity_V3>
    implements Unbinder {
  protected T target;

  public SearchMaterialActivity_V3_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and names its field in the description, so a missing or wrongly
    // typed view fails binding at once instead of leaving a null field behind.
    target.mTypeLayout =
        finder.findRequiredViewAsType(source, R.id.ll_type, "field 'mTypeLayout'",
            LinearLayout.class);
    target.mTypeSpinner =
        finder.findRequiredViewAsType(source, R.id.sp_type, "field 'mTypeSpinner'", Spinner.class);
    target.mBrandEdit =
        finder.findRequiredViewAsType(source, R.id.et_brand, "field 'mBrandEdit'", EditText.class);
    target.mCategoryEdit =
        finder.findRequiredViewAsType(source, R.id.et_search_category, "field 'mCategoryEdit'",
            EditText.class);
    target.mMaterialEdit =
        finder.findRequiredViewAsType(source, R.id.et_search_material, "field 'mMaterialEdit'",
            EditText.class);
    target.mPullToRefresh =
        finder.findRequiredViewAsType(source, R.id.lv_materials, "field 'mPullToRefresh'",
            PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws rather than
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTypeLayout = null;
    target.mTypeSpinner = null;
    target.mBrandEdit = null;
    target.mCategoryEdit = null;
    target.mMaterialEdit = null;
    target.mPullToRefresh = null;

    // Cleared last, after the activity's fields, so the binding stops referring to the activity
    // and the check above catches any later unbind.
    this.target = null;
  }
}
