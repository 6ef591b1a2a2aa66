/*
 * Hands the view-binding library a VOIPCallerActivity_ViewBinding that attaches the activity's
 * views and click handler.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4.voip;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VOIPCallerActivity_ViewBinder implements ViewBinder<VOIPCallerActivity> {
  @Override public Unbinder bind(Finder finder, VOIPCallerActivity target, Object source) {
    return new VOIPCallerActivity_ViewBinding<>(target, finder, source);
  }
}
