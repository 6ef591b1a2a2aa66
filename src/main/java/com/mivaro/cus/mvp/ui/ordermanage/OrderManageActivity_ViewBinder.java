/*
 * Hands ButterKnife an OrderManageActivity_ViewBinding for the target activity, which looks up and
 * holds its bound views.
 */
package com.mivaro.cus.mvp.ui.ordermanage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderManageActivity_ViewBinder implements ViewBinder<OrderManageActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderManageActivity target, Object source) {
    return new OrderManageActivity_ViewBinding<>(target, finder, source);
  }
}
