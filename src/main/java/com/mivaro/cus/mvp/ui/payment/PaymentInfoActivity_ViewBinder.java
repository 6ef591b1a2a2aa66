/*
 * Butter Knife binder for PaymentInfoActivity: bind creates the ViewBinding that looks up its
 * views and is returned as their Unbinder.
 */
package com.mivaro.cus.mvp.ui.payment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaymentInfoActivity_ViewBinder implements ViewBinder<PaymentInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, PaymentInfoActivity target, Object source) {
    return new PaymentInfoActivity_ViewBinding<>(target, finder, source);
  }
}
