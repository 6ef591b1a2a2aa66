/*
 * Hands the WManagerActivity and its view source to a new WManagerActivity_ViewBinding, which
 * holds the bindings until unbind.
 */
package com.mivaro.cus.mvp.ui.wmanager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WManagerActivity_ViewBinder implements ViewBinder<WManagerActivity> {
  @Override public Unbinder bind(Finder finder, WManagerActivity target, Object source) {
    return new WManagerActivity_ViewBinding<>(target, finder, source);
  }
}
