/*
 * Hands Butter Knife the binding for SignaturePadActivity: each bind call builds a new
 * SignaturePadActivity_ViewBinding that fills the target's fields from the source and returns it
 * as the Unbinder.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.signaturepad;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignaturePadActivity_ViewBinder implements ViewBinder<SignaturePadActivity> {
  @Override
  public Unbinder bind(Finder finder, SignaturePadActivity target, Object source) {
    return new SignaturePadActivity_ViewBinding<>(target, finder, source);
  }
}
