/*
 * Lets ButterKnife bind FittingApplyActivity by creating a FittingApplyActivity_ViewBinding for
 * the target and source views.
 */
package com.mivaro.cus.mvp.ui.fittings.apply;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings({"unchecked", "NewApi"})
public final class FittingApplyActivity_ViewBinder
        implements ViewBinder<FittingApplyActivity> {
    @Override
    public Unbinder bind(final Finder finder, final FittingApplyActivity target, Object source) {
        return new FittingApplyActivity_ViewBinding<>(target, finder, source);
    }
}
