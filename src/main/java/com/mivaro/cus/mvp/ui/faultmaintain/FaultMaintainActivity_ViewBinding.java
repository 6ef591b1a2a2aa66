/*
 * Fills the activity's search text field and list view from the source when constructed, and sets
 * both to null when unbind runs, which it may do only once.
 */
package com.mivaro.cus.mvp.ui.faultmaintain;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class FaultMaintainActivity_ViewBinding<T extends FaultMaintainActivity> implements Unbinder {
  protected T target;

  public FaultMaintainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view is not of the given class, and the
    // quoted field name appears in that error.
    target.mSearchView = finder.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchView'", TextView.class);
    target.mListView = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'mListView'", ListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchView = null;
    target.mListView = null;

    this.target = null;
  }
}
