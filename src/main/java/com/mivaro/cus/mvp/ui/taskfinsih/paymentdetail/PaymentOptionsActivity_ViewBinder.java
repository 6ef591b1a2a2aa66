/*
 * bind hands the target activity, finder and source to a new PaymentOptionsActivity_ViewBinding
 * and returns it as Butter Knife's Unbinder.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaymentOptionsActivity_ViewBinder implements ViewBinder<PaymentOptionsActivity> {
  @Override public Unbinder bind(Finder finder, PaymentOptionsActivity target, Object source) {
    return new PaymentOptionsActivity_ViewBinding<>(target, finder, source);
  }
}
