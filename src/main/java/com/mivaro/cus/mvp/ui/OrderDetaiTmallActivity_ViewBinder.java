/*
 * Gives ButterKnife a binder that builds an OrderDetaiTmallActivity_ViewBinding for the given
 * activity and returns it as the Unbinder.
 */
package com.mivaro.cus.mvp.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderDetaiTmallActivity_ViewBinder implements ViewBinder<OrderDetaiTmallActivity> {
  @Override public Unbinder bind(Finder finder, final OrderDetaiTmallActivity target,
      Object source) {
    return new OrderDetaiTmallActivity_ViewBinding<>(target, finder, source);
  }
}
