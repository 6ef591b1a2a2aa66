/*
 * Holds the fragment until unbind, binds no views, and throws IllegalStateException when unbind is
 * called a second time.
 */
package com.mivaro.cus.mvp.ui.myself;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class MyselfFragment_ViewBinding<T extends MyselfFragment> implements Unbinder {
  protected T target;

  public MyselfFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;
  }
}
