/*
 * Butter Knife's entry point for this activity: bind hands the target, finder and source to a new
 * TaskFinishOtherDayActivity_V3_ViewBinding, which does the field lookups.
 */
package com.mivaro.cus.mvp.ui.taskotherday;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class TaskFinishOtherDayActivity_V3_ViewBinder implements ViewBinder<TaskFinishOtherDayActivity_V3> {
  @Override public Unbinder bind(Finder finder, TaskFinishOtherDayActivity_V3 target, Object source) {
    return new TaskFinishOtherDayActivity_V3_ViewBinding<>(target, finder, source);
  }
}
