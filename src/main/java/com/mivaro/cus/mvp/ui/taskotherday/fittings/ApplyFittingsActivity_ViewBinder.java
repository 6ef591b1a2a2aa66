/*
 * Butter Knife entry point for ApplyFittingsActivity: bind passes target, finder and source to a
 * new ApplyFittingsActivity_ViewBinding and returns it as the Unbinder.
 */
package com.mivaro.cus.mvp.ui.taskotherday.fittings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplyFittingsActivity_ViewBinder implements ViewBinder<ApplyFittingsActivity> {
    @Override
    public Unbinder bind(Finder finder, ApplyFittingsActivity target, Object source) {
        return new ApplyFittingsActivity_ViewBinding<>(target, finder, source);
    }
}
