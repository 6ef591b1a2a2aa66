/*
 * Creates the view binding for a PaymentScannerActivity by passing the target, finder and view
 * source straight to the PaymentScannerActivity_ViewBinding constructor.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaymentScannerActivity_ViewBinder implements ViewBinder<PaymentScannerActivity> {
  @Override
  public Unbinder bind(Finder finder, PaymentScannerActivity target, Object source) {
    return new PaymentScannerActivity_ViewBinding<>(target, finder, source);
  }
}
