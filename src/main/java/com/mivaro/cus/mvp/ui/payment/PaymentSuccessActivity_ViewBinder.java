/*
 * Butter Knife binder for PaymentSuccessActivity: bind builds the ViewBinding that sets its views
 * and click listener and later undoes them.
 */
package com.mivaro.cus.mvp.ui.payment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaymentSuccessActivity_ViewBinder implements ViewBinder<PaymentSuccessActivity> {
  @Override
  public Unbinder bind(Finder finder, PaymentSuccessActivity target, Object source) {
    return new PaymentSuccessActivity_ViewBinding<>(target, finder, source);
  }
}
