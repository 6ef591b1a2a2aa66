/*
 * Creates the PaymentConfirmActivity_ViewBinding for a target and source, and returns it as the
 * Unbinder that clears those bindings later.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaymentConfirmActivity_ViewBinder implements ViewBinder<PaymentConfirmActivity> {
  @Override
  public Unbinder bind(Finder finder, PaymentConfirmActivity target, Object source) {
    return new PaymentConfirmActivity_ViewBinding<>(target, finder, source);
  }
}
