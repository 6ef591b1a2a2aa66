/*
 * Looks up the empty-state text view and the order list view of OrderManageFragment in the given
 * source and stores them on the fragment. unbind nulls both fields and the stored target, and may
 * run only once.
 */
package com.mivaro.cus.mvp.ui.ordermanage;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class OrderManageFragment_ViewBinding<T extends OrderManageFragment> implements Unbinder {
  protected T target;

  public OrderManageFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mOrderEmpty = finder.findRequiredViewAsType(source, R.id.tv_order_empty, "field 'mOrderEmpty'", TextView.class);
    target.mListView = finder.findRequiredViewAsType(source, R.id.lv_occupy, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOrderEmpty = null;
    target.mListView = null;

    this.target = null;
  }
}
