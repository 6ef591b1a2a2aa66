/*
 * Creates a MyFavActivity_ViewBinding for the given activity, so ButterKnife binds its views
 * through the ViewBinder interface.
 */
package com.mivaro.cus.mvp.ui.myfav;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyFavActivity_ViewBinder implements ViewBinder<MyFavActivity> {
  @Override
  public Unbinder bind(Finder finder, MyFavActivity target, Object source) {
    return new MyFavActivity_ViewBinding<>(target, finder, source);
  }
}
