/*
 * Creates a MainActivityV3_ViewBinding for the target; that binding fills its view fields and is
 * returned as the Unbinder.
 */
package com.mivaro.cus.mvp.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivityV3_ViewBinder implements ViewBinder<MainActivityV3> {
  @Override public Unbinder bind(Finder finder, final MainActivityV3 target, Object source) {
    return new MainActivityV3_ViewBinding<>(target, finder, source);
  }
}
