/*
 * Butter Knife's entry point for EnterChangePasswordActivity: bind builds an
 * EnterChangePasswordActivity_ViewBinding that attaches the click handler.
 */
package com.mivaro.cus.mvp.ui.myself.settings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class EnterChangePasswordActivity_ViewBinder implements ViewBinder<EnterChangePasswordActivity> {
  @Override
  public Unbinder bind(Finder finder, EnterChangePasswordActivity target, Object source) {
    return new EnterChangePasswordActivity_ViewBinding<>(target, finder, source);
  }
}
