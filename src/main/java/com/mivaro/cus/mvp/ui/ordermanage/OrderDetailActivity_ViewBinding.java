/*
 * Fills the order detail activity's total-price text field and list field with views looked up by
 * id from the source, then clears both on unbind. The constructor must run before the activity
 * touches those fields.
 */
package com.mivaro.cus.mvp.ui.ordermanage;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  protected T target;

  public OrderDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTotalPriceTextView = finder.findRequiredViewAsType(source, R.id.tv_order_total_payment, "field 'mTotalPriceTextView'", TextView.class);
    target.mListView = finder.findRequiredViewAsType(source, R.id.lv_access_order_details, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTotalPriceTextView = null;
    target.mListView = null;

    this.target = null;
  }
}
