/*
 * ButterKnife entry point that binds the activity's views by creating a
 * FittingTrackingDetailActivity_ViewBinding for the given target and source.
 */
package com.mivaro.cus.mvp.ui.fittings.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FittingTrackingDetailActivity_ViewBinder
    implements ViewBinder<FittingTrackingDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, FittingTrackingDetailActivity target, Object source) {
    return new FittingTrackingDetailActivity_ViewBinding<>(target, finder, source);
  }
}
