/*
 * ButterKnife entry point for TaskCancelActivity_V3. bind only creates the binding object, which
 * looks up and assigns the activity's three views.
 */
package com.mivaro.cus.mvp.ui.taskcancel;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskCancelActivity_V3_ViewBinder implements ViewBinder<TaskCancelActivity_V3> {
  @Override public Unbinder bind(Finder finder, TaskCancelActivity_V3 target, Object source) {
    return new TaskCancelActivity_V3_ViewBinding<>(target, finder, source);
  }
}
