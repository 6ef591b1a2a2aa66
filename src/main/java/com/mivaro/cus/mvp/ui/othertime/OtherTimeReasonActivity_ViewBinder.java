/*
 * Hands Butter Knife a new OtherTimeReasonActivity_ViewBinding for each bind call, returned as the
 * Unbinder the caller later uses to release the bindings.
 */
package com.mivaro.cus.mvp.ui.othertime;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OtherTimeReasonActivity_ViewBinder implements ViewBinder<OtherTimeReasonActivity> {
  @Override
  public Unbinder bind(Finder finder, OtherTimeReasonActivity target, Object source) {
    return new OtherTimeReasonActivity_ViewBinding<>(target, finder, source);
  }
}
