/*
 * Gives ButterKnife the binding for the task list row holder: bind creates a
 * TaskListTodoAdapter$ViewHolder_ViewBinding, which looks up the row's views at once.
 */
package com.mivaro.cus.mvp.ui.tasklist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskListTodoAdapter$ViewHolder_ViewBinder implements ViewBinder<TaskListTodoAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TaskListTodoAdapter.ViewHolder target, Object source) {
    return new TaskListTodoAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
