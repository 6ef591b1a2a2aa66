/*
 * Entry point for Butter Knife's finder-based binding. bind only builds an
 * OrderDetailQrCodeActivity_ViewBinding, whose constructor looks up the views and whose unbind
 * undoes that.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderDetailQrCodeActivity_ViewBinder implements ViewBinder<OrderDetailQrCodeActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderDetailQrCodeActivity target, Object source) {
    return new OrderDetailQrCodeActivity_ViewBinding<>(target, finder, source);
  }
}
