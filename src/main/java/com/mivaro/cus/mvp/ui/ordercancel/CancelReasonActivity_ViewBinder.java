/*
 * Binds a CancelReasonActivity by returning a new CancelReasonActivity_ViewBinding, built from the
 * given target, finder and source, as its Unbinder.
 */
package com.mivaro.cus.mvp.ui.ordercancel;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CancelReasonActivity_ViewBinder implements ViewBinder<CancelReasonActivity> {
  @Override
  public Unbinder bind(Finder finder, CancelReasonActivity target, Object source) {
    return new CancelReasonActivity_ViewBinding<>(target, finder, source);
  }
}
