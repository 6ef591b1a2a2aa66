/*
 * Lets ButterKnife bind a MyselfFragment by constructing MyselfFragment_ViewBinding from the
 * finder, fragment and view source, and returning it as the Unbinder.
 */
package com.mivaro.cus.mvp.ui.myself;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyselfFragment_ViewBinder implements ViewBinder<MyselfFragment> {
  @Override public Unbinder bind(Finder finder, MyselfFragment target, Object source) {
    return new MyselfFragment_ViewBinding<>(target, finder, source);
  }
}
