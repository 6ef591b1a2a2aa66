/*
 * Creates a WorkInit_ViewBinding for the target, which binds the annotated views found in source
 * and serves as the Unbinder that releases them.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4.work;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkInit_ViewBinder implements ViewBinder<com.mivaro.cus.mvp.ui.taskdetail.v4.work.WorkInit> {
  @Override public Unbinder bind(Finder finder,
      com.mivaro.cus.mvp.ui.taskdetail.v4.work.WorkInit target, Object source) {
    return new WorkInit_ViewBinding<>(target, finder, source);
  }
}
