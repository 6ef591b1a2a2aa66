/*
 * Connects ButterKnife to FragmentCharge: bind creates a FragmentCharge_ViewBinding that finds the
 * fragment's views in source.
 */
package com.mivaro.cus.mvp.ui.customercharge;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentCharge_ViewBinder implements ViewBinder<FragmentCharge> {
  @Override
  public Unbinder bind(Finder finder, FragmentCharge target, Object source) {
    return new FragmentCharge_ViewBinding<>(target, finder, source);
  }
}
