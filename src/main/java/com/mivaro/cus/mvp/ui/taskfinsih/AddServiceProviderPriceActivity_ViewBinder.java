/*
 * Creates AddServiceProviderPriceActivity_ViewBinding for the given target and view source; the
 * returned Unbinder later nulls the three bound input fields.
 */
package com.mivaro.cus.mvp.ui.taskfinsih;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddServiceProviderPriceActivity_ViewBinder implements ViewBinder<AddServiceProviderPriceActivity> {
  @Override public Unbinder bind(Finder finder, AddServiceProviderPriceActivity target, Object source) {
    return new AddServiceProviderPriceActivity_ViewBinding<>(target, finder, source);
  }
}
