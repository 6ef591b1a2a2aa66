/*
 * Lets Butter Knife bind a PaymentHandleActivity by creating a new
 * PaymentHandleActivity_ViewBinding for the given target, finder and source on each bind call.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class PaymentHandleActivity_ViewBinder implements ViewBinder<PaymentHandleActivity> {
  @Override public Unbinder bind(Finder finder, PaymentHandleActivity target, Object source) {
    return new PaymentHandleActivity_ViewBinding<>(target, finder, source);
  }
}
