/*
 * Binds an AtpCheckAdapter.ViewHolder to the views of one list row and returns the Unbinder that
 * can clear them again.
 */
package com.mivaro.cus.mvp.ui.atpcheck;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AtpCheckAdapter$ViewHolder_ViewBinder implements ViewBinder<AtpCheckAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, AtpCheckAdapter.ViewHolder target, Object source) {
    return new AtpCheckAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
