/*
 * Implements ButterKnife's ViewBinder for the done-list ViewHolder: bind returns a new binding
 * that fills the holder's views and later clears them.
 */
package com.mivaro.cus.mvp.ui.tasklist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskListDoneAdapter$ViewHolder_ViewBinder implements ViewBinder<TaskListDoneAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TaskListDoneAdapter.ViewHolder target, Object source) {
    return new TaskListDoneAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
