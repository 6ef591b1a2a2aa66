/*
 * Creates the ServiceMainFragmentV4_ViewBinding that fills the fragment's view fields from source,
 * and returns it as the Unbinder that clears them.
 */
package com.mivaro.cus.mvp.ui.service;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServiceMainFragmentV4_ViewBinder implements ViewBinder<ServiceMainFragmentV4> {
  @Override
  public Unbinder bind(Finder finder, ServiceMainFragmentV4 target, Object source) {
    return new ServiceMainFragmentV4_ViewBinding<>(target, finder, source);
  }
}
