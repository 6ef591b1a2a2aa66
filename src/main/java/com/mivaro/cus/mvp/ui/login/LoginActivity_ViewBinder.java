/*
 * Supplies the Butter Knife binder that passes a LoginActivity and its view source to a new
 * LoginActivity_ViewBinding, which does all the binding work.
 */
package com.mivaro.cus.mvp.ui.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginActivity_ViewBinder implements ViewBinder<LoginActivity> {
  @Override public Unbinder bind(Finder finder, LoginActivity target, Object source) {
    return new LoginActivity_ViewBinding<>(target, finder, source);
  }
}
