/*
 * Provides ButterKnife with a binder for TaskMaterialAdapter_V3.ServiceHolder: each bind call
 * builds a ServiceHolder view binding from the given finder and source and returns it as the
 * Unbinder.
 */
package com.mivaro.cus.mvp.ui.taskfinsih;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskMaterialAdapter_V3$ServiceHolder_ViewBinder
    implements ViewBinder<TaskMaterialAdapter_V3.ServiceHolder> {
  @Override
  public Unbinder bind(Finder finder, final TaskMaterialAdapter_V3.ServiceHolder target,
      Object source) {
    return new TaskMaterialAdapter_V3$ServiceHolder_ViewBinding<>(target, finder, source);
  }
}
