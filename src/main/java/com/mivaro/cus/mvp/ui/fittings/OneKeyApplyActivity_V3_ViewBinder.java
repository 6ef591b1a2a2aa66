/*
 * Creates the view binding object that fills OneKeyApplyActivity_V3's model-name and list fields
 * from a given source.
 */
package com.mivaro.cus.mvp.ui.fittings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OneKeyApplyActivity_V3_ViewBinder implements ViewBinder<OneKeyApplyActivity_V3> {
  @Override public Unbinder bind(Finder finder, OneKeyApplyActivity_V3 target, Object source) {
    return new OneKeyApplyActivity_V3_ViewBinding<>(target, finder, source);
  }
}
