/*
 * Hands Butter Knife a LogisticsActivity_ViewBinding for each LogisticsActivity it binds.
 */
package com.mivaro.cus.mvp.ui.taskdetail.logisticsinfo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LogisticsActivity_ViewBinder implements ViewBinder<LogisticsActivity> {
  @Override
  public Unbinder bind(Finder finder, LogisticsActivity target, Object source) {
    return new LogisticsActivity_ViewBinding<>(target, finder, source);
  }
}
