/*
 * Creates the view binding for a PaymentSignatureActivity by passing the target, finder and source
 * to the PaymentSignatureActivity_ViewBinding constructor.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaymentSignatureActivity_ViewBinder implements ViewBinder<PaymentSignatureActivity> {
  @Override
  public Unbinder bind(Finder finder, PaymentSignatureActivity target, Object source) {
    return new PaymentSignatureActivity_ViewBinding<>(target, finder, source);
  }
}
