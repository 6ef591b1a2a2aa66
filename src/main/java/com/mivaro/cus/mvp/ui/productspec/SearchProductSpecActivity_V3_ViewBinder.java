/*
 * Butter Knife binder for SearchProductSpecActivity_V3: bind builds the ViewBinding that assigns
 * the search field, list and prompt, and returns it as the Unbinder.
 */
package com.mivaro.cus.mvp.ui.productspec;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchProductSpecActivity_V3_ViewBinder implements ViewBinder<SearchProductSpecActivity_V3> {
  @Override
  public Unbinder bind(Finder finder, SearchProductSpecActivity_V3 target, Object source) {
    return new SearchProductSpecActivity_V3_ViewBinding<>(target, finder, source);
  }
}
