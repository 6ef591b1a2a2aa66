/*
 * Binds the list view of the logistics info screen into the activity's mListView field and clears
 * it again on unbind; a second unbind throws.
 */
package com.mivaro.cus.mvp.ui.taskdetail.logisticsinfo;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class LogisticsActivity_ViewBinding<T extends LogisticsActivity> implements Unbinder {
  protected T target;

  public LogisticsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fails at once if the layout has no view with this id.
    target.mListView = finder.findRequiredViewAsType(source, R.id.lv_logsitics_info, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;

    this.target = null;
  }
}
