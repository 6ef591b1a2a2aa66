/*
 * Looks up the search box, empty-text view and result list by id in source and stores them in the
 * activity's fields. unbind clears those fields again.
 */
package com.mivaro.cus.mvp.ui.tasklist;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;
import com.mivaro.cus.extras.pulltorefresh.PullToRefreshListView;
import com.mivaro.cus.mvp.widget.SearchViewSn;

public class TaskListSearchActivity_ViewBinding<T extends TaskListSearchActivity> implements Unbinder {
  protected T target;

  public TaskListSearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is what ButterKnife reports if the view is missing or has another
    // type.
    target.mSearchView = finder.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchViewSn.class);
    target.mEmptyTextView = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTextView'", TextView.class);
    target.mPullToRefresh = finder.findRequiredViewAsType(source, R.id.lv_task_list_search, "field 'mPullToRefresh'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchView = null;
    target.mEmptyTextView = null;
    target.mPullToRefresh = null;

    this.target = null;
  }
}
