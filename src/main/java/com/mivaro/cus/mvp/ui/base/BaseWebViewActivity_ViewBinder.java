/*
 * Creates the BaseWebViewActivity_ViewBinding for an activity and returns it as the Unbinder that
 * later releases the views.
 */
package com.mivaro.cus.mvp.ui.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseWebViewActivity_ViewBinder implements ViewBinder<BaseWebViewActivity> {
  @Override public Unbinder bind(Finder finder, BaseWebViewActivity target, Object source) {
    return new BaseWebViewActivity_ViewBinding<>(target, finder, source);
  }
}
