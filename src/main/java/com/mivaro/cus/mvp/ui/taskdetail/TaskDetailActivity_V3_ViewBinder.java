/*
 * ButterKnife entry point for TaskDetailActivity_V3. bind returns a new
 * TaskDetailActivity_V3_ViewBinding for the target and source, which performs the view
 * assignments.
 */
package com.mivaro.cus.mvp.ui.taskdetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskDetailActivity_V3_ViewBinder implements ViewBinder<TaskDetailActivity_V3> {
  @Override public Unbinder bind(Finder finder, TaskDetailActivity_V3 target, Object source) {
    return new TaskDetailActivity_V3_ViewBinding<>(target, finder, source);
  }
}
