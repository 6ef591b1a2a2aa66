/*
 * Lets ButterKnife bind AboutActivity's annotated views by returning an AboutActivity_ViewBinding
 * built from the target, finder and source.
 */
package com.mivaro.cus.mvp.ui.myself;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutActivity_ViewBinder implements ViewBinder<AboutActivity> {
  @Override
  public Unbinder bind(Finder finder, AboutActivity target, Object source) {
    return new AboutActivity_ViewBinding<>(target, finder, source);
  }
}
