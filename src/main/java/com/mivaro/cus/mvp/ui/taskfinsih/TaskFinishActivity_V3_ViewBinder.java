/*
 * Builds a TaskFinishActivity_V3_ViewBinding for the given target and view source and returns it
 * as the Unbinder the caller keeps.
 */
package com.mivaro.cus.mvp.ui.taskfinsih;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskFinishActivity_V3_ViewBinder implements ViewBinder<TaskFinishActivity_V3> {
  @Override public Unbinder bind(Finder finder, TaskFinishActivity_V3 target, Object source) {
    return new TaskFinishActivity_V3_ViewBinding<>(target, finder, source);
  }
}
