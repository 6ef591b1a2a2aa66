/*
 * Binds a WDetailItemActivity by creating a WDetailItemActivity_ViewBinding, which looks up the
 * views at once and serves as the Unbinder.
 */
package com.mivaro.cus.mvp.ui.wmanager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WDetailItemActivity_ViewBinder
  implements ViewBinder<WDetailItemActivity>
{
  public Unbinder bind(Finder finder, WDetailItemActivity target, Object source)
  {
    return new WDetailItemActivity_ViewBinding<>(target, finder, source);
  }
}
