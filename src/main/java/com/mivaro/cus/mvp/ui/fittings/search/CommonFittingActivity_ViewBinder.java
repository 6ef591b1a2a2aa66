/*
 * Hands ButterKnife a CommonFittingActivity_ViewBinding for the given activity and view source,
 * returned as its Unbinder.
 */
package com.mivaro.cus.mvp.ui.fittings.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommonFittingActivity_ViewBinder implements ViewBinder<CommonFittingActivity> {
  @Override
  public Unbinder bind(Finder finder, final CommonFittingActivity target, Object source) {
    return new CommonFittingActivity_ViewBinding<>(target, finder, source);
  }
}
