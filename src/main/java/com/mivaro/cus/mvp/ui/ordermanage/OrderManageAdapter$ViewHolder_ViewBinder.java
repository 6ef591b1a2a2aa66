/*
 * Hands ButterKnife an OrderManageAdapter$ViewHolder_ViewBinding for a row holder, which fills the
 * holder's view fields from the row view.
 */
package com.mivaro.cus.mvp.ui.ordermanage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderManageAdapter$ViewHolder_ViewBinder implements ViewBinder<OrderManageAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OrderManageAdapter.ViewHolder target, Object source) {
    return new OrderManageAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
