/*
 * Gives Butter Knife a factory for FaultMaintainActivity: bind builds the binding object that both
 * looks up the activity's views and later clears them.
 */
package com.mivaro.cus.mvp.ui.faultmaintain;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FaultMaintainActivity_ViewBinder implements ViewBinder<FaultMaintainActivity> {
  @Override public Unbinder bind(Finder finder, FaultMaintainActivity target, Object source) {
    return new FaultMaintainActivity_ViewBinding<>(target, finder, source);
  }
}
