/*
 * Gives ButterKnife a binder for TaskListSearchActivity whose bind call builds the binding that
 * fills the activity's view fields.
 */
package com.mivaro.cus.mvp.ui.tasklist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskListSearchActivity_ViewBinder implements ViewBinder<TaskListSearchActivity> {
  @Override public Unbinder bind(Finder finder, TaskListSearchActivity target, Object source) {
    return new TaskListSearchActivity_ViewBinding<>(target, finder, source);
  }
}
