/*
 * Gives ButterKnife a factory that builds the OrderSearchActivity_ViewBinding for an activity and
 * returns it as the Unbinder that later clears those bindings.
 */
package com.mivaro.cus.mvp.ui.ordersearch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderSearchActivity_ViewBinder implements ViewBinder<OrderSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderSearchActivity target, Object source) {
    return new OrderSearchActivity_ViewBinding<>(target, finder, source);
  }
}
