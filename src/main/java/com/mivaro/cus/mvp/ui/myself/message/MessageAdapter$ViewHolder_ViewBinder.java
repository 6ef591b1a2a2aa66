/*
 * Lets ButterKnife bind a MessageAdapter.ViewHolder by returning a new
 * MessageAdapter$ViewHolder_ViewBinding over the finder, the holder and the row view.
 */
package com.mivaro.cus.mvp.ui.myself.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageAdapter$ViewHolder_ViewBinder implements ViewBinder<MessageAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, MessageAdapter.ViewHolder target, Object source) {
    return new MessageAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
