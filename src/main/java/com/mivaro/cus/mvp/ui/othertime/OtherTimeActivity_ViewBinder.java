/*
 * Butter Knife binder for OtherTimeActivity: bind passes target, finder and source to
 * OtherTimeActivity_ViewBinding and returns it as the Unbinder.
 */
package com.mivaro.cus.mvp.ui.othertime;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OtherTimeActivity_ViewBinder implements ViewBinder<OtherTimeActivity> {
  @Override
  public Unbinder bind(Finder finder, OtherTimeActivity target, Object source) {
    return new OtherTimeActivity_ViewBinding<>(target, finder, source);
  }
}
