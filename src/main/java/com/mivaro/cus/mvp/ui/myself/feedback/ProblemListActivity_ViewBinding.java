/*
 * Looks up the list view of ProblemListActivity in the given source and stores it on the activity.
 * unbind clears that field and the stored target, so it works once per binding.
 */
package com.mivaro.cus.mvp.ui.myself.feedback;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class ProblemListActivity_ViewBinding<T extends ProblemListActivity> implements Unbinder {
  protected T target;

  public ProblemListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;

    this.target = null;
  }
}
