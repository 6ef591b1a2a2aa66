/*
 * Binds a CustomerChargeActivityV4 by building its view binding; the returned Unbinder is what
 * later clears those bindings.
 */
package com.mivaro.cus.mvp.ui.customercharge;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerChargeActivityV4_ViewBinder implements ViewBinder<CustomerChargeActivityV4> {
  @Override
  public Unbinder bind(Finder finder, CustomerChargeActivityV4 target, Object source) {
    return new CustomerChargeActivityV4_ViewBinding<>(target, finder, source);
  }
}
