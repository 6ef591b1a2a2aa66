/*
 * Implements ButterKnife's ViewBinder for the adapter's row holder: bind returns a
 * ShopCarAdapter$ViewHolder_ViewBinding that fills the holder's views from source.
 */
package com.mivaro.cus.mvp.ui.shopcar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopCarAdapter$ViewHolder_ViewBinder implements ViewBinder<ShopCarAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ShopCarAdapter.ViewHolder target, Object source) {
    return new ShopCarAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
