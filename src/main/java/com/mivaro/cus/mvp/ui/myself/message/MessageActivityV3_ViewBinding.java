/*
 * Binds the activity's single pull-to-refresh list field to the view with ID lv_notice, and sets
 * it back to null on unbind.
 */
package com.mivaro.cus.mvp.ui.myself.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;
import com.mivaro.cus.extras.PullToRefreshSwipeListView;

public class MessageActivityV3_ViewBinding<T extends MessageActivityV3> implements Unbinder {
  protected T target;

  public MessageActivityV3_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mPullToRefresh = finder.findRequiredViewAsType(source, R.id.lv_notice, "field 'mPullToRefresh'", PullToRefreshSwipeListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The binding is single-use: a second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPullToRefresh = null;

    this.target = null;
  }
}
