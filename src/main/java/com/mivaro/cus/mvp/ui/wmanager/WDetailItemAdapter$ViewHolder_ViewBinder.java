/*
 * Factory that ButterKnife calls to bind a WDetailItemAdapter.ViewHolder; it returns the binding,
 * whose unbind later clears the holder's views.
 */
package com.mivaro.cus.mvp.ui.wmanager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WDetailItemAdapter$ViewHolder_ViewBinder implements ViewBinder<WDetailItemAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, WDetailItemAdapter.ViewHolder target, Object source) {
    return new WDetailItemAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
