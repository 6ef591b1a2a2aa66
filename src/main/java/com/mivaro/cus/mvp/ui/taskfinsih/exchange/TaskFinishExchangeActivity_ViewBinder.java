/*
 * Butter Knife entry point that creates a TaskFinishExchangeActivity_ViewBinding for the given
 * activity; that binding does the view lookups and click wiring.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.exchange;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class TaskFinishExchangeActivity_ViewBinder implements ViewBinder<TaskFinishExchangeActivity> {
  @Override
  public Unbinder bind(Finder finder, TaskFinishExchangeActivity target, Object source) {
    return new TaskFinishExchangeActivity_ViewBinding<>(target, finder, source);
  }
}
