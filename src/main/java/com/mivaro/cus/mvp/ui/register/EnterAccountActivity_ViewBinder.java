/*
 * Creates an EnterAccountActivity_ViewBinding for the given activity, which looks up the views at
 * once and returns the Unbinder that clears them.
 */
package com.mivaro.cus.mvp.ui.register;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnterAccountActivity_ViewBinder implements ViewBinder<EnterAccountActivity> {
  @Override
  public Unbinder bind(Finder finder, EnterAccountActivity target, Object source) {
    return new EnterAccountActivity_ViewBinding<>(target, finder, source);
  }
}
