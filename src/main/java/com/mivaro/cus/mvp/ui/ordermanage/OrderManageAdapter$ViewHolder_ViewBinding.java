/*
 * Fills an order row holder's six view fields by id from the row view, and unbind sets them back
 * to null. Every lookup is required. contentView is kept as a plain View, and the other five are
 * looked up as TextView.
 */
package com.mivaro.cus.mvp.ui.ordermanage;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class OrderManageAdapter$ViewHolder_ViewBinding<T extends OrderManageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public OrderManageAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.contentView = finder.findRequiredView(source, R.id.ll_content, "field 'contentView'");
    target.serviceIdTextView = finder.findRequiredViewAsType(source, R.id.tv_service_id, "field 'serviceIdTextView'", TextView.class);
    target.orderStatusTextView = finder.findRequiredViewAsType(source, R.id.tv_order_status, "field 'orderStatusTextView'", TextView.class);
    target.materCodeTextView = finder.findRequiredViewAsType(source, R.id.tv_mater_code, "field 'materCodeTextView'", TextView.class);
    target.orderDateTextView = finder.findRequiredViewAsType(source, R.id.tv_order_date, "field 'orderDateTextView'", TextView.class);
    target.orderMaterNumTextView = finder.findRequiredViewAsType(source, R.id.tv_order_mater_num, "field 'orderMaterNumTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentView = null;
    target.serviceIdTextView = null;
    target.orderStatusTextView = null;
    target.materCodeTextView = null;
    target.orderDateTextView = null;
    target.orderMaterNumTextView = null;

    this.target = null;
  }
}
