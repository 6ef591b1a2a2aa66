/*
 * Lets ButterKnife bind an EmployeeInfoActivity by handing the finder, activity and view source to
 * a new EmployeeInfoActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.mivaro.cus.mvp.ui.myself;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmployeeInfoActivity_ViewBinder implements ViewBinder<EmployeeInfoActivity> {
  @Override public Unbinder bind(Finder finder, EmployeeInfoActivity target, Object source) {
    return new EmployeeInfoActivity_ViewBinding<>(target, finder, source);
  }
}
