/*
 * Binds the lv_my_fav view into MyFavActivity.mPullToRefresh when constructed, and sets that field
 * back to null on unbind.
 */
package com.mivaro.cus.mvp.ui.myfav;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;
import com.mivaro.cus.extras.PullToRefreshSwipeListView;

public class MyFavActivity_ViewBinding<T extends MyFavActivity> implements Unbinder {
  protected T target;

  public MyFavActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required binding: ButterKnife throws if the layout lacks this id or the view has a
    // different type.
    target.mPullToRefresh = finder.findRequiredViewAsType(source, R.id.lv_my_fav, "field 'mPullToRefresh'", PullToRefreshSwipeListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPullToRefresh = null;

    this.target = null;
  }
}
