/*
 * Creates a ServiceMainFragment_ViewBinding from the fragment, finder and source, and returns it
 * as the Unbinder for that binding.
 */
package com.mivaro.cus.mvp.ui.service;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServiceMainFragment_ViewBinder implements ViewBinder<ServiceMainFragment> {
  @Override
  public Unbinder bind(Finder finder, ServiceMainFragment target, Object source) {
    return new ServiceMainFragment_ViewBinding<>(target, finder, source);
  }
}
