package com.mivaro.cus.mvp.ui.payment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaymentEppActivity_ViewBinder implements ViewBinder<PaymentEppActivity> {
  /**
   * Binds fields and methods in {@code target} to {@code source}.
   *
   * @param finder the object to use for view lookups.
   * @param target the target of the binding.
   * @param source the root view or object that contains bindable views.
   */
  @Override
  public Unbinder bind(Finder finder, PaymentEppActivity target, Object source) {
      // Each call returns a new binding, and calling unbind on it clears the fields it set.
      return new PaymentEppActivity_ViewBinding<>(target, finder, source);
  }


}
