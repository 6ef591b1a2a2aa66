/*
 * Supplies the ButterKnife binder for ForgetPasswordActivity. bind creates a
 * ForgetPasswordActivity_ViewBinding, which looks up the views in its constructor and is returned
 * as the Unbinder.
 */
package com.mivaro.cus.mvp.ui.register;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgetPasswordActivity_ViewBinder implements ViewBinder<ForgetPasswordActivity> {
    @Override
    public Unbinder bind(final Finder finder, final ForgetPasswordActivity target, Object source) {
        return new ForgetPasswordActivity_ViewBinding<>(target, finder, source);
    }
}
