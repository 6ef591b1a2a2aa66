/*
 * Fills every TextView field of the adapter's ViewHolder from the row view when constructed and
 * sets them all to null in unbind. Each binding can be unbound once; a second unbind throws
 * IllegalStateException.
 */
package com.mivaro.cus.mvp.ui.taskdetail;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class TaskMDetaiTmallAdapter$ViewHolder_ViewBinding<T extends TaskMDetaiTmallAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public TaskMDetaiTmallAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent from source or is not a TextView, so the
    // row layout must contain all nine ids. Note that tmallOrder is bound to tv_order_type.
    target.tmallOrder = finder.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tmallOrder'", TextView.class);
    target.tv_job_type = finder.findRequiredViewAsType(source, R.id.tv_job_type, "field 'tv_job_type'", TextView.class);
    target.tv_item_name = finder.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tv_item_name'", TextView.class);
    target.tv_num = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_job_events = finder.findRequiredViewAsType(source, R.id.tv_job_events, "field 'tv_job_events'", TextView.class);
    target.tv_service_goods = finder.findRequiredViewAsType(source, R.id.tv_service_goods, "field 'tv_service_goods'", TextView.class);
    target.tv_transport = finder.findRequiredViewAsType(source, R.id.tv_transport, "field 'tv_transport'", TextView.class);
    target.tv_sign_in = finder.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'tv_sign_in'", TextView.class);
    target.tv_sale_return = finder.findRequiredViewAsType(source, R.id.tv_sale_return, "field 'tv_sale_return'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is cleared at the end, which is how a repeated unbind is detected by the null check.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tmallOrder = null;
    target.tv_job_type = null;
    target.tv_item_name = null;
    target.tv_num = null;
    target.tv_job_events = null;
    target.tv_service_goods = null;
    target.tv_transport = null;
    target.tv_sign_in = null;
    target.tv_sale_return = null;

    this.target = null;
  }
}
