/*
 * Creates the binding for a PaymentSuccessfulActivity by building a
 * PaymentSuccessfulActivity_ViewBinding from the target, finder and source, and returns it as the
 * Unbinder.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaymentSuccessfulActivity_ViewBinder implements ViewBinder<PaymentSuccessfulActivity> {
  @Override
  public Unbinder bind(Finder finder, PaymentSuccessfulActivity target, Object source) {
    return new PaymentSuccessfulActivity_ViewBinding<>(target, finder, source);
  }
}
