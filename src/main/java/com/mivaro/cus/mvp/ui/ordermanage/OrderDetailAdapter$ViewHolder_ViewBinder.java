/*
 * Supplies the binder that creates the view binding for one order detail row holder.
 */
package com.mivaro.cus.mvp.ui.ordermanage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderDetailAdapter$ViewHolder_ViewBinder implements ViewBinder<OrderDetailAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OrderDetailAdapter.ViewHolder target, Object source) {
    return new OrderDetailAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
