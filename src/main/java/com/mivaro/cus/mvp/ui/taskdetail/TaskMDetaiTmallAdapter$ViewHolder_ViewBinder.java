/*
 * Supplies the ButterKnife ViewBinder for the adapter's ViewHolder; bind wraps the target in a
 * ViewBinding that looks up every view immediately.
 */
package com.mivaro.cus.mvp.ui.taskdetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskMDetaiTmallAdapter$ViewHolder_ViewBinder implements ViewBinder<TaskMDetaiTmallAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TaskMDetaiTmallAdapter.ViewHolder target, Object source) {
    return new TaskMDetaiTmallAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
