/*
 * Binds an AtpCheckActivity by creating its view binding, which fills the three view fields, and
 * returns that binding as the Unbinder that later clears them.
 */
package com.mivaro.cus.mvp.ui.atpcheck;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AtpCheckActivity_ViewBinder implements ViewBinder<AtpCheckActivity> {
  @Override public Unbinder bind(Finder finder, AtpCheckActivity target, Object source) {
    return new AtpCheckActivity_ViewBinding<>(target, finder, source);
  }
}
