/*
 * Creates the view binding object that fills ApplianceTypeApplyActivity_V3's bound view fields
 * from a given source.
 */
package com.mivaro.cus.mvp.ui.fittings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplianceTypeApplyActivity_V3_ViewBinder implements ViewBinder<ApplianceTypeApplyActivity_V3> {
  @Override public Unbinder bind(Finder finder, ApplianceTypeApplyActivity_V3 target, Object source) {
    return new ApplianceTypeApplyActivity_V3_ViewBinding<>(target, finder, source);
  }
}
