/*
 * Butter Knife's entry point for DeviceManageActivity: bind builds a
 * DeviceManageActivity_ViewBinding, which does the view lookups and later undoes them.
 */
package com.mivaro.cus.mvp.ui.myself.settings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class DeviceManageActivity_ViewBinder implements ViewBinder<DeviceManageActivity> {
  @Override
  public Unbinder bind(Finder finder, DeviceManageActivity target, Object source) {
    return new DeviceManageActivity_ViewBinding<>(target, finder, source);
  }
}
