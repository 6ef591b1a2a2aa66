/*
 * Hands the activity and view source to PaymentCreateActivity_ViewBinding and returns it as the
 * Unbinder the caller keeps.
 */
package com.mivaro.cus.mvp.ui.payment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaymentCreateActivity_ViewBinder implements ViewBinder<PaymentCreateActivity> {
  @Override public Unbinder bind(Finder finder, PaymentCreateActivity target, Object source) {
    return new PaymentCreateActivity_ViewBinding<>(target, finder, source);
  }
}
