/*
 * Factory for FeedbackActivity that returns a FeedbackActivity_ViewBinding, built from the given
 * finder and source, as the Unbinder.
 */
package com.mivaro.cus.mvp.ui.myself.feedback;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedbackActivity_ViewBinder implements ViewBinder<FeedbackActivity> {
  @Override
  public Unbinder bind(Finder finder, FeedbackActivity target, Object source) {
    return new FeedbackActivity_ViewBinding<>(target, finder, source);
  }
}
