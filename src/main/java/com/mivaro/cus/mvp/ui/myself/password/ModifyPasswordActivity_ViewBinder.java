/*
 * Hands ButterKnife the binder for ModifyPasswordActivity by building a
 * ModifyPasswordActivity_ViewBinding, which holds the views until unbind.
 */
package com.mivaro.cus.mvp.ui.myself.password;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyPasswordActivity_ViewBinder implements ViewBinder<ModifyPasswordActivity> {
  @Override public Unbinder bind(Finder finder, ModifyPasswordActivity target, Object source) {
    return new ModifyPasswordActivity_ViewBinding<>(target, finder, source);
  }
}
