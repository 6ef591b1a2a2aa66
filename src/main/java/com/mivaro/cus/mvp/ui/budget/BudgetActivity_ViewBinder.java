/*
 * Creates the BudgetActivity_ViewBinding that attaches BudgetActivity's views and click handlers,
 * and returns it for later unbinding.
 */
package com.mivaro.cus.mvp.ui.budget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BudgetActivity_ViewBinder implements ViewBinder<BudgetActivity> {
  @Override public Unbinder bind(Finder finder, BudgetActivity target, Object source) {
    return new BudgetActivity_ViewBinding<>(target, finder, source);
  }
}
