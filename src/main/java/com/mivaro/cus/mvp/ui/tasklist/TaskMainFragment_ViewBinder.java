/*
 * Lets Butter Knife bind a TaskMainFragment by creating a TaskMainFragment_ViewBinding for the
 * given target and view source.
 */
package com.mivaro.cus.mvp.ui.tasklist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskMainFragment_ViewBinder implements ViewBinder<TaskMainFragment> {
  @Override public Unbinder bind(Finder finder, TaskMainFragment target, Object source) {
    return new TaskMainFragment_ViewBinding<>(target, finder, source);
  }
}
