/*
 * Gives ButterKnife a factory for FittingApplySuccessActivity's bindings.
 */
package com.mivaro.cus.mvp.ui.fittings.apply;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FittingApplySuccessActivity_ViewBinder implements ViewBinder<FittingApplySuccessActivity> {
  @Override
  public Unbinder bind(Finder finder, FittingApplySuccessActivity target, Object source) {
    // The returned binding has already attached every view and click listener. Callers keep it so
    // they can unbind later.
    return new FittingApplySuccessActivity_ViewBinding<>(target, finder, source);
  }
}
