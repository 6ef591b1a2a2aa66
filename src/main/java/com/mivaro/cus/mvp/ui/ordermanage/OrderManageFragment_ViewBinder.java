/*
 * Gives ButterKnife a factory that builds the OrderManageFragment_ViewBinding for a fragment and
 * returns it as the Unbinder that later clears those bindings.
 */
package com.mivaro.cus.mvp.ui.ordermanage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderManageFragment_ViewBinder implements ViewBinder<OrderManageFragment> {
  @Override
  public Unbinder bind(Finder finder, OrderManageFragment target, Object source) {
    return new OrderManageFragment_ViewBinding<>(target, finder, source);
  }
}
