/*
 * Lets ButterKnife bind a MessageActivityV3 by returning a new MessageActivityV3_ViewBinding built
 * from the finder, activity and view source.
 */
package com.mivaro.cus.mvp.ui.myself.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageActivityV3_ViewBinder implements ViewBinder<MessageActivityV3> {
  @Override public Unbinder bind(Finder finder, MessageActivityV3 target, Object source) {
    return new MessageActivityV3_ViewBinding<>(target, finder, source);
  }
}
