/*
 * Lets ButterKnife bind the annotated views of LogDetailActivity by returning a binding whose
 * Unbinder releases them.
 */
package com.mivaro.cus.mvp.ui.log;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LogDetailActivity_ViewBinder implements ViewBinder<LogDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, LogDetailActivity target, Object source) {
    return new LogDetailActivity_ViewBinding<>(target, finder, source);
  }
}
