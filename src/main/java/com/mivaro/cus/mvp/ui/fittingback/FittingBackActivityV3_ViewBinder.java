/*
 * Creates a FittingBackActivityV3_ViewBinding for the activity, which fills its three view fields
 * from the source and serves as the unbinder.
 */
package com.mivaro.cus.mvp.ui.fittingback;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FittingBackActivityV3_ViewBinder implements ViewBinder<FittingBackActivityV3> {
  @Override public Unbinder bind(Finder finder, FittingBackActivityV3 target, Object source) {
    return new FittingBackActivityV3_ViewBinding<>(target, finder, source);
  }
}
