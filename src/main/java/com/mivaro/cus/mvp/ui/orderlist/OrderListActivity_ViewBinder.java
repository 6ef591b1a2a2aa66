/*
 * Lets ButterKnife bind OrderListActivity's views and click handlers by creating an
 * OrderListActivity_ViewBinding for the target and source.
 */
package com.mivaro.cus.mvp.ui.orderlist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderListActivity_ViewBinder implements ViewBinder<OrderListActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderListActivity target, Object source) {
    return new OrderListActivity_ViewBinding<>(target, finder, source);
  }
}
