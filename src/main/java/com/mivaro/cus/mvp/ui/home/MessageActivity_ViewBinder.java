/*
 * Creates the MessageActivity binding and returns it as the Unbinder the caller later uses to
 * release the activity's views.
 */
package com.mivaro.cus.mvp.ui.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageActivity_ViewBinder implements ViewBinder<MessageActivity> {
  @Override
  public Unbinder bind(Finder finder, MessageActivity target, Object source) {
    return new MessageActivity_ViewBinding<>(target, finder, source);
  }
}
