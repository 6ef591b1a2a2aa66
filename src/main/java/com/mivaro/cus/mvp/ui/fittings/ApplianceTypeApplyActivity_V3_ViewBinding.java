/*
 * Fills the activity's two search boxes and its result list from the layout and clears them again
 * on unbind. The constructor does the lookups, and unbind may be called only once.
 */
package com.mivaro.cus.mvp.ui.fittings;

import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class ApplianceTypeApplyActivity_V3_ViewBinding<T extends ApplianceTypeApplyActivity_V3> implements Unbinder {
  protected T target;

  public ApplianceTypeApplyActivity_V3_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or of another type, and the string names
    // the field in that error.
    target.mSearchText1 = finder.findRequiredViewAsType(source, R.id.et_search_suning, "field 'mSearchText1'", EditText.class);
    target.mSearchText2 = finder.findRequiredViewAsType(source, R.id.et_search_factory, "field 'mSearchText2'", EditText.class);
    target.mListView = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'mListView'", ListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchText1 = null;
    target.mSearchText2 = null;
    target.mListView = null;

    this.target = null;
  }
}
