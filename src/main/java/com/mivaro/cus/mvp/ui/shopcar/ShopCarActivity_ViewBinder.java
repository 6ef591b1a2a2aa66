/*
 * Lets ButterKnife bind a ShopCarActivity by creating a ShopCarActivity_ViewBinding, which
 * performs the lookups and serves as the returned Unbinder.
 */
package com.mivaro.cus.mvp.ui.shopcar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopCarActivity_ViewBinder implements ViewBinder<ShopCarActivity> {
  @Override
  public Unbinder bind(Finder finder, ShopCarActivity target, Object source) {
    return new ShopCarActivity_ViewBinding<>(target, finder, source);
  }
}
