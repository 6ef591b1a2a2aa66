/*
 * Hands the activity and its view source to a new FittingTrackingActivity_ViewBinding, which does
 * the lookups and listener wiring; the returned Unbinder later undoes them.
 */
package com.mivaro.cus.mvp.ui.fittings.tracking;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FittingTrackingActivity_ViewBinder implements ViewBinder<com.mivaro.cus.mvp.ui.fittings.tracking.FittingTrackingActivity> {
    @Override public Unbinder bind(Finder finder, com.mivaro.cus.mvp.ui.fittings.tracking.FittingTrackingActivity target, Object source) {
        return new com.mivaro.cus.mvp.ui.fittings.tracking.FittingTrackingActivity_ViewBinding<>(target, finder, source);
    }
}
