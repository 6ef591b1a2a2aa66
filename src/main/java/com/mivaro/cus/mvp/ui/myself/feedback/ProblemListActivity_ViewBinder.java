/*
 * Factory for ProblemListActivity that returns a ProblemListActivity_ViewBinding, built from the
 * given target, finder and source, as the Unbinder.
 */
package com.mivaro.cus.mvp.ui.myself.feedback;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProblemListActivity_ViewBinder implements ViewBinder<ProblemListActivity> {
  @Override
  public Unbinder bind(Finder finder, ProblemListActivity target, Object source) {
    return new ProblemListActivity_ViewBinding<>(target, finder, source);
  }
}
