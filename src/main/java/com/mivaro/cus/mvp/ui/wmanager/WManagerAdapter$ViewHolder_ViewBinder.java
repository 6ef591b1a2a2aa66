/*
 * Hands a WManagerAdapter.ViewHolder and its row view to a new
 * WManagerAdapter$ViewHolder_ViewBinding that fills the holder's fields.
 */
package com.mivaro.cus.mvp.ui.wmanager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WManagerAdapter$ViewHolder_ViewBinder implements ViewBinder<WManagerAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, WManagerAdapter.ViewHolder target, Object source) {
    return new WManagerAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
