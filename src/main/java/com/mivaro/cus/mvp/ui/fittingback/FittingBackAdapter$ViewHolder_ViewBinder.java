/*
 * Creates a FittingBackAdapter$ViewHolder_ViewBinding for a row holder, which fills the holder's
 * seven view fields from the row view and serves as the unbinder.
 */
package com.mivaro.cus.mvp.ui.fittingback;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FittingBackAdapter$ViewHolder_ViewBinder implements ViewBinder<FittingBackAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, FittingBackAdapter.ViewHolder target, Object source) {
    return new FittingBackAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
