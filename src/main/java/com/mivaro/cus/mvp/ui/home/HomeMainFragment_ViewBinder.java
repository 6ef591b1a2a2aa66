/*
 * Adapts HomeMainFragment to ButterKnife's ViewBinder by handing each bind call to a new
 * HomeMainFragment_ViewBinding.
 */
package com.mivaro.cus.mvp.ui.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeMainFragment_ViewBinder implements ViewBinder<HomeMainFragment> {
  @Override
  public Unbinder bind(Finder finder, HomeMainFragment target, Object source) {
    return new HomeMainFragment_ViewBinding(target, finder, source);
  }
}
