/*
 * Lets Butter Knife bind the activity's fields and its click handler by creating an
 * ExchangeCommoditySelectActivity_ViewBinding for the given target and source, which unbind later
 * clears.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.exchange;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ExchangeCommoditySelectActivity_ViewBinder implements ViewBinder<ExchangeCommoditySelectActivity> {
  @Override public Unbinder bind(Finder finder, ExchangeCommoditySelectActivity target, Object source) {
    return new ExchangeCommoditySelectActivity_ViewBinding<>(target, finder, source);
  }
}
