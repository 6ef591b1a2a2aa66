/*
 * Butter Knife binder for PhotoDisplayActivity: bind hands the target, finder and source to
 * PhotoDisplayActivity_ViewBinding and returns it as the Unbinder.
 */
package com.mivaro.cus.mvp.ui.photodisplay;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhotoDisplayActivity_ViewBinder implements ViewBinder<PhotoDisplayActivity> {
  @Override
  public Unbinder bind(Finder finder, PhotoDisplayActivity target, Object source) {
    return new PhotoDisplayActivity_ViewBinding<>(target, finder, source);
  }
}
