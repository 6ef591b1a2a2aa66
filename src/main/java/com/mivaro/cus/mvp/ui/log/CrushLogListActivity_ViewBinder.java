/*
 * Lets ButterKnife bind the annotated views of CrushLogListActivity by returning a binding whose
 * Unbinder releases them later.
 */
package com.mivaro.cus.mvp.ui.log;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CrushLogListActivity_ViewBinder implements ViewBinder<CrushLogListActivity> {
  @Override
  public Unbinder bind(Finder finder, CrushLogListActivity target, Object source) {
    return new CrushLogListActivity_ViewBinding<>(target, finder, source);
  }
}
