/*
 * Creates a PaymentDetailActivity_ViewBinding for the given activity and source, and returns it as
 * the Unbinder used to clear the bindings.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaymentDetailActivity_ViewBinder implements ViewBinder<PaymentDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, PaymentDetailActivity target, Object source) {
    return new PaymentDetailActivity_ViewBinding<>(target, finder, source);
  }
}
