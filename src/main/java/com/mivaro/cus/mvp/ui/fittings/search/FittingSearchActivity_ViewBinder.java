/*
 * Hands ButterKnife a FittingSearchActivity_ViewBinding for the given activity and view source,
 * returned as its Unbinder.
 */
package com.mivaro.cus.mvp.ui.fittings.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FittingSearchActivity_ViewBinder implements ViewBinder<FittingSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, final FittingSearchActivity target, Object source) {
    return new FittingSearchActivity_ViewBinding<>(target, finder, source);
  }
}
