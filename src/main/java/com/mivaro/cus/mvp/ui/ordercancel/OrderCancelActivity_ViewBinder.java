/*
 * Binds an OrderCancelActivity by returning a new OrderCancelActivity_ViewBinding, built from the
 * given target, finder and source, as its Unbinder.
 */
package com.mivaro.cus.mvp.ui.ordercancel;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderCancelActivity_ViewBinder implements ViewBinder<OrderCancelActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderCancelActivity target, Object source) {
    return new OrderCancelActivity_ViewBinding<>(target, finder, source);
  }
}
