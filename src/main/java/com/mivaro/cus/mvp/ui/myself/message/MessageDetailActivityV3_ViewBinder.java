/*
 * Lets ButterKnife bind a MessageDetailActivityV3 by returning a new
 * MessageDetailActivityV3_ViewBinding for the finder, activity and view source.
 */
package com.mivaro.cus.mvp.ui.myself.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageDetailActivityV3_ViewBinder implements ViewBinder<MessageDetailActivityV3> {
  @Override public Unbinder bind(Finder finder, MessageDetailActivityV3 target, Object source) {
    return new MessageDetailActivityV3_ViewBinding<>(target, finder, source);
  }
}
