/*
 * Provides ButterKnife with a binder for ServicePriceHolder: bind passes the target, finder and
 * source to the matching view binding and returns that binding as the Unbinder.
 */
package com.mivaro.cus.mvp.ui.taskfinsih;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskMaterialAdapter_V3$ServicePriceHolder_ViewBinder
    implements ViewBinder<TaskMaterialAdapter_V3.ServicePriceHolder> {
  @Override
  public Unbinder bind(Finder finder, final TaskMaterialAdapter_V3.ServicePriceHolder target,
      Object source) {
    return new TaskMaterialAdapter_V3$ServicePriceHolder_ViewBinding<>(target, finder, source);
  }
}
